// Stand-in for the NetEase NIM demo's push text source (no push here).
package com.netease.nim.demo.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;

public class DemoPushContentProvider implements CustomPushContentProvider {
}
