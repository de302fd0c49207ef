/*
 * An InteractiveModeManager creates one per mode. Its two flag bits choose whether activate
 * listens to the rotation-vector sensor and whether onTouch feeds drags, flings and pinches.
 * Sensor events overwrite camera.sensor, which the director multiplies into each eye's view. Drags
 * turn the camera at once, while a fling only sets per-frame rates that the renderer applies and
 * decays each frame.
 */
package app.panorama.mode.interactive;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.WindowManager;

import app.panorama.EffectSource;
import app.panorama.FlingConfig;
import app.panorama.PinchConfig;

/**
 * Turns the panorama camera. With MOTION the rotation-vector sensor turns it while the strategy is
 * active; with TOUCH a drag turns it, a fling keeps it turning and a pinch zooms (when pinch is
 * on). MOTION & TOUCH does both.
 */
public class InteractiveStrategy extends GestureDetector.SimpleOnGestureListener implements SensorEventListener {
    public static final int MOTION = 1;
    public static final int TOUCH = 2;
    /** Degrees turned per pixel dragged. */
    public static final float DRAG_DEGREES = 0.15f;

    public final int mode;
    public final EffectSource camera;
    public boolean active;
    public int displayRotation;
    private final FlingConfig fling;
    private final GestureDetector gestures;
    private final ScaleGestureDetector pinchGestures;
    private final float[] rotation = new float[16];

    public InteractiveStrategy(Context context, int mode, final EffectSource camera, final PinchConfig pinch, FlingConfig fling) {
        this.mode = mode;
        this.camera = camera;
        this.fling = fling;
        this.gestures = new GestureDetector(context, this);
        // With pinch off the detector is null, and two-finger gestures only reach the gesture
        // detector.
        this.pinchGestures = pinch == null ? null : new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Zoom is clamped each step: at zoom 3.5 a scale factor of 1.4 gives 4.9,
                        // which becomes the max, 4.
                        float zoom = camera.zoom * detector.getScaleFactor();
                        camera.zoom = Math.max(pinch.min, Math.min(pinch.max, zoom));
                        return true;
                    }
                });
    }

    /** Whether the strategy is listening to the rotation sensor. */
    public boolean isActive(Context context) {
        return active;
    }

    public void activate(Context context) {
        // Mode 2 gives 2 & 1 = 0, so a touch-only strategy never registers and stays inactive.
        if ((mode & MOTION) == 0) {
            return;
        }
        // Reads the rotation first so the earliest sensor event is remapped for the current screen
        // orientation.
        onOrientationChanged(context);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // Stays false when there is no rotation-vector sensor or registration fails, so the
        // manager will not call deactivate for it.
        active = sensor != null && sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void deactivate(Context context) {
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        active = false;
        // Resets the sensor rotation so the view drops the last device pose when motion stops.
        Matrix.setIdentityM(camera.sensor, 0);
    }

    public void onOrientationChanged(Context context) {
        displayRotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
    }

    public boolean onTouch(MotionEvent event) {
        if ((mode & TOUCH) == 0) {
            return false;
        }
        // Both detectors see every event, the pinch detector first.
        if (pinchGestures != null) {
            pinchGestures.onTouchEvent(event);
        }
        gestures.onTouchEvent(event);
        // Consuming the event keeps the view sending the rest of the gesture here.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // A new touch stops any fling still turning the view.
        camera.flingYaw = 0;
        camera.flingPitch = 0;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent first, MotionEvent event, float distanceX, float distanceY) {
        // Only one-finger drags turn, so a pinch does not also rotate. At zoom 2, 100 px gives 100
        // × 0.15 / 2 = 7.5 degrees.
        if (event.getPointerCount() == 1) {
            camera.turn(distanceX * DRAG_DEGREES / camera.zoom, distanceY * DRAG_DEGREES / camera.zoom);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent first, MotionEvent event, float velocityX, float velocityY) {
        // Velocity points along the finger's motion while scroll distance points against it, so it
        // is negated to keep the fling turning like the drag. At 2000 px/s: -1 degree per frame,
        // then 0.9 of that on the next.
        camera.flingYaw = -velocityX * fling.sensitivity;
        camera.flingPitch = -velocityY * fling.sensitivity;
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        int x = SensorManager.AXIS_X;
        int y = SensorManager.AXIS_Y;
        // Swaps or negates axes per display rotation; at ROTATION_0 the default X and Y stay.
        if (displayRotation == Surface.ROTATION_90) {
            x = SensorManager.AXIS_Y;
            y = SensorManager.AXIS_MINUS_X;
        } else if (displayRotation == Surface.ROTATION_180) {
            x = SensorManager.AXIS_MINUS_X;
            y = SensorManager.AXIS_MINUS_Y;
        } else if (displayRotation == Surface.ROTATION_270) {
            x = SensorManager.AXIS_MINUS_Y;
            y = SensorManager.AXIS_X;
        }
        SensorManager.remapCoordinateSystem(rotation, x, y, camera.sensor);
        Matrix.rotateM(camera.sensor, 0, 90, 1, 0, 0);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
