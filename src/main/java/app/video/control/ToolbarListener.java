/*
 * Carries out each toolbar action on the screen's PanoPlayer. Play/pause reads the playback state
 * that the player's state holder keeps. Effect and capture change the renderer and then ask the GL
 * view to draw, because the view draws only when asked.
 */
package app.video.control;

import android.app.Activity;

import com.bravedor.videoplayer360.PanoramaVideoPlayer;
import com.jalravex.ads.vrlib.ui.PanoPlayerActivity;

import app.video.PanoPlayer;
import app.video.VideoPlayer;
import app.video.state.PlaybackState;

/**
 * Carries out what the toolbar asks of the player screen: back, play/pause, seek, a random
 * effect and saving the next frame.
 */
public class ToolbarListener {
    public final Activity activity;
    public final PanoPlayer player;

    public ToolbarListener(PanoPlayerActivity activity) {
        this(activity, activity.player);
    }

    public ToolbarListener(PanoramaVideoPlayer activity) {
        this(activity, activity.videoPlayer);
    }

    private ToolbarListener(Activity activity, PanoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void onBack() {
        activity.finish();
    }

    public void onPlayPause() {
        VideoPlayer videoPlayer = player.renderer.player;
        // A user pause is stored as PAUSED_BY_USER so that resume() leaves it paused; any state
        // but PLAYING goes to start().
        if (videoPlayer.state.playbackState == PlaybackState.PLAYING) {
            player.pausePlayback(PlaybackState.PAUSED_BY_USER);
        } else {
            videoPlayer.start();
        }
        player.updateToolbar();
    }

    public void onSeek(int position) {
        player.renderer.player.seek(position);
    }

    public void onEffect() {
        player.renderer.applyRandomEffect();
        player.surfaceView.requestRender();
    }

    public void onCapture() {
        player.renderer.captureRequested = true;
        player.surfaceView.requestRender();
    }
}
