/*
 * A WebView that configures itself in both constructors, so views from layouts and views built in
 * code get the same settings.
 */
package cn.pelletec.chat.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for in-app pages and web banners: scripts and DOM storage on, links open in this view.
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        super(context);
        init();
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void init() {
        // These settings apply to every page this view loads, including pages reached through
        // links.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
