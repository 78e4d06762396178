// Stand-in for the NetEase NIM demo's chat-room setup (no chat rooms here).
package com.netease.nim.demo.chatroom;

public class ChatRoomSessionHelper {

    public static void init() {
    }
}
