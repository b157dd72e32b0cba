/*
 * Builds a closed regular polygon into the shared path, placing vertex k at the centre plus radius
 * times (cos, sin) of k·2π/sides, so 4 sides put the vertices at 0°, 90°, 180° and 270°.
 */
package app.geometry;

import android.graphics.Path;

public class PolygonShape {

    public final Path path = new Path();

    public void buildPolygon(float centerX, float centerY, float radius, int sides) {
        double angleStep = Math.PI * 2;
        double diff = angleStep / sides;

        path.reset();
        path.moveTo((float) OrbitX.orbitX(0.0d, radius, radius, centerX, centerX), (float) OrbitY.orbitY(0.0d, radius, radius, centerY, centerY));

        for (int index = 1; index < sides; index++) {
            double angle = index * diff;
            path.lineTo((float) OrbitX.orbitX(angle, radius, radius, centerX, centerX), (float) OrbitY.orbitY(angle, radius, radius, centerY, centerY));
        }

        path.close();
    }
}
