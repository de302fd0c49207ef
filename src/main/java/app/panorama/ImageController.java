package app.panorama;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.common.helpers.ProjectionFactory;
import app.panorama.mode.ModeSwitcher;
import app.panorama.mode.interactive.InteractiveModeManager;
import app.video.filter.core.TextureEffect;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The panorama image controller, built from a {@link Builder}: it draws the bitmap on the
 * projection's sphere into its GL view, once (display mode 101) or once per eye side by side (102),
 * through the camera that the interactive mode and the planet animation move.
 */
public class ImageController extends VrController implements GLSurfaceView.Renderer {
    public final Builder builder;
    public final TextureEffect sphere;
    public int width = 1;
    public int height = 1;

    public ImageController(Builder builder) {
        this.builder = builder;
        displayModeSwitcher = new ModeSwitcher();
        displayModeSwitcher.mode = builder.displayMode;
        effect = new EffectSource();
        glThread = new GlThread();
        interactiveModeManager = new InteractiveModeManager(builder.context, builder.interactiveMode,
                effect, builder.pinchEnabled ? builder.pinch : null, builder.fling, glThread);
        playback = builder.playback;
        sphere = new TextureEffect(builder.context, GLES20.GL_TEXTURE_2D,
                builder.projectionFactory.createSphere());
        // bitmaps are stored top row first: turn the texture upright on the sphere
        Matrix.translateM(sphere.transformMatrix, 0, 0, 1, 0);
        Matrix.scaleM(sphere.transformMatrix, 0, 1, -1, 1);
        GLSurfaceView view = ((Playback.ViewPlayback) playback).view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        view.setOnTouchListener(interactiveModeManager);
        builder.texture.load();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        sphere.init();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        glThread.runTasks();
        if (glThread.destroyed) {
            return;
        }
        effect.turn(effect.flingYaw, effect.flingPitch);
        effect.flingYaw *= builder.fling.friction;
        effect.flingPitch *= builder.fling.friction;
        builder.texture.upload(sphere.texture);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        int eyes = displayModeSwitcher.mode == 102 ? 2 : 1;
        for (int eye = 0; eye < eyes; eye++) {
            GLES20.glViewport(eye * width / eyes, 0, width / eyes, height);
            builder.director.direct(eye, eyes, builder.glass, effect, (float) width / eyes / height, sphere.mvp);
            sphere.draw();
        }
    }

    @Override
    public void release() {
        sphere.release();
    }

    /** The controller's settings; the panorama screen fills them in and builds the controller. */
    public static class Builder {
        public final Context context;
        /** Display mode: 101 normal, 102 glass (two eyes). */
        public int displayMode;
        /** Interactive mode: 1 motion, 2 touch, 3 both. */
        public int interactiveMode;
        /** Content type: 1 bitmap. */
        public int contentType;
        public BitmapTexture texture;
        public boolean pinchEnabled;
        public GlassConfig glass;
        public TouchPickAdapter touchPick;
        public Director director;
        public Playback playback;
        public ProjectionFactory projectionFactory;
        public PinchConfig pinch;
        public FlingConfig fling;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /** Hands the bitmap to show to the texture. */
    public interface BitmapProvider {
        void onProvideBitmap(BitmapTexture texture);
    }

    /** Hears touches on the panorama (it has no hotspots to report). */
    public interface TouchPickListener {
    }
}
