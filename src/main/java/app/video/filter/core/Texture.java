package app.video.filter.core;

import android.opengl.GLES20;

/**
 * A GL texture of the given target (2D or external), linearly filtered and clamped to its edges.
 */
public class Texture {
    public final int target;
    public int id;

    public Texture(int target) {
        this.target = target;
    }

    /** On the GL thread: makes the texture and binds it. */
    public void create() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        id = ids[0];
        GLES20.glBindTexture(target, id);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
