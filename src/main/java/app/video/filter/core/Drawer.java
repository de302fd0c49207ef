package app.video.filter.core;

import android.opengl.GLES20;

import app.video.control.TouchInput;
import app.video.filter.group.FilterSet;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs the drawing chain: the video on its sphere, seen through the touch camera, then each
 * effect stage over it. With stages the sphere is drawn into an offscreen texture that the stages
 * draw to the target; without, straight to the target.
 */
public class Drawer {
    public final TextureEffect source;
    public final FilterSet stages;
    public final TouchInput input;
    private final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    private int width = 1;
    private int height = 1;
    private int frameBuffer;
    private final Texture frame = new Texture(GLES20.GL_TEXTURE_2D);

    public Drawer(TextureEffect source, FilterSet stages, TouchInput input) {
        this.source = source;
        this.stages = stages;
        this.input = input;
    }

    /** On the GL thread: builds the programs, textures and the offscreen frame buffer. */
    public void init() {
        source.init();
        for (Effect stage : stages) {
            stage.init();
        }
        frame.create();
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
    }

    /** On the GL thread: sizes the offscreen texture to the view. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frame.id);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                frame.id, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Swaps the effect stage at the next frame, on the GL thread. */
    public void apply(FilterWrapper wrapper) {
        pending.add(wrapper);
    }

    /** Draws a frame into the target frame buffer (0: the view). */
    public void draw(int target) {
        for (Runnable change; (change = pending.poll()) != null; ) {
            change.run();
        }
        input.matrix(source.mvp, (float) width / height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, stages.isEmpty() ? target : frameBuffer);
        source.draw();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target);
        for (Effect stage : stages) {
            stage.draw(frame.id);
        }
    }
}
