// Stand-in for NetEase NIM UIKit's view holder registry: picks a message's holder by its attachment class.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderFactory {

    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> byAttachment = new HashMap<>();
    private static final Map<String, Class<? extends MsgViewHolderBase>> byTextExt = new HashMap<>();

    public static void register(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> holder) {
        byAttachment.put(attachment, holder);
    }

    public static void registerCommonText(String textExt, Class<? extends MsgViewHolderBase> holder) {
        byTextExt.put(textExt, holder);
    }

    /**
     * An attachment with a public String field text_ext that has a common-text holder gets that one;
     * else the holder of its class or nearest superclass; else the text holder.
     */
    public static MsgViewHolderBase create(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        Class<? extends MsgViewHolderBase> holder = null;
        if (attachment != null) {
            holder = byTextExt.get(textExt(attachment));
            for (Class<?> c = attachment.getClass(); holder == null && c != null; c = c.getSuperclass()) {
                holder = byAttachment.get(c);
            }
        }
        try {
            return (holder != null ? holder : MsgViewHolderText.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + holder, e);
        }
    }

    private static String textExt(MsgAttachment attachment) {
        try {
            Object value = attachment.getClass().getField("text_ext").get(attachment);
            return value instanceof String ? (String) value : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
