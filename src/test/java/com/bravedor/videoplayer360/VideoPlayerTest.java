/*
 * Drives the two panorama player screens under Robolectric and checks playback, toolbar, touch,
 * effect and capture behaviour. open registers a ten-second media file with ShadowMediaPlayer and
 * launches a screen with a PlayerConfig for it; idle advances the main looper's clock so the
 * shadow player's scheduled preparation, seeks and completion run; state reads the shadow player's
 * lifecycle state. Each test walks one screen from launch to a checked end state.
 */
package com.bravedor.videoplayer360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.video.PanoPlayer;
import app.video.VideoRenderer;
import app.video.control.PlayerConfig;
import app.video.control.ToolbarController;
import app.video.state.PlaybackState;

import com.jalravex.ads.vrlib.ui.PanoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * The path need not exist on disk: ShadowMediaPlayer answers for it because open registers a
     * data source built from this same URI.
     */
    private static final String PATH = "/sdcard/Movies/Panorama Videos/sea.mp4";

    /**
     * Registration must come before setup(), since launching the activity sets the data source;
     * MediaInfo(10_000, 100) gives a 10 000 ms duration and a 100 ms preparation delay.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(PATH)),
                new ShadowMediaPlayer.MediaInfo(10_000, 100));
        PlayerConfig config = new PlayerConfig();
        config.path = PATH;
        // With clearOverlays set the player starts with no overlays; the config-less launch at the
        // end keeps one.
        config.clearOverlays = true;
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("configBundle", config)).setup();
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs every task due by then;
     * idle(0) runs only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ShadowMediaPlayer.State state(PanoPlayer player) {
        // The shadow state moves through STARTED, PAUSED and, after release, END, which is how the
        // tests see the real player's calls.
        return shadowOf(player.renderer.player.mediaPlayer).getState();
    }

    @Test
    public void playsOnTheSphereWithItsToolbarAndFollowsTheScreen() {
        ActivityController<PanoramaVideoPlayer> screen = open(PanoramaVideoPlayer.class);
        PanoramaVideoPlayer activity = screen.get();
        PanoPlayer player = activity.videoPlayer;
        ToolbarController toolbar = activity.toolbarController;
        assertEquals("sea.mp4", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.bufferImage.getVisibility());
        assertEquals(View.GONE, toolbar.toolbar.getVisibility());

        // 200 ms outlasts the 100 ms preparation delay, so the file is prepared and started.
        idle(200);
        assertEquals(PlaybackState.PLAYING, player.renderer.viewHolder.playbackState);
        assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
        assertEquals(View.GONE, activity.bufferImage.getVisibility());
        assertEquals(View.VISIBLE, toolbar.toolbar.getVisibility());
        assertEquals("Pause", toolbar.playButton.getText().toString());
        // While playing, the toolbar hides on its own within these 3100 ms.
        idle(3100);
        assertEquals(View.GONE, toolbar.toolbar.getVisibility());

        // a tap shows the toolbar, a drag turns the camera
        View surface = activity.findViewById(R.id.surface_view);
        // A down followed by an up with no move counts as a tap, which only shows the toolbar.
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(View.VISIBLE, toolbar.toolbar.getVisibility());
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 150, 0));
        // The drag of 100 px right and 50 px down turns the camera by -0.15 per pixel on both
        // axes: 100 × -0.15 = -15 yaw, 50 × -0.15 = -7.5 pitch.
        assertEquals(-15f, player.input.yaw, 1e-3);
        assertEquals(-7.5f, player.input.pitch, 1e-3);

        toolbar.playButton.performClick();
        assertEquals(PlaybackState.PAUSED_BY_USER, player.renderer.viewHolder.playbackState);
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(player));
        assertEquals("Play", toolbar.playButton.getText().toString());
        // A pause chosen by the user survives a lifecycle pause and resume and does not restart
        // playback.
        screen.pause().resume();
        assertEquals(PlaybackState.PAUSED_BY_USER, player.renderer.viewHolder.playbackState);
        toolbar.playButton.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, state(player));

        // Calls the seek bar callback directly with fromUser true; idle(0) lets the shadow player
        // finish the seek to 4000 ms.
        toolbar.onProgressChanged(toolbar.seekBar, 4000, true);
        idle(0);
        assertEquals(4000, player.renderer.player.mediaPlayer.getCurrentPosition());
        // A new frame refreshes the time text as position / duration in m:ss, here 4000 and 10 000
        // ms.
        player.renderer.player.onFrameAvailable(null);
        idle(0);
        assertEquals("0:04 / 0:10", toolbar.timeText.getText().toString());

        // A lifecycle pause gives PAUSED rather than PAUSED_BY_USER, so the resume that follows
        // restarts playback.
        screen.pause();
        assertEquals(PlaybackState.PAUSED, player.renderer.viewHolder.playbackState);
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(player));
        screen.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
        // From 4 s, 7000 ms more passes the 10 s end, so completion fires and the button offers
        // Play again.
        idle(7000);
        assertEquals(PlaybackState.COMPLETE, player.renderer.viewHolder.playbackState);
        assertEquals("Play", toolbar.playButton.getText().toString());

        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, state(player));
    }

    @Test
    public void effectButtonSwapsTheStageAndCaptureSavesTheNextFrame() throws Exception {
        PanoramaVideoPlayer activity = open(PanoramaVideoPlayer.class).get();
        VideoRenderer renderer = activity.videoPlayer.renderer;
        assertTrue(activity.videoPlayer.overlays.isEmpty());
        // The GL callbacks are called by hand with null arguments; the 64 × 32 surface size
        // becomes the size of the captured frame.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 64, 32);
        assertTrue(renderer.player.surfaceTexture != null);
        renderer.onDrawFrame(null);

        // The click leaves filterSet empty; the next onDrawFrame builds the filter and gives it a
        // nonzero program id.
        activity.findViewById(R.id.toolbar_effect).performClick();
        assertTrue(renderer.filterSet.isEmpty());
        renderer.onDrawFrame(null);
        assertEquals(1, renderer.filterSet.size());
        assertNotEquals(0, renderer.filterSet.get(0).program);

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The frame is written asynchronously, so the loop sleeps and drains the looper for up to
        // 200 rounds of 10 ms until the toast appears; String.valueOf turns a missing toast into
        // "null" instead of failing.
        activity.findViewById(R.id.toolbar_capture).performClick();
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
        for (int i = 0; i < 200 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Frame saved"); i++) {
            Thread.sleep(10);
            idle(0);
        }
        File[] saved = pictures.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        // inJustDecodeBounds reads only the PNG's width and height, enough to match the surface
        // size.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        assertEquals(64, size.outWidth);
        assertEquals(32, size.outHeight);
        assertEquals("Frame saved: " + saved[0].getName(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panoPlayerActivityPlaysTheSameAndFallsBackToADefaultConfig() {
        ActivityController<PanoPlayerActivity> screen = open(PanoPlayerActivity.class);
        PanoPlayerActivity activity = screen.get();
        idle(200);
        assertEquals(PlaybackState.PLAYING, activity.player.renderer.viewHolder.playbackState);
        assertEquals(View.GONE, activity.bufferView.getVisibility());
        assertTrue(activity.player.overlays.isEmpty());
        // The toolbar's back button finishes the activity.
        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, state(activity.player));

        // without a config the default one plays nothing: its empty path is no file
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("")),
                new IOException("no file"));
        // Launched with no config extra, so the default config's empty path meets the IOException
        // registered just above.
        PanoPlayerActivity plain = Robolectric.buildActivity(PanoPlayerActivity.class).setup().get();
        assertEquals(1, plain.player.overlays.size());
        // Preparation fails, so the buffer view is never hidden.
        assertEquals(View.VISIBLE, plain.bufferView.getVisibility());
    }
}
