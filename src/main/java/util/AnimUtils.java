/*
 * Builds a float ObjectAnimator for one view property over the given range, duration and
 * interpolator. It is returned unstarted, so the caller starts it or combines it with others.
 */
package util;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Property animations.
 */
public class AnimUtils {

    public interface DiceResultListener {
        void onDiceResult();
    }

    public static ObjectAnimator animateProperty(View view, String property, float from, float to, long durationMs,
                                                 TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setDuration(durationMs);
        animator.setInterpolator(interpolator);
        return animator;
    }
}
