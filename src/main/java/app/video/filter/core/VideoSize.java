package app.video.filter.core;

/**
 * The size of the video's frames in pixels, as the player reports it.
 */
public class VideoSize {
    public int width;
    public int height;
}
