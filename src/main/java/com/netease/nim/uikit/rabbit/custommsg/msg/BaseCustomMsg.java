package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.netease.nim.uikit.rabbit.custommsg.fromnimdemo.CustomAttachment;

/**
 * Base of the app's own custom messages.
 */
public abstract class BaseCustomMsg extends CustomAttachment {
}
