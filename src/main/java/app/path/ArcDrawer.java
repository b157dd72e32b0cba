/*
 * Extends a path with a line to x at offset plus factor times size.
 */
package app.path;

import android.graphics.Path;

public final class ArcDrawer {

    /**
     * Draws a line to (x, offset + factor * size).
     */
    public static void lineTo(float size, float factor, float offset, Path path, float x) {
        path.lineTo(x, offset + factor * size);
    }
}
