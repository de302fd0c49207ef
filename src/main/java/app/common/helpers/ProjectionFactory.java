package app.common.helpers;

import app.video.filter.core.Effect;

import java.nio.FloatBuffer;

/**
 * Builds the sphere that panoramas are drawn on, seen from its centre: triangles of x, y, z and
 * the equirectangular u, v (v = 0 at the bottom, as GL reads textures), clockwise from inside.
 */
public class ProjectionFactory {
    public static final float RADIUS = 18;
    public static final int RINGS = 32;
    public static final int SECTORS = 64;

    public FloatBuffer createSphere() {
        float[] values = new float[RINGS * SECTORS * 6 * 5];
        int n = 0;
        for (int ring = 0; ring < RINGS; ring++) {
            for (int sector = 0; sector < SECTORS; sector++) {
                int[][] corners = {{ring, sector}, {ring, sector + 1}, {ring + 1, sector},
                        {ring + 1, sector}, {ring, sector + 1}, {ring + 1, sector + 1}};
                for (int[] corner : corners) {
                    double theta = Math.PI * corner[0] / RINGS;
                    double phi = 2 * Math.PI * corner[1] / SECTORS;
                    values[n++] = (float) (-RADIUS * Math.sin(theta) * Math.sin(phi));
                    values[n++] = (float) (RADIUS * Math.cos(theta));
                    values[n++] = (float) (RADIUS * Math.sin(theta) * Math.cos(phi));
                    values[n++] = (float) corner[1] / SECTORS;
                    values[n++] = 1 - (float) corner[0] / RINGS;
                }
            }
        }
        return Effect.mesh(values);
    }
}
