package app.geometry;

public final class OrbitX {

    // Only radius and offsetX take part in the result.
    public static double orbitX(double angle, double unusedRadius, double radius, double centerX, double offsetX) {
        // Angle is in radians; angle zero yields offsetX plus radius.
        return offsetX + (radius * Math.cos(angle));
    }
}
