package app.video.control;

import android.app.Activity;
import android.widget.ImageView;

import com.bravedor.videoplayer360.PanoramaVideoPlayer;
import com.jalravex.ads.vrlib.ui.PanoPlayerActivity;

import app.video.PanoPlayer;
import app.video.ViewUtils;
import app.video.VideoPlayer;

/**
 * Hears the video player: once prepared it hides the buffer image and shows the toolbar, and it
 * keeps the toolbar's time and progress current with each frame and at the end.
 */
public class BufferListener implements VideoPlayer.PlaybackListener, Runnable {
    public final Activity activity;
    public final ImageView bufferView;
    public final PanoPlayer player;

    public BufferListener(PanoPlayerActivity activity) {
        this(activity, activity.bufferView, activity.player);
    }

    public BufferListener(PanoramaVideoPlayer activity) {
        this(activity, activity.bufferImage, activity.videoPlayer);
    }

    private BufferListener(Activity activity, ImageView bufferView, PanoPlayer player) {
        this.activity = activity;
        this.bufferView = bufferView;
        this.player = player;
    }

    @Override
    public void onPlayerPrepared() {
        ViewUtils.setLoading(bufferView, false);
        player.input.toolbarController.show();
        // the player starts right after this call: show its state once it has
        bufferView.post(this);
    }

    @Override
    public void onFrame() {
        activity.runOnUiThread(this);
    }

    @Override
    public void onComplete() {
        player.input.toolbarController.show();
        player.updateToolbar();
    }

    /** Brings the toolbar up to date. */
    @Override
    public void run() {
        player.updateToolbar();
    }
}
