/*
 * Wraps a SurfaceTexture fed by a texture renderer in a Surface that a producer can write frames
 * into, then lets the caller wait for each frame and draw it. The constructor checks the size and
 * calls init, which creates the renderer and its texture, then the SurfaceTexture on that texture,
 * then the Surface. Frames are handed over through frameLock: onFrameAvailable sets
 * frameAvailable, waitForFrame clears it and latches the image with updateTexImage, and
 * drawTexture renders it.
 */
package render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglTextureSurface implements SurfaceTexture.OnFrameAvailableListener {

    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;

    public gles.TextureRenderer renderer;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public Object frameLock = new Object();
    public boolean frameAvailable;

    public EglTextureSurface(video.SurfaceConfig config) {
        if(config.width <= 0 || config.height <= 0) {
            throw new IllegalArgumentException();
        }
        init(config);
    }

    public void applyConfig(video.SurfaceConfig config) {
        renderer.setConfig(config);
    }

    public void applyParams(RenderParams params) {
        renderer.setParams(params);
    }

    /**
     * EGL teardown runs only when egl is set; the Surface and SurfaceTexture are released in
     * either case, and every field is then nulled.
     */
    public void release() {
        if(egl != null) {
            if(egl.eglGetCurrentContext().equals(eglContext)) {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            }
            egl.eglDestroySurface(eglDisplay, eglSurface);
            egl.eglDestroyContext(eglDisplay, eglContext);
        }
        surface.release();
        surfaceTexture.release();

        eglDisplay = null;
        eglContext = null;
        eglSurface = null;
        egl = null;
        renderer = null;
        surface = null;
        surfaceTexture = null;
    }

    public void drawTexture() {
        renderer.draw(surfaceTexture);
    }

    /**
     * Runs on the thread the SurfaceTexture posts callbacks to; a second frame arriving before
     * waitForFrame consumed the first throws instead of overwriting the flag.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (frameLock) {
            if (frameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /**
     * Each wait lasts at most 500 ms and throws if the flag is still unset afterwards;
     * updateTexImage runs outside the lock and needs the GL context that owns the texture current
     * on this thread.
     */
    public void waitForFrame() {
        synchronized (frameLock) {
            while (!frameAvailable) {
                try {
                    frameLock.wait(500);
                    if (!frameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie);
                }
            }
            frameAvailable = false;
        }
        surfaceTexture.updateTexImage();
    }

    public Surface getSurface() {
        return surface;
    }

    public final void init(video.SurfaceConfig config) {
        renderer = new gles.TextureRenderer(config);
        renderer.setup();
        renderer.setConfig(config);
        surfaceTexture = new SurfaceTexture(renderer.getTextureId());
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

}
