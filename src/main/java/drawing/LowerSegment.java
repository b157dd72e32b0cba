/*
 * Extends a path downward from centerY by units times unit, since canvas y grows downward.
 */
package drawing;

import android.graphics.Path;

public final class LowerSegment {

    /**
     * Draws a line to (x, centerY + units * unit), below the centre.
     */
    public static void lineTo(float unit, float units, float centerY, Path path, float x) {
        path.lineTo(x, centerY + units * unit);
    }
}
