/*
 * Mutable holder; both fields stay zero until the caller sets them.
 */
package video;

/**
 * Size of a rendering surface in pixels.
 */
public class SurfaceConfig {
    public int width;
    public int height;
}
