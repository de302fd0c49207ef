package app.video.control;

import android.opengl.Matrix;

/**
 * The video camera that touch turns (yaw, pitch in degrees), and the toolbar that a tap shows.
 */
public class TouchInput {
    public static final float FIELD_OF_VIEW = 75;
    public float yaw;
    public float pitch;
    public ToolbarController toolbarController;
    private final float[] projection = new float[16];
    private final float[] view = new float[16];

    /** Writes the camera's projection-view matrix for the given aspect ratio into mvp. */
    public void matrix(float[] mvp, float aspect) {
        Matrix.perspectiveM(projection, 0, FIELD_OF_VIEW, aspect, 0.1f, 100);
        Matrix.setRotateM(view, 0, pitch, 1, 0, 0);
        Matrix.rotateM(view, 0, yaw, 0, 1, 0);
        Matrix.multiplyMM(mvp, 0, projection, 0, view, 0);
    }
}
