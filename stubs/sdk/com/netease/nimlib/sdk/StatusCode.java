// Stand-in for the NetEase NIM SDK's online status codes.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * The real enum has many more states.
     */
    KICKOUT(7);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
