/*
 * Base class of the custom-message holders. Each subclass only turns its attachment type into
 * text. The base builds a plain TextView in code and sets that text on every bind.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

/**
 * Base of the custom-message holders: the content is one line of text built from the attachment.
 */
public abstract class MsgViewHolderCustomText<T> extends MsgViewHolderBase {

    /**
     * Subclasses must handle null fields themselves; the result goes straight to setText.
     */
    protected abstract CharSequence getText(T attachment);

    @SuppressWarnings("unchecked")
    protected T getAttachment() {
        // Unchecked cast. A holder registered for the wrong attachment type fails with
        // ClassCastException when it binds.
        return (T) message.getAttachment();
    }

    @Override
    protected int getContentResId() {
        // No layout resource is used, because the content view is built in createContentView.
        return 0;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return new TextView(context);
    }

    @Override
    protected void inflateContentView() {
    }

    /**
     * Runs on every bind, so a recycled holder always shows the current message's text.
     */
    @Override
    protected void bindContentView() {
        ((TextView) view).setText(getText(getAttachment()));
    }
}
