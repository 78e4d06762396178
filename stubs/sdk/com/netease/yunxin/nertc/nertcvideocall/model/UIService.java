// Stand-in for the NetEase NERTC call kit's UI hooks that the app supplies.
package com.netease.yunxin.nertc.nertcvideocall.model;

import android.content.Context;

import java.util.List;

public interface UIService {
    int getNotificationIcon();

    int getNotificationSmallIcon();

    void startContactSelector(Context context, String ownAccount, List<String> memberAccounts, int requestCode);

    Class getOneToOneAudioChat();

    Class getGroupVideoChat();

    Class getOneToOneVideoChat();
}
