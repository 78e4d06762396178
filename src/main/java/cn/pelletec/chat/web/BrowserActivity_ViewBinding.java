/*
 * Binding for the browser screen: the constructor casts the required web_view to BrowserView,
 * failing if it is missing or of another type, and unbind clears the field, throwing if called
 * twice.
 */
package cn.pelletec.chat.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.Utils;

/**
 * Binds the page view.
 */
public class BrowserActivity_ViewBinding implements Unbinder {
    public BrowserActivity target;

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BrowserView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
