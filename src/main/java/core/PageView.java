/*
 * Base for a launcher page that builds its layout against a given parent layout.
 */
package core;

import android.widget.RelativeLayout;

/**
 * One page of the launcher.
 */
public abstract class PageView {

    public abstract RelativeLayout createView(RelativeLayout parentLayout);
}
