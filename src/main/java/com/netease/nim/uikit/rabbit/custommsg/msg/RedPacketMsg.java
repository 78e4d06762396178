/*
 * Gson sends id and msg as plain fields under data.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

/**
 * A team red packet: its id and remark.
 */
public class RedPacketMsg extends BaseCustomMsg {
    public String id;
    public String msg;
}
