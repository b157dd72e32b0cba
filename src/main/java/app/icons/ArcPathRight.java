/*
 * Extends a path with a line to x at a fraction of height, multiplying before dividing in float.
 */
package app.icons;

import android.graphics.Path;

public final class ArcPathRight {

    /**
     * Draws a line to (x, height * numerator / denominator).
     */
    public static void lineTo(float height, float numerator, float denominator, Path path, float x) {
        path.lineTo(x, height * numerator / denominator);
    }
}
