/*
 * Robolectric tests for the panorama image viewer. Each test writes a 64 by 32 PNG to a temp file
 * and opens the viewer on its file URI. It then drives the viewer's controller by hand through the
 * GL renderer callbacks, the touch view, the interaction-mode spinner, the display and projection
 * icons, configuration changes and the lifecycle. Camera state is read from the controller's
 * effect source. A counting director records how many eyes each frame renders. In Robolectric no
 * GL thread runs, so onSurfaceCreated, onSurfaceChanged and onDrawFrame are called directly, with
 * null GL arguments.
 */
package com.bravedor.videoplayer360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Spinner;

import app.panorama.Director;
import app.panorama.EffectSource;
import app.panorama.GlassConfig;
import app.panorama.ImageController;
import app.panorama.Playback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PanoramaImageViewerTest {

    private static ActivityController<PanoramaImageViewer> open() throws Exception {
        File file = File.createTempFile("pano", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 64 by 32 gives a distinct width and height, so the texture checks can tell the two
            // dimensions apart.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanoramaImageViewer.class)
                .setData(Uri.fromFile(file));
        return Robolectric.buildActivity(PanoramaImageViewer.class, intent).setup();
    }

    /** Counts the eyes drawn in a frame. */
    private static class CountingDirector extends Director.Default {
        int eyes;

        @Override
        public void direct(int eye, int eyes, GlassConfig glass, EffectSource camera, float aspect, float[] mvp) {
            // Counts one call per eye and still delegates to the default director, so the camera
            // matrices are computed as usual.
            this.eyes++;
            super.direct(eye, eyes, glass, camera, aspect, mvp);
        }
    }

    @Test
    public void theUriImageReachesTheTextureAndDragTurnsTheCamera() throws Exception {
        PanoramaImageViewer activity = open().get();
        ImageController controller = (ImageController) activity.vrController;
        assertEquals(64, controller.builder.texture.bitmap.getWidth());
        assertEquals(32, controller.builder.texture.bitmap.getHeight());
        // After setup the bitmap is decoded but not yet uploaded. The upload waits for the first
        // frame drawn on the GL side.
        assertTrue(controller.builder.texture.pending);
        controller.onSurfaceCreated(null, null);
        controller.onSurfaceChanged(null, 800, 400);
        // The first frame uploads the texture, which clears the pending flag, and leaves the
        // sphere with a nonzero program handle.
        controller.onDrawFrame(null);
        assertFalse(controller.builder.texture.pending);
        assertNotEquals(0, controller.sphere.program);

        // Mode 2 is the touch mode, which the spinner shows as "TOUCH".
        assertEquals(2, controller.interactiveModeManager.mode);
        View view = ((Playback.ViewPlayback) controller.playback).view;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The finger moves by +200 in x and +60 in y. That drag turns both yaw and pitch negative.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 300, 160, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 300, 160, 0));
        assertTrue(controller.effect.yaw < 0);
        assertTrue(controller.effect.pitch < 0);

        // two fingers spreading zoom in, up to the pinch limit, and turn nothing
        float yaw = controller.effect.yaw;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer index goes in the bits above 8 of the action, so this is the second finger
        // going down at x = 200.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 100, 200, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        // The finger spans are 100 at the pointer-down, then 200, then 400. At a span of 400 the
        // zoom is 2.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 400, 100));
        assertEquals(2f, controller.effect.zoom, 0.01);
        // A span of 1000 would zoom further, but the zoom is clamped at the pinch limit.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -300, 100, 700, 100));
        assertEquals(controller.builder.pinch.max, controller.effect.zoom, 1e-6);
        assertEquals(yaw, controller.effect.yaw, 1e-6);
    }

    private static MotionEvent touch(int action, float... xy) {
        // Takes x, y pairs, one per pointer, and gives pointer i the id i. An odd trailing value
        // is ignored.
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Every pointer shares the same down time and event time, so each event looks like an
        // instantaneous snapshot.
        return MotionEvent.obtain(now, now, action, pointers.length, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void spinnerSwitchesTheInteractiveMode() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = SensorBuilder.newBuilder().setType(Sensor.TYPE_ROTATION_VECTOR).build();
        // A rotation-vector sensor must exist before the viewer opens, because the motion modes
        // register with it.
        shadowOf(sensors).addSensor(rotation);
        ActivityController<PanoramaImageViewer> screen = open();
        PanoramaImageViewer activity = screen.get();
        EffectSource camera = activity.vrController.effect;
        Spinner spinner = activity.findViewById(R.id.spinner_interactive);
        assertEquals("TOUCH", spinner.getSelectedItem());

        // Spinner positions 0, 1 and 2 map to modes 1, 2 and 3. The selection callback is posted,
        // so the looper is idled before each check.
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.vrController.interactiveModeManager.mode);
        assertTrue(shadowOf(sensors).hasListener(activity.vrController.interactiveModeManager.strategy));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[] {0.5f, 0f, 0f, 0.866f}).setTimestamp(1).build());
        // In touch mode, entry 5 of the sensor matrix is 1, as checked after switching back. A
        // rotation reading moves it away from 1.
        assertNotEquals(1f, camera.sensor[5], 1e-3);
        // touch is off in MOTION
        assertFalse(activity.vrController.interactiveModeManager.strategy.onTouch(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));

        // Pausing unregisters the sensor listener and resuming registers it again, so sensors run
        // only while the screen is in the foreground.
        screen.pause();
        assertFalse(shadowOf(sensors).hasListener(activity.vrController.interactiveModeManager.strategy));
        screen.resume();
        assertTrue(shadowOf(sensors).hasListener(activity.vrController.interactiveModeManager.strategy));

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.vrController.interactiveModeManager.mode);
        assertFalse(shadowOf(sensors).hasListener(activity.vrController.interactiveModeManager.strategy));
        // Leaving a motion mode resets entry 5 of the sensor matrix to 1.
        assertEquals(1f, camera.sensor[5], 1e-6);

        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Mode 3 listens to the sensor again, unlike touch mode.
        assertEquals(3, activity.vrController.interactiveModeManager.mode);
        assertTrue(shadowOf(sensors).hasListener(activity.vrController.interactiveModeManager.strategy));
    }

    @Test
    public void iconsSwitchTheDisplayAndThePlanetViewAndDestroyReleasesOnTheGlThread() throws Exception {
        ActivityController<PanoramaImageViewer> screen = open();
        PanoramaImageViewer activity = screen.get();
        ImageController controller = (ImageController) activity.vrController;
        CountingDirector director = new CountingDirector();
        // The counting director replaces the default one before any frame is drawn, so every eye
        // drawn from here on is counted.
        controller.builder.director = director;
        controller.onSurfaceCreated(null, null);

        activity.cardboardView.performClick();
        // Display mode 102 draws two eyes per frame and mode 101 draws one. The icon that switches
        // back is shown only while the other mode is active.
        assertEquals(102, controller.displayModeSwitcher.mode);
        assertEquals(View.VISIBLE, activity.normalView.getVisibility());
        controller.onDrawFrame(null);
        assertEquals(2, director.eyes);
        activity.normalView.performClick();
        assertEquals(101, controller.displayModeSwitcher.mode);
        director.eyes = 0;
        controller.onDrawFrame(null);
        assertEquals(1, director.eyes);

        activity.planetView.performClick();
        // The projection switch takes effect over time on the main looper. Advancing three seconds
        // of looper time lets it finish before the camera values are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The planet view ends at eyeZ 18, near -0.5, and pitch and yaw of 90. The camera view
        // returns eyeZ and pitch to 0.
        assertEquals(18f, controller.effect.camera.eyeZ, 1e-3);
        assertEquals(-0.5f, controller.effect.camera.near, 1e-3);
        assertEquals(90f, controller.effect.getPitch(), 1e-3);
        assertEquals(90f, controller.effect.getYaw(), 1e-3);
        activity.cameraView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, controller.effect.camera.eyeZ, 1e-3);
        assertEquals(0f, controller.effect.getPitch(), 1e-3);

        // the screen handles its rotation: the strategy follows it on the GL thread
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The same activity instance survives the change, so the viewer handles rotation itself
        // and is not recreated.
        screen.configurationChange(landscape);
        assertSame(activity, screen.get());
        // The strategy still holds the old rotation right after the change. It picks up
        // ROTATION_90 only when the next frame is drawn on the GL side.
        assertEquals(Surface.ROTATION_0, controller.interactiveModeManager.strategy.displayRotation);
        controller.onDrawFrame(null);
        assertEquals(Surface.ROTATION_90, controller.interactiveModeManager.strategy.displayRotation);

        screen.pause().stop().destroy();
        // Destroy marks the GL thread as destroyed but does not free GL resources on the main
        // thread: the program handle survives until the next frame on the GL side.
        assertTrue(controller.glThread.destroyed);
        assertNotEquals(0, controller.sphere.program);
        boolean[] ran = {false};
        controller.glThread.post(() -> ran[0] = true);
        director.eyes = 0;
        controller.onDrawFrame(null);
        // That frame frees the program, runs none of the tasks posted after destroy, and draws no
        // eyes.
        assertEquals(0, controller.sphere.program);
        assertFalse(ran[0]);
        assertEquals(0, director.eyes);
    }
}
