/*
 * Turns list scroll-state changes into one slide-and-fade animation of the float ad. The hidden
 * field records which way the ad last went, so a repeated state starts no new animation.
 */
package ad;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.module.home.floatad.FloatAdView;

/**
 * Slides the float ad half out to the side and dims it while the list scrolls, and brings it
 * back when the list comes to rest.
 */
public class FloatAdController {
    public static final long DURATION = 250;
    public final FloatAdView adView;
    public boolean hidden;

    public FloatAdController(FloatAdView adView) {
        this.adView = adView;
    }

    public void setScrollState(int state) {
        if (adView == null) {
            return;
        }
        // Dragging and settling both count as scrolling, and only idle brings the ad back. For a
        // 200 px wide ad, hiding moves it 100 px to the right at half opacity over 250 ms.
        boolean hide = state != RecyclerView.SCROLL_STATE_IDLE;
        if (hide == hidden) {
            return;
        }
        hidden = hide;
        adView.animate()
                .translationX(hide ? adView.getWidth() / 2f : 0f)
                .alpha(hide ? 0.5f : 1f)
                .setDuration(DURATION);
    }
}
