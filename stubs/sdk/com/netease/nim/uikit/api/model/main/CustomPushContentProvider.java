// Stand-in for NetEase NIM UIKit's push text source (no push here).
package com.netease.nim.uikit.api.model.main;

public interface CustomPushContentProvider {
}
