package app.panorama;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.video.filter.core.Texture;

/**
 * The panorama's bitmap: the provider hands it over, and the renderer uploads it to its GL
 * texture on the GL thread.
 */
public class BitmapTexture {
    public final ImageController.BitmapProvider provider;
    public Bitmap bitmap;
    /** Whether the bitmap still has to be uploaded. */
    public boolean pending;

    public BitmapTexture(ImageController.BitmapProvider provider) {
        this.provider = provider;
    }

    /** Asks the provider for the bitmap. */
    public void load() {
        provider.onProvideBitmap(this);
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.pending = bitmap != null;
    }

    /** On the GL thread: uploads a new bitmap into the texture. */
    public synchronized void upload(Texture texture) {
        if (pending) {
            GLES20.glBindTexture(texture.target, texture.id);
            GLUtils.texImage2D(texture.target, 0, bitmap, 0);
            pending = false;
        }
    }
}
