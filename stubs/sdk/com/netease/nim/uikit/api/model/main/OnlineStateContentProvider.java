// Stand-in for NetEase NIM UIKit's online-state text source (no online states here).
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
}
