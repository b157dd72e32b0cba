/*
 * What launchApp starts: a package name and a shortcut flag.
 */
package util;

public class LaunchTarget {

    public String packageName;
    public boolean isShortcut;
}
