package app.panorama;

import android.opengl.Matrix;

/**
 * Camera directors: where each eye looks from, through the panorama camera.
 */
public abstract class Director {

    /** Writes the projection-view-model matrix of one eye of eyes (1, or 2 side by side) into mvp. */
    public abstract void direct(int eye, int eyes, GlassConfig glass, EffectSource camera, float aspect, float[] mvp);

    /** The default director: a frustum widened by camera.near and narrowed by the zoom. */
    public static class Default extends Director {
        public static final float NEAR = 0.7f;
        public static final float FAR = 500;
        private final float[] projection = new float[16];
        private final float[] view = new float[16];
        private final float[] model = new float[16];

        @Override
        public void direct(int eye, int eyes, GlassConfig glass, EffectSource camera, float aspect, float[] mvp) {
            float near = NEAR * (1 + camera.camera.near) * camera.zoom;
            Matrix.frustumM(projection, 0, -aspect / 2, aspect / 2, -0.5f, 0.5f, near, FAR);
            float eyeX = (eye - (eyes - 1) / 2f) * glass.eyeDistance;
            Matrix.setLookAtM(view, 0, eyeX, 0, camera.camera.eyeZ, eyeX, 0, camera.camera.eyeZ - 1, 0, 1, 0);
            Matrix.multiplyMM(model, 0, view, 0, camera.sensor, 0);
            Matrix.rotateM(model, 0, camera.roll, 0, 0, 1);
            Matrix.rotateM(model, 0, camera.pitch, 1, 0, 0);
            Matrix.rotateM(model, 0, camera.yaw, 0, 1, 0);
            Matrix.multiplyMM(mvp, 0, projection, 0, model, 0);
        }
    }
}
