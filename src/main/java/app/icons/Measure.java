/*
 * Subtracts a fraction of padding from width in integer arithmetic; multiplying first truncates
 * only once, e.g. width 100, padding 30, 1/4 gives 100 - 30 / 4 = 100 - 7 = 93.
 */
package app.icons;

public final class Measure {

    /**
     * The width less padding * numerator / denominator, in integer steps.
     */
    public static int compute(int padding, int numerator, int denominator, int width) {
        return width - padding * numerator / denominator;
    }
}
