/*
 * Compares each touch event with the position stored at the end of the last one. Moves within
 * TAP_SLOP pixels on both axes are not yet a drag. Once a move goes past that, the gesture stays a
 * drag until the next down. A drag turns the shared TouchInput and redraws the view; a release
 * without a drag shows the toolbar.
 */
package app.video.control;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import com.bravedor.videoplayer360.PanoramaVideoPlayer;
import com.jalravex.ads.vrlib.ui.PanoPlayerActivity;

/**
 * Turns the video camera while a finger drags over the GL view; a tap without a drag shows the
 * toolbar.
 */
public class TouchListener implements View.OnTouchListener {
    /** Degrees turned per pixel dragged. */
    public static final float DRAG_DEGREES = 0.15f;
    /** Pixels a finger may move and still tap. */
    public static final float TAP_SLOP = 10;
    public final TouchInput input;
    private float lastX;
    private float lastY;
    private boolean dragged;

    public TouchListener(PanoPlayerActivity activity) {
        this(activity.player.input);
    }

    public TouchListener(PanoramaVideoPlayer activity) {
        this(activity.videoPlayer.input);
    }

    private TouchListener(TouchInput input) {
        this.input = input;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float dx = event.getX() - lastX;
        float dy = event.getY() - lastY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // With |= the flag stays set for the rest of the gesture.
                dragged |= Math.abs(dx) > TAP_SLOP || Math.abs(dy) > TAP_SLOP;
                if (!dragged) {
                    // Returning here skips storing lastX and lastY, so small moves add up: three
                    // moves of 4 px from the down point give dx 4, 8 and 12, and the third is a
                    // drag.
                    return true;
                }
                // Dragging 100 px to the right lowers yaw by 15 degrees.
                input.yaw -= dx * DRAG_DEGREES;
                // Pitch is held in [-90, 90], so the camera cannot tip over a pole.
                input.pitch = Math.max(-90, Math.min(90, input.pitch - dy * DRAG_DEGREES));
                ((GLSurfaceView) view).requestRender();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged && input.toolbarController != null) {
                    input.toolbarController.show();
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
