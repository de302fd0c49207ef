/*
 * Drives a MediaPlayer whose decoded frames feed an OpenGL texture, keeping playback state in a
 * shared PlayerHolder and forwarding events to a PlaybackListener. The constructor registers this
 * object for preparation, completion, error, size, info and buffering events; preparation moves
 * the state to PREPARED and starts playback at once. The state field must be set before any
 * callback or start/seek call, since those read it without a null check. Size changes are written
 * into the renderer's VideoSize through the Host, and each new SurfaceTexture frame asks the
 * effect source's view to redraw.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;

import app.video.filter.core.VideoSize;
import app.video.state.PlaybackState;
import app.video.util.PlayerHolder;

public class VideoPlayer
        implements SurfaceTexture.OnFrameAvailableListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {
    public MediaPlayer mediaPlayer;
    public SurfaceTexture surfaceTexture;
    public Host host;
    public EffectSource.EffectHost frameHost;
    public PlaybackListener listener;
    public PlayerHolder state;

    public VideoPlayer() {
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayers) {
        // PREPARED is set before start() so its state check passes and playback begins
        // immediately.
        this.state.playbackState = PlaybackState.PREPARED;
        if (this.listener != null) {
            this.listener.onPlayerPrepared();
        }
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayers) {
        // COMPLETE is not a state that start() or seek() accept, so both do nothing afterwards.
        this.state.playbackState = PlaybackState.COMPLETE;
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayers, int what, int extra) {
        // Returning false leaves the error unhandled, so MediaPlayer then calls onCompletion.
        return false;
    }

    public void seek(int progress) {
        // Seeks before preparation or after completion are ignored.
        if (this.mediaPlayer != null && (this.state.playbackState == PlaybackState.PLAYING || this.state.playbackState == PlaybackState.PAUSED || this.state.playbackState == PlaybackState.PAUSED_BY_USER)) {
            this.mediaPlayer.seekTo(progress);
        }
    }

    public void start() {
        // Calling this while PLAYING or COMPLETE does nothing; PLAYING is recorded only after
        // mediaPlayer.start() returns.
        if (this.state.playbackState == PlaybackState.PREPARED || this.state.playbackState == PlaybackState.PAUSED || this.state.playbackState == PlaybackState.PAUSED_BY_USER) {
            this.mediaPlayer.start();
            this.state.playbackState = PlaybackState.PLAYING;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayers, int width, int height) {
        if (this.host != null) {
            // The cast requires host to be a RendererHolder; the renderer's VideoSize object is
            // updated in place rather than replaced.
            VideoSize size = ((RendererHolder) this.host).renderer.videoSize;
            size.width = width;
            size.height = height;
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayers, int what, int extra) {
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayers, int extra) {
    }

    /**
     * Fires for each frame the SurfaceTexture receives; the redraw request makes onDrawFrame latch
     * it, and frameHost must be a SourceHolder.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        ((SourceHolder) this.frameHost).source.surfaceView.requestRender();
        if (this.listener != null) {
            this.listener.onFrame();
        }
    }

    public interface Host {
    }

    public interface PlaybackListener {
        void onComplete();

        void onFrame();

        void onPlayerPrepared();
    }
}
