package app.video.filter.core;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * The first stage: draws its texture (a video's external texture, or a 2D one) on a sphere seen
 * through mvp, with transformMatrix applied to the texture coordinates.
 */
public class TextureEffect extends Effect {
    public final float[] transformMatrix = new float[16];
    public final float[] mvp = new float[16];
    public final Texture texture;
    public final FloatBuffer sphere;

    public TextureEffect(Context context, int target, FloatBuffer sphere) {
        super(target == GLES11Ext.GL_TEXTURE_EXTERNAL_OES, "");
        this.texture = new Texture(target);
        this.sphere = sphere;
        Matrix.setIdentityM(transformMatrix, 0);
    }

    @Override
    public void init() {
        super.init();
        texture.create();
    }

    public void draw() {
        GLES20.glBindTexture(texture.target, texture.id);
        drawMesh(sphere, GLES20.GL_TRIANGLES, mvp, transformMatrix);
    }

    @Override
    public void release() {
        super.release();
        GLES20.glDeleteTextures(1, new int[] {texture.id}, 0);
    }
}
