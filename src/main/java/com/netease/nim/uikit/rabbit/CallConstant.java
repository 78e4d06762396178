package com.netease.nim.uikit.rabbit;

/**
 * Call state shared between the call screens.
 */
public class CallConstant {
    /** Set while the call screen is being torn down. */
    public static boolean destroyFlag;
}
