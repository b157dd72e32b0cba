/*
 * Joins a prefix and a colour, e.g. "#" and "4788E5" give "#4788E5".
 */
package util;

public final class ColorStrings {

    public static String concat(String prefix, String color) {
        return prefix + color;
    }
}
