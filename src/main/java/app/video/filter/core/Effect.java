package app.video.filter.core;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One stage of the drawing chain: a GL program that draws a texture over the whole view, passing
 * each pixel's colour c through the stage's colour code (GLSL statements on vec4 c).
 */
public class Effect {
    private static final String VERTEX = "uniform mat4 m;uniform mat4 st;attribute vec4 p;attribute vec4 t;"
            + "varying vec2 v;void main(){gl_Position=m*p;v=(st*t).xy;}";
    /** The whole view as a clockwise strip of x, y, z, u, v. */
    private static final FloatBuffer QUAD = mesh(-1, -1, 0, 0, 0, -1, 1, 0, 0, 1, 1, -1, 0, 1, 0, 1, 1, 0, 1, 1);
    private static final float[] IDENTITY = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY, 0);
    }

    public final String fragmentShader;
    public int program;

    public Effect(Context context, String colour) {
        this(false, colour);
    }

    /** external: the texture is a video's external (OES) texture, not a 2D one. */
    protected Effect(boolean external, String colour) {
        fragmentShader = (external ? "#extension GL_OES_EGL_image_external : require\n" : "")
                + "precision mediump float;uniform " + (external ? "samplerExternalOES" : "sampler2D")
                + " s;varying vec2 v;void main(){vec4 c=texture2D(s,v);" + colour + "gl_FragColor=c;}";
    }

    /** On the GL thread: builds the program. */
    public void init() {
        program = link(VERTEX, fragmentShader);
    }

    /** Draws the 2D texture over the whole view. */
    public void draw(int texture) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        drawMesh(QUAD, GLES20.GL_TRIANGLE_STRIP, IDENTITY, IDENTITY);
    }

    /** Draws a mesh of x, y, z, u, v vertices with the matrices for positions and texture coordinates. */
    protected void drawMesh(FloatBuffer mesh, int mode, float[] mvp, float[] textureMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "m"), 1, false, mvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "st"), 1, false, textureMatrix, 0);
        attribute("p", mesh, 0, 3);
        attribute("t", mesh, 3, 2);
        GLES20.glDrawArrays(mode, 0, mesh.capacity() / 5);
    }

    private void attribute(String name, FloatBuffer mesh, int offset, int size) {
        int location = GLES20.glGetAttribLocation(program, name);
        mesh.position(offset);
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 5 * 4, mesh);
        GLES20.glEnableVertexAttribArray(location);
    }

    public void release() {
        GLES20.glDeleteProgram(program);
        program = 0;
    }

    public static int link(String vertexShader, String fragmentShader) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** A direct buffer of the values, as GL reads vertices. */
    public static FloatBuffer mesh(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
