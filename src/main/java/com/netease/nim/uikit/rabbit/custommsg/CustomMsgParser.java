/*
 * Holds a fixed table from simple class name to attachment class, built once in the static block.
 * parse reads cmd, looks up the class and lets the shared Gson fill it from data. A new attachment
 * class must be added to the array, or its messages come back as null.
 */
package com.netease.nim.uikit.rabbit.custommsg;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.rabbit.custommsg.fromnimdemo.CustomAttachment;
import com.netease.nim.uikit.rabbit.custommsg.fromnimdemo.StickerAttachment;
import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.NimUserInfoMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.RichTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TipsUrlTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the JSON written by CustomAttachment.toJson back into its class; null for a cmd it does
 * not know or a JSON it cannot read.
 */
public class CustomMsgParser<T> implements MsgAttachmentParser {
    /**
     * Keyed by getSimpleName to match what CustomAttachment.toJson writes. Two classes with the
     * same simple name would collide, and the later put would win.
     */
    private static final Map<String, Class<? extends CustomAttachment>> TYPES = new HashMap<>();

    static {
        Class<?>[] types = {CommonTextMsg.class, GiftChatMsg.class, FastVideoInviteMsg.class, LiveDiceMsg.class,
                NimUserInfoMsg.class, RedPacketMsg.class, RichTextMsg.class, TipsTextMsg.class, TipsUrlTextMsg.class,
                ToolTipsMsg.class, StickerAttachment.class};
        for (Class<?> type : types) {
            // The array is Class<?>, so the compiler does not check it. A listed class that is not
            // a CustomAttachment throws ClassCastException when this class loads.
            TYPES.put(type.getSimpleName(), type.asSubclass(CustomAttachment.class));
        }
    }

    @Override
    public MsgAttachment parse(String json) {
        try {
            // For example, {"cmd":"RichTextMsg","data":{"msg":"<b>hi</b>"}} gives a RichTextMsg
            // whose msg is "<b>hi</b>".
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            Class<? extends CustomAttachment> type = TYPES.get(object.get("cmd").getAsString());
            return type == null ? null : CustomAttachment.GSON.fromJson(object.get("data"), type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
