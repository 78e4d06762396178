/*
 * setup compiles and links the two shaders and creates the external texture whose id getTextureId
 * returns. draw maps that texture through the SurfaceTexture's matrix onto a quad that fills a
 * viewport sized by the SurfaceConfig. Both must run on the thread that holds the current EGL
 * context, with setup first.
 */
package gles;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import render.RenderParams;
import video.SurfaceConfig;

/**
 * Draws the frame of an external (OES) texture over the whole viewport with the SurfaceTexture's
 * transform. Needs a current EGL context for setup and draw.
 */
public class TextureRenderer {

    /**
     * Multiplying the texture coordinate by uSTMatrix applies the SurfaceTexture transform, which
     * can flip or crop the frame.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uSTMatrix;\n"
            + "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\n"
            + "void main() {\n  gl_Position = aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n";
    /**
     * An external texture can only be sampled through samplerExternalOES with the
     * GL_OES_EGL_image_external extension enabled.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\n"
            + "void main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
    // x, y, u, v of a full-screen triangle strip
    private static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};

    /**
     * A direct buffer in native byte order, because GL reads vertex data from native memory.
     */
    private final FloatBuffer quad;
    private final float[] stMatrix = new float[16];
    private SurfaceConfig config;
    private RenderParams params;
    private int program;
    /**
     * Stays -1 until setup generates the texture.
     */
    private int textureId = -1;

    public TextureRenderer(SurfaceConfig config) {
        this.config = config;
        // Four bytes per float: the 16 floats take 64 bytes.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds to 0 after the put so that reads start at the first vertex.
        quad.put(QUAD).position(0);
    }

    public void setup() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        // Texture parameters apply to the bound texture, so it is bound first; external textures
        // accept only linear or nearest filtering and clamp-to-edge wrapping.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    public int getTextureId() {
        return textureId;
    }

    public void setConfig(SurfaceConfig config) {
        this.config = config;
    }

    public void setParams(RenderParams params) {
        this.params = params;
    }

    public void draw(SurfaceTexture surfaceTexture) {
        // The matrix belongs to the frame last latched by updateTexImage on this SurfaceTexture.
        surfaceTexture.getTransformMatrix(stMatrix);
        GLES20.glViewport(0, 0, config.width, config.height);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        quad.position(0);
        // A stride of 16 bytes is one vertex of four floats: positions read x,y from float 0, and
        // after the buffer moves to float 2 the coordinates read u,v of the same vertex.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
        // Four vertices in strip order make two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
