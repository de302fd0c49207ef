package d.b.a;

import android.opengl.GLSurfaceView;

import app.panorama.Playback;

/**
 * Screen wrappers of the panorama controller.
 */
public final class h_2 {

    /** The GLSurfaceView that shows the panorama. */
    public static class b_2 extends Playback.ViewPlayback {

        public b_2(GLSurfaceView view, Object unused) {
            super(view);
        }
    }
}
