/*
 * The dp width is turned into pixels once from the display density. transform circles the bitmap
 * through ImageLoader.circle and strokes a ring on it, and key marks these settings in
 * ImageLoader's cache keys.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Crops an image to a circle and draws a border of the given width (dp) and colour around it.
 */
public class BorderTransform {
    public final float borderPx;
    public final int color;

    public BorderTransform(Context context, int borderWidthDp, int color) {
        this.borderPx = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.color = color;
    }

    public Bitmap transform(Bitmap source) {
        Bitmap out = ImageLoader.circle(source);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderPx);
        paint.setColor(color);
        float r = out.getWidth() / 2f;
        // The stroke is centred on its path, so the radius r minus half the width keeps the ring
        // inside: 100 px with a 4 px border draws at radius 48.
        new Canvas(out).drawCircle(r, r, r - borderPx / 2f, paint);
        return out;
    }

    String key() {
        return borderPx + ":" + color;
    }
}
