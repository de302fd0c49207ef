package d.b.a;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.common.helpers.ProjectionFactory;
import app.panorama.EffectSource;
import app.panorama.GlThread;
import app.panorama.Playback;
import app.panorama.VrController;
import app.panorama.mode.ModeSwitcher;
import app.panorama.mode.interactive.InteractiveModeManager;
import app.video.filter.core.TextureEffect;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The panorama image controller, built from a {@link a}: it draws the bitmap on the projection's
 * sphere into its GL view, once (display mode 101) or once per eye side by side (102), through
 * the camera that the interactive mode and the planet animation move.
 */
public class o extends VrController implements GLSurfaceView.Renderer {
    public final a builder;
    public final TextureEffect sphere;
    public int width = 1;
    public int height = 1;

    public o(a builder, Object unused) {
        this.builder = builder;
        displayModeSwitcher = new ModeSwitcher();
        displayModeSwitcher.mode = builder.a;
        effect = new EffectSource();
        glThread = new GlThread();
        interactiveModeManager = new InteractiveModeManager(builder.context, builder.b, effect,
                builder.f ? builder.l : null, builder.m, glThread);
        playback = builder.j;
        sphere = new TextureEffect(builder.context, GLES20.GL_TEXTURE_2D, builder.k.createSphere());
        // bitmaps are stored top row first: turn the texture upright on the sphere
        Matrix.translateM(sphere.transformMatrix, 0, 0, 1, 0);
        Matrix.scaleM(sphere.transformMatrix, 0, 1, -1, 1);
        GLSurfaceView view = ((Playback.ViewPlayback) playback).view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        view.setOnTouchListener(interactiveModeManager);
        builder.e.load();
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
        effect.flingYaw *= builder.m.friction;
        effect.flingPitch *= builder.m.friction;
        builder.e.upload(sphere.texture);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        int eyes = displayModeSwitcher.mode == 102 ? 2 : 1;
        for (int eye = 0; eye < eyes; eye++) {
            GLES20.glViewport(eye * width / eyes, 0, width / eyes, height);
            builder.i.direct(eye, eyes, builder.g, effect, (float) width / eyes / height, sphere.mvp);
            sphere.draw();
        }
    }

    @Override
    public void release() {
        sphere.release();
    }

    /** The controller's settings; the panorama screen fills them in and builds the controller. */
    public static class a extends Parts {
        public final Context context;
        /** Display mode: 101 normal, 102 glass (two eyes). */
        public int a;
        /** Interactive mode: 1 motion, 2 touch, 3 both. */
        public int b;
        /** Content type: 1 bitmap. */
        public int d;

        public a(Context context, Object unused) {
            this.context = context;
        }
    }

    /** The settings' parts (declared apart from a, where the field d hides the package d). */
    public static class Parts {
        public d.b.a.w.a e;
        public boolean f;
        public d.b.a.s.a g;
        public d.b.a.r.a h;
        public b_2 i;
        public Playback j;
        public ProjectionFactory k;
        public d.b.a.s.h_2 l;
        public d.b.a.s.d_2 m;
    }

    /** Hands the bitmap to show to the texture. */
    public interface c_2 {
        void onProvideBitmap(d.b.a.w.a texture);
    }

    /** Hears touches on the panorama (it has no hotspots to report). */
    public interface i_2 {
    }
}
