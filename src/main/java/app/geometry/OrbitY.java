package app.geometry;

public final class OrbitY {

    // Only radius and offsetY take part in the result.
    public static double orbitY(double angle, double unusedRadius, double radius, double centerY, double offsetY) {
        // Angle in radians; angle zero yields offsetY alone, as sin 0 = 0.
        return offsetY + (radius * Math.sin(angle));
    }
}
