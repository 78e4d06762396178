/*
 * Runs one shared three-second countdown for the gift combo. Each start cancels any running timer
 * and begins a new one, and every registered listener gets each tick and the finish. Listeners sit
 * in a copy-on-write list, so one can remove itself during a callback without disturbing the loop.
 */
package utils;

import android.os.CountDownTimer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The gift-combo countdown: start() (re)starts 3 s counted in tenths of a second; listeners get
 * each tick (tenths left) and the end. Runs on the main thread.
 */
public class CountDownHelper {
    private static final long TOTAL_MS = 3000L;
    private static final long TICK_MS = 100L;
    private static final CountDownHelper INSTANCE = new CountDownHelper();

    private final List<CountDownListener> listeners = new CopyOnWriteArrayList<>();
    private CountDownTimer timer;

    public interface CountDownListener {
        void onCountDownTicks(long rest);

        void onCountDownFinish();
    }

    public static CountDownHelper getInstance() {
        return INSTANCE;
    }

    public void start() {
        // Cancelling first keeps a restart from leaving two timers ticking into the same
        // listeners.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(TOTAL_MS, TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole tenths: 2950 ms left gives 30, and 1 ms left gives 1.
                long rest = (millisUntilFinished + TICK_MS - 1) / TICK_MS;
                for (CountDownListener listener : listeners) {
                    listener.onCountDownTicks(rest);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field before notifying marks that no timer is running when
                // listeners react, including any that call start() again.
                timer = null;
                for (CountDownListener listener : listeners) {
                    listener.onCountDownFinish();
                }
            }
        }.start();
    }

    public void addListener(CountDownListener listener) {
        // The contains check makes adding the same listener twice harmless.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CountDownListener listener) {
        listeners.remove(listener);
    }
}
