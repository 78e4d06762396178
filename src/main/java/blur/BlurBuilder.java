package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * Blurs a bitmap into an ImageView: the source is scaled down by the downsample factor, box-blurred
 * with the given radius (in downsampled pixels) and covered with the overlay colour.
 * Use: with(ctx).blur(r).downsample(n).overlayColor(c).apply().source(bitmap).into(view).
 */
public class BlurBuilder {
    public final Context context;
    public int radius = 8;
    public int downsample = 1;
    public int overlayColor = Color.TRANSPARENT;
    public Bitmap source;

    public BlurBuilder(Context context) {
        this.context = context;
    }

    public static BlurBuilder with(Context context) {
        return new BlurBuilder(context);
    }

    public BlurBuilder blur(int radius) {
        this.radius = Math.max(0, radius);
        return this;
    }

    public BlurBuilder downsample(int factor) {
        this.downsample = Math.max(1, factor);
        return this;
    }

    public BlurBuilder overlayColor(int color) {
        this.overlayColor = color;
        return this;
    }

    public BlurBuilder apply() {
        return this;
    }

    public BlurBuilder source(Bitmap bitmap) {
        this.source = bitmap;
        return this;
    }

    public void into(ImageView target) {
        if (source == null || target == null) {
            return;
        }
        int w = Math.max(1, source.getWidth() / downsample);
        int h = Math.max(1, source.getHeight() / downsample);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, w, h, radius);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        new Canvas(small).drawColor(overlayColor);
        target.setImageBitmap(small);
    }

    /**
     * One horizontal and one vertical pass of a moving-average blur over 2r+1 pixels, clamped at
     * the edges.
     */
    public static void boxBlur(int[] pixels, int w, int h, int r) {
        if (r <= 0) {
            return;
        }
        int[] tmp = new int[pixels.length];
        pass(pixels, tmp, w, h, r, 1, w);
        pass(tmp, pixels, h, w, r, w, 1);
    }

    /**
     * Blurs each of `lines` lines of `len` pixels; step moves along a line, lineStep to the next.
     */
    public static void pass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + Math.min(Math.max(i, 0), len - 1) * step];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                int p = in[base + Math.max(i - r, 0) * step];
                int n = in[base + Math.min(i + r + 1, len - 1) * step];
                a += (n >>> 24) - (p >>> 24);
                red += ((n >> 16) & 0xff) - ((p >> 16) & 0xff);
                g += ((n >> 8) & 0xff) - ((p >> 8) & 0xff);
                b += (n & 0xff) - (p & 0xff);
            }
        }
    }
}
