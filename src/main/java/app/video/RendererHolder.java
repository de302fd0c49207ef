/*
 * Wraps a VideoRenderer so VideoPlayer can reach it through Host.
 */
package app.video;

public class RendererHolder implements VideoPlayer.Host {
    public final VideoRenderer renderer;

    public RendererHolder(VideoRenderer videoRenderer) {
        this.renderer = videoRenderer;
    }
}
