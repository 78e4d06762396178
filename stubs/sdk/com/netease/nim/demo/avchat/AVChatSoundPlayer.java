// Stand-in for the NetEase NIM demo's call ringer (no audio here).
package com.netease.nim.demo.avchat;

public class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        NEW_MSG
    }

    private static final AVChatSoundPlayer instance = new AVChatSoundPlayer();

    public static AVChatSoundPlayer instance() {
        return instance;
    }

    public void play(RingerTypeEnum type) {
    }
}
