package app.video.state;

/**
 * Where the video player is: prepared, playing, paused by the screen or by the user, or at the end.
 */
public enum PlaybackState {
    PREPARED, PLAYING, PAUSED, PAUSED_BY_USER, COMPLETE
}
