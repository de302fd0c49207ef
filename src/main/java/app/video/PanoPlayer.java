package app.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLSurfaceView;

import app.common.helpers.ProjectionFactory;
import app.video.control.TouchInput;
import app.video.filter.core.Drawer;
import app.video.filter.core.Effect;
import app.video.filter.core.PassthroughEffect;
import app.video.filter.core.TextureEffect;
import app.video.filter.core.VideoSize;
import app.video.filter.group.FilterSet;
import app.video.state.PlaybackState;
import app.video.util.PlayerHolder;

import java.io.IOException;
import java.util.List;

/**
 * Plays one video file through a VideoPlayer into the SurfaceTexture that a VideoRenderer draws
 * on a sphere in the GL view. Set videoPath and surfaceView, then init(); the screen forwards its
 * pause, resume and destroy.
 */
public class PanoPlayer extends EffectSource {
    public final Context context;
    public String videoPath;
    /** The effect stages drawn over the video: at first one that shows it unchanged. */
    public List<Effect> overlays;
    public final TouchInput input = new TouchInput();
    public VideoRenderer renderer;

    public PanoPlayer(Context context) {
        this.context = context;
    }

    public void init() {
        PlayerHolder holder = new PlayerHolder();
        holder.context = context;
        renderer = new VideoRenderer();
        renderer.viewHolder = holder;
        renderer.videoSize = new VideoSize();
        renderer.player = new VideoPlayer();
        renderer.player.state = holder;
        renderer.player.host = new RendererHolder(renderer);
        renderer.player.frameHost = new SourceHolder(this);
        TextureEffect video = new TextureEffect(context, GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                new ProjectionFactory().createSphere());
        renderer.effect = video;
        renderer.filterSet = new FilterSet();
        renderer.filterSet.add(new PassthroughEffect(context));
        overlays = renderer.filterSet;
        renderer.drawer = new Drawer(video, renderer.filterSet, input);
        renderer.filterHost = renderer.drawer;
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        try {
            renderer.player.mediaPlayer.setDataSource(context, Uri.parse(videoPath));
            renderer.player.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Pauses playing video, remembering why (PAUSED: the screen, PAUSED_BY_USER: the toolbar). */
    public void pausePlayback(PlaybackState reason) {
        if (renderer.viewHolder.playbackState == PlaybackState.PLAYING) {
            renderer.player.mediaPlayer.pause();
            renderer.viewHolder.playbackState = reason;
        }
    }

    public void pause() {
        pausePlayback(PlaybackState.PAUSED);
        surfaceView.onPause();
    }

    /** Goes on playing what the screen paused; what the user paused stays paused. */
    public void resume() {
        surfaceView.onResume();
        if (renderer.viewHolder.playbackState == PlaybackState.PAUSED) {
            renderer.player.start();
        }
    }

    public void release() {
        renderer.player.mediaPlayer.release();
        if (renderer.player.surfaceTexture != null) {
            renderer.player.surfaceTexture.release();
        }
    }

    /** Shows the position, length and state of the video on the toolbar. */
    public void updateToolbar() {
        MediaPlayer mediaPlayer = renderer.player.mediaPlayer;
        input.toolbarController.update(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(),
                renderer.viewHolder.playbackState == PlaybackState.PLAYING);
    }
}
