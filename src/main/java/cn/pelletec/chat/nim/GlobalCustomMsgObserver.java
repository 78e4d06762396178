/*
 * Receives message batches from the IM service and handles the custom attachments of incoming
 * messages, whatever screen is open. dispatch also serves the custom-notification observer, so
 * both delivery paths handle the same attachment types the same way.
 */
package cn.pelletec.chat.nim;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import cn.pelletec.chat.module.blogs.TipsManager;
import cn.pelletec.chat.module.fastav.FastVideoFloatDialog;
import lifecycle.ActivityHolder;

/**
 * Acts on the custom messages that arrive for the logged-in account wherever the user is: blog
 * tips go to TipsManager, a fast-match video invite opens its dialog on the top screen.
 */
public class GlobalCustomMsgObserver implements Observer<List<IMMessage>> {

    @Override
    public void onEvent(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            // Messages the account sent itself are skipped, so a fast-match invite it sent never
            // opens a dialog for itself.
            if (message.getDirect() == MsgDirectionEnum.In) {
                dispatch(message.getAttachment());
            }
        }
    }

    /**
     * dispatch is static and package-visible so the notification observer can reuse it. Other
     * attachment types, including null, are ignored.
     */
    static void dispatch(MsgAttachment attachment) {
        if (attachment instanceof ToolTipsMsg) {
            TipsManager.getInstance().onTipReceived((ToolTipsMsg) attachment);
        } else if (attachment instanceof FastVideoInviteMsg) {
            // The dialog goes onto whichever activity is on top when the invite arrives.
            Activity top = ActivityHolder.getInstance().getTopActivity();
            // A fragment manager needs a FragmentActivity that is still running. Otherwise the
            // invite is dropped and not shown later.
            if (top instanceof FragmentActivity && !top.isFinishing()) {
                new FastVideoFloatDialog().withInviteMsg((FastVideoInviteMsg) attachment)
                        .show(((FragmentActivity) top).getSupportFragmentManager(), null);
            }
        }
    }
}
