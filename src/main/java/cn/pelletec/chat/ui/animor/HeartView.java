/*
 * Draws one filled heart scaled to its own size, in the colour passed to the constructor or else
 * the same colour as HeartLayout's first entry.
 */
package cn.pelletec.chat.ui.animor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * One heart drawn in a colour, floated by HeartLayout.
 */
public class HeartView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public HeartView(Context context, int color) {
        super(context);
        paint.setColor(color);
    }

    public HeartView(Context context) {
        this(context, Color.rgb(255, 82, 120));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Reset on each draw, because the path field is reused and would otherwise pile up shapes.
        path.reset();
        // Two mirrored curves start at the notch, 30% down the middle, and meet at the bottom
        // point; their control points reach past the view edges to round out the lobes.
        path.moveTo(w / 2, h * 0.3f);
        path.cubicTo(w * 0.1f, -h * 0.1f, -w * 0.3f, h * 0.5f, w / 2, h);
        path.moveTo(w / 2, h * 0.3f);
        path.cubicTo(w * 0.9f, -h * 0.1f, w * 1.3f, h * 0.5f, w / 2, h);
        canvas.drawPath(path, paint);
    }
}
