/*
 * Animates small heart views: addHeart adds one at the bottom centre and removes it when its
 * animation ends, and loop posts itself again every INTERVAL ms while running is true. start and
 * stop flip running and post or cancel loop. Detaching from the window stops the loop, so no heart
 * is added to a view that is gone. All of this runs through the view's message queue on the UI
 * thread.
 */
package cn.pelletec.chat.ui.animor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Floats hearts up from the bottom centre, each fading out as it rises. addHeart sends one;
 * start/startAnimation keep sending them until stop/stopAnimation.
 */
public class HeartLayout extends FrameLayout {
    public static final int[] COLORS = {Color.rgb(255, 82, 120), Color.rgb(255, 150, 60), Color.rgb(250, 200, 60), Color.rgb(120, 170, 255)};
    public static final long INTERVAL = 300;
    public final Random random = new Random();
    /**
     * Guards against a double start, which would post two loops and double the rate.
     */
    public boolean running;

    public final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // Ends the chain if stop came first; stop also removes the pending post.
            if (!running) {
                return;
            }
            addHeart();
            postDelayed(this, INTERVAL);
        }
    };

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        // 24 dp in pixels: at density 3.0 this is 72 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Rises the layout height minus one heart, but at least three hearts' height: a 600 px
        // layout with 72 px hearts gives 528 px, and a 100 px one gives 216 px.
        float rise = Math.max(getHeight() - size, size * 3);
        // Sideways drift is up to one heart width either way: nextFloat in [0,1) minus 0.5, times
        // 2 × 72, gives -72 up to just under 72 px.
        heart.animate()
                .translationY(-rise)
                .translationX((random.nextFloat() - 0.5f) * size * 2)
                .alpha(0f)
                .setDuration(1500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the heart at the end keeps the child count from growing with
                        // each heart.
                        removeView(heart);
                    }
                });
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        post(loop);
    }

    public void stop() {
        running = false;
        removeCallbacks(loop);
    }

    /**
     * start and stop under the names used elsewhere.
     */
    public void startAnimation() {
        start();
    }

    public void stopAnimation() {
        stop();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stop before detaching so the queued loop is removed.
        stop();
        super.onDetachedFromWindow();
    }
}
