/*
 * Shows short or long toasts from text or resource ids. Every path leads into toast, which does
 * nothing without an application context or with empty text. When called from another thread, it
 * posts to the main looper.
 */
package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import appcontext.AppContextHolder;

/**
 * Toasts on the main thread with the application context; empty texts are not shown.
 */
public class ToastUtil {
    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        showRes(resId);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        showRes(resId);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showToastRes(int resId) {
        showRes(resId);
    }

    /**
     * The id is resolved here and the text passed on, so a missing context shows nothing.
     */
    public static void showRes(int resId) {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            show(context.getString(resId));
        }
    }

    /**
     * A result message (server code 201) stays longer than a plain toast.
     */
    public static void showResult(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    private static void toast(final String text, final int duration) {
        final Context context = AppContextHolder.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Toasts are made on the main thread; posting there lets background threads call any of
        // these methods.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
        }
    }
}
