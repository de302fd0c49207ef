package app.video;

import android.opengl.GLSurfaceView;

/**
 * The player side that video frames come from: its GL view is asked to draw each new frame.
 */
public class EffectSource {
    public GLSurfaceView surfaceView;

    /** Something that a new frame is reported to (SourceHolder). */
    public interface EffectHost {
    }
}
