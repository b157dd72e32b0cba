/*
 * Extends a path upward from centerY by units times unit, since canvas y grows downward.
 */
package drawing;

import android.graphics.Path;

public final class UpperSegment {

    /**
     * Draws a line to (x, centerY - units * unit), above the centre.
     */
    public static void lineTo(float unit, float units, float centerY, Path path, float x) {
        path.lineTo(x, centerY - units * unit);
    }
}
