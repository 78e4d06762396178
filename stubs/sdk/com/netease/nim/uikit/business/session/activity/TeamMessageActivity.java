// Stand-in for NetEase NIM UIKit's team chat screen, with the app's member dialog and @-mention.
package com.netease.nim.uikit.business.session.activity;

import android.app.AlertDialog;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamMessageActivity extends BaseMessageActivity {

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected SessionCustomization getCustomization() {
        return NimUIKit.getCommonTeamSessionCustomization();
    }

    public void showPersonalInfoDialog(String account) {
        new AlertDialog.Builder(this).setTitle(displayName(account)).setMessage(account)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Puts "@name " for the message's sender into the text box. */
    public void aitUser(IMMessage message) {
        messageEditText.append("@" + displayName(message.getFromAccount()) + " ");
    }
}
