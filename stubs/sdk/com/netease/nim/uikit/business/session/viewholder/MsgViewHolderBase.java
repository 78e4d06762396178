// Stand-in for NetEase NIM UIKit's message view holder base: makes and fills the content view of one chat-screen message.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Subclasses need a public no-arg constructor; the chat screen makes one holder per shown message.
 */
public abstract class MsgViewHolderBase {

    protected Context context;
    protected IMMessage message;
    /** The content view, made from getContentResId(). */
    protected View view;

    /** Layout of the message content. */
    protected abstract int getContentResId();

    /** Looks up the content's views, after the view is made. */
    protected abstract void inflateContentView();

    /** Fills the views from the message. */
    protected abstract void bindContentView();

    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(getContentResId(), parent, false);
    }

    /** A click on the content. */
    protected void onItemClick() {
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public final View getView(Context context, ViewGroup parent, IMMessage message) {
        this.context = context;
        this.message = message;
        view = createContentView(parent);
        view.setOnClickListener(v -> onItemClick());
        inflateContentView();
        bindContentView();
        return view;
    }
}
