package app.video.util;

import android.content.Context;

import app.video.state.PlaybackState;

/**
 * What the video player and its renderer share: the screen's context and the playback state.
 */
public class PlayerHolder {
    public Context context;
    public PlaybackState playbackState;
}
