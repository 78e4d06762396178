// Stand-in for NetEase NIM UIKit's drag-to-clear unread badge manager (no badges here).
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {

    private static final DropManager instance = new DropManager();

    public static DropManager getInstance() {
        return instance;
    }

    public void destroy() {
    }
}
