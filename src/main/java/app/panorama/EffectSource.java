package app.panorama;

import android.opengl.Matrix;

/**
 * The panorama camera: where the eye sits (camera.near widens the view below 0, camera.eyeZ moves
 * the eye back), where it looks (pitch, yaw, roll, in degrees), the pinch zoom, the motion
 * sensor's rotation and the fling still turning it.
 */
public class EffectSource {
    public final Camera camera = new Camera();
    public float pitch;
    public float yaw;
    public float roll;
    public float zoom = 1;
    public float flingYaw;
    public float flingPitch;
    public final float[] sensor = new float[16];

    public EffectSource() {
        Matrix.setIdentityM(sensor, 0);
    }

    /** Turns the view; the pitch stops at straight up and straight down. */
    public void turn(float yawDegrees, float pitchDegrees) {
        yaw += yawDegrees;
        pitch = Math.max(-90, Math.min(90, pitch + pitchDegrees));
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public static class Camera {
        public float near;
        public float eyeZ;
    }
}
