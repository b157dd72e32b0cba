/*
 * Moves a path's pen to x at a fraction of height, multiplying before dividing in float.
 */
package app.icons;

import android.graphics.Path;

public final class ArcPathLeft {

    /**
     * Moves to (x, height * numerator / denominator).
     */
    public static void moveTo(float height, float numerator, float denominator, Path path, float x) {
        path.moveTo(x, height * numerator / denominator);
    }
}
