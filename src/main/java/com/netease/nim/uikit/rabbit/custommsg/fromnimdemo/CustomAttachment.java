/*
 * toJson puts the runtime simple class name under cmd and this object's Gson tree under data. The
 * same JSON is written whether send is true or false.
 */
package com.netease.nim.uikit.rabbit.custommsg.fromnimdemo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom attachments. The JSON is {"cmd": simple class name, "data": fields},
 * which CustomMsgParser maps back to the class.
 */
public abstract class CustomAttachment implements MsgAttachment {
    /**
     * Shared with CustomMsgParser, so writing and reading use the same Gson settings.
     */
    public static final Gson GSON = new Gson();

    @Override
    public String toJson(boolean send) {
        JsonObject json = new JsonObject();
        json.addProperty("cmd", getClass().getSimpleName());
        json.add("data", GSON.toJsonTree(this));
        return json.toString();
    }
}
