/*
 * Extends CountDownTimer to run a countdown on a TextView. The original text is saved at
 * construction, each tick disables the view and shows the seconds left, and onFinish cancels the
 * timer and restores the text.
 */
package timer;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The SMS-code button countdown: while it runs the button is disabled and shows the seconds
 * left; onFinish() (also called directly when the screen closes) stops it and restores the text.
 */
public class SendCodeTimer extends CountDownTimer {
    public final Activity activity;
    public final TextView textView;
    public final CharSequence originalText;

    public SendCodeTimer(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks are skipped once the activity is finishing, so the text is left as it was.
        if (activity.isFinishing()) {
            return;
        }
        textView.setEnabled(false);
        // Rounds up so the label never shows 0s early: 59001 ms left shows 60s, and 1000 ms shows
        // 1s.
        textView.setText(String.format("%ds", (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        // cancel lets a direct call to onFinish stop any further ticks, not just restore the text.
        cancel();
        textView.setEnabled(true);
        textView.setText(originalText);
    }
}
