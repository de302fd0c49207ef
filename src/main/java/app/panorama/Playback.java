package app.panorama;

import android.opengl.GLSurfaceView;

/**
 * Where a panorama is shown.
 */
public abstract class Playback {

    /** Shows it in a GLSurfaceView, which follows the screen's resume and pause. */
    public static class ViewPlayback extends Playback {
        public final GLSurfaceView view;

        public ViewPlayback(GLSurfaceView view) {
            this.view = view;
        }
    }
}
