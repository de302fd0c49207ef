/*
 * Renders video through OpenGL ES 2.0 as a GLSurfaceView renderer with a swappable effect.
 * onSurfaceCreated initialises the drawer and, unless externalTexture is set, builds a
 * SurfaceTexture on the effect's texture and routes the player's MediaPlayer output into it.
 * onSurfaceChanged records the viewport size, which onDrawFrame uses when it reads back a
 * requested frame after drawing. While externalTexture is false, effect must be a TextureEffect
 * and player must be set before the surface is created. applyRandomEffect swaps a new effect in
 * through the filter host.
 */
package app.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;

import app.video.filter.effect.EffectType;
import app.video.filter.effect.impl.EffectEight;
import app.video.filter.effect.impl.EffectEleven;
import app.video.filter.effect.impl.EffectFifteen;
import app.video.filter.effect.impl.EffectFive;
import app.video.filter.effect.impl.EffectFour;
import app.video.filter.effect.impl.EffectFourteen;
import app.video.filter.effect.impl.EffectNine;
import app.video.filter.effect.impl.EffectOne;
import app.video.filter.effect.impl.EffectSeven;
import app.video.filter.effect.impl.EffectSix;
import app.video.filter.effect.impl.EffectSixteen;
import app.video.filter.effect.impl.EffectTen;
import app.video.filter.effect.impl.EffectThirteen;
import app.video.filter.effect.impl.EffectThree;
import app.video.filter.effect.impl.EffectTwelve;
import app.video.filter.effect.impl.EffectTwo;
import app.video.filter.core.Drawer;
import app.video.filter.core.Effect;
import app.video.filter.core.FilterWrapper;
import app.video.filter.core.PassthroughEffect;
import app.video.filter.core.TextureEffect;
import app.video.filter.core.VideoSize;
import app.video.filter.group.FilterSet;
import app.video.util.FrameSaver;
import app.video.util.PlayerHolder;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoRenderer implements GLSurfaceView.Renderer {
    private final static String TAG = "TryOpenGL";
    /**
     * Filled in place by VideoPlayer.onVideoSizeChanged through RendererHolder.
     */
    public VideoSize videoSize;
    /**
     * When true, no SurfaceTexture is created or latched here, so MediaPlayer output is not wired
     * to this renderer.
     */
    public boolean externalTexture;

    public String name;
    /** Set to true to read back and save the next rendered frame. */
    public boolean captureRequested;

    public Effect effect;
    public Drawer drawer;
    public PlayerHolder viewHolder;
    public VideoPlayer player;
    public Drawer filterHost;
    public FilterSet filterSet;
    public boolean initialized;
    /**
     * Viewport size from onSurfaceChanged; also sizes the frame captured in onDrawFrame.
     */
    public int width, height;
    public int pendingCount;

    /**
     * Picks one of the effect types at random and hands it to the filter host.
     */
    public void applyRandomEffect() {
        if (filterHost == null) {
            return;
        }
        // Only filterHost is checked; viewHolder must already be set.
        Context context = viewHolder.context;
        // Math.random() is in [0,1), so seed is never negative and index always lands in 0..16.
        int seed = (int) (Math.random() * Integer.MAX_VALUE);
        // For example seed 40 gives 40 % 17 = 6, which selects EffectSix.
        int index = seed % 17;
        Effect newEffect;
        // ordinal() of values()[index] equals index, so EffectType needs at least 17 constants;
        // index 0 falls to the default and yields PassthroughEffect.
        switch (EffectType.values()[index].ordinal()) {
            case 1:
                newEffect = new EffectOne(context);
                break;
            case 2:
                newEffect = new EffectTwo(context);
                break;
            case 3:
                newEffect = new EffectThree(context);
                break;
            case 4:
                newEffect = new EffectFour(context);
                break;
            case 5:
                newEffect = new EffectFive(context);
                break;
            case 6:
                newEffect = new EffectSix(context);
                break;
            case 7:
                newEffect = new EffectSeven(context);
                break;
            case 8:
                newEffect = new EffectEight(context);
                break;
            case 9:
                newEffect = new EffectNine(context);
                break;
            case 10:
                newEffect = new EffectTen(context);
                break;
            case 11:
                newEffect = new EffectEleven(context);
                break;
            case 12:
                newEffect = new EffectTwelve(context);
                break;
            case 13:
                newEffect = new EffectThirteen(context);
                break;
            case 14:
                newEffect = new EffectFourteen(context);
                break;
            case 15:
                newEffect = new EffectFifteen(context);
                break;
            case 16:
                newEffect = new EffectSixteen(context);
                break;
            default:
                newEffect = new PassthroughEffect(context);
                break;
        }
        // The new effect is wrapped with the host before the host applies it.
        FilterWrapper filterWrapper = new FilterWrapper(filterHost, newEffect);
        filterHost.apply(filterWrapper);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Clockwise triangles count as front faces, so counter-clockwise ones are culled during
        // the draw.
        GLES20.glFrontFace(GLES20.GL_CW);
        GLES20.glCullFace(GLES20.GL_BACK);
        GLES20.glEnable(GLES20.GL_CULL_FACE);

        if (!externalTexture) {
            // surfaceTexture is null until onSurfaceCreated has run, and updateTexImage must run
            // on this GL thread.
            final VideoPlayer player = this.player;
            // getTransformMatrix fills this array in place, so the effect reads the current
            // frame's matrix when drawn.
            final float[] banana = ((TextureEffect) effect).transformMatrix;
            // latch the newest video frame into the texture and fetch its transform

            player.surfaceTexture.updateTexImage();
            player.surfaceTexture.getTransformMatrix(banana);
        }
        // Drawing follows the latch so the effect samples the newest frame.
        drawer.draw(0);
        if (captureRequested) {
            // read back the rendered frame and save it in the background
            int width = this.width;
            int height = this.height;
            Context context = this.viewHolder.context;
            // One int per RGBA pixel: a 1080x1920 viewport allocates 2,073,600 ints, freshly for
            // each capture.
            IntBuffer buffer = IntBuffer.allocate(width * height);
            long time1 = System.nanoTime();
            // Reads the whole viewport from the lower-left origin once drawing has finished; the
            // timing divides nanoseconds by 1,000,000, so 12,500,000 ns logs as 12 ms.
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            long time2 = System.nanoTime();
            Log.d(TAG, "glReadPixels time: " + ((time2 - time1) / 1000000) + " ms");
            new FrameSaver(buffer, width, height, context).execute();
            // Cleared after one readback, so each request saves exactly one frame.
            captureRequested = false;
        }
        //need to disable backface culling flags
        GLES20.glDisable(GLES20.GL_CULL_FACE);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs for every new GL context, so the SurfaceTexture and MediaPlayer surface are rebuilt
        // whenever the context is recreated.
        drawer.init();

        if (!externalTexture) {
            final VideoPlayer player = this.player;
            final int id = ((TextureEffect) effect).texture.id;
            // Frames decoded into this SurfaceTexture appear in the effect's texture.
            player.surfaceTexture = new SurfaceTexture(id);
            // player gets onFrameAvailable for each new frame and requests a redraw.
            player.surfaceTexture.setOnFrameAvailableListener(player);
            //set surface of videoplayer content to SurfaceTexture object
            final Surface surface = new Surface(player.surfaceTexture);
            player.mediaPlayer.setSurface(surface);
            // Only this local Surface handle is released after it has been passed to setSurface.
            surface.release();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        // The viewport and drawer size track every surface resize.
        GLES20.glViewport(0, 0, width, height);
        drawer.setSize(width, height);
    }
}
