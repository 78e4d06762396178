// Stand-in for the NetEase NERTC media engine's options (no media here).
package com.netease.lava.nertc.sdk;

public class NERtcOption {
    public int logLevel;
}
