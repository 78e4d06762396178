// Stand-in for the NetEase NIM demo's start-up registrations (broadcasts and push settings; none here).
package com.netease.nim.demo;

public class NIMInitManager {

    private static final NIMInitManager instance = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
    }
}
