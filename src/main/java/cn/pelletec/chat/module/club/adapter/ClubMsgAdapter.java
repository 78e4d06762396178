/*
 * Renders each IM message of the club session as a row. The row's alignment shows the message's
 * direction. The sender's display name sits above a content view built by the chat kit's message
 * view holder factory. Taps and long taps on the name are forwarded to the global session
 * listener, when one is registered.
 */
package cn.pelletec.chat.module.club.adapter;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import cn.pelletec.chat.R;

/**
 * Messages of a club's team session, oldest first. The sender's name stands for the avatar: a tap
 * or a long tap goes to the chat kit's session listener, as in the other chat screens.
 */
public class ClubMsgAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    public ClubMsgAdapter() {
        super(R.layout.item_club_msg);
    }

    @Override
    public void convert(BaseViewHolder helper, IMMessage item) {
        ((LinearLayout) helper.itemView).setGravity(item.getDirect() == MsgDirectionEnum.In ? Gravity.START : Gravity.END);
        helper.setText(R.id.tv_name, displayName(item.getFromAccount()));
        // The listeners are set again on every bind, so a recycled row reports the message it now
        // shows.
        helper.getView(R.id.tv_name).setOnClickListener(v -> {
            SessionEventListener listener = NimUIKit.getSessionListener();
            if (listener != null) {
                listener.onAvatarClicked(mContext, item);
            }
        });
        helper.getView(R.id.tv_name).setOnLongClickListener(v -> {
            SessionEventListener listener = NimUIKit.getSessionListener();
            if (listener != null) {
                listener.onAvatarLongClicked(mContext, item);
            }
            // Returning true consumes the long tap, so it is not also handled as a click.
            return true;
        });
        FrameLayout content = helper.getView(R.id.fl_content);
        // A recycled row still holds the previous message's view, so it is cleared before the new
        // one is added.
        content.removeAllViews();
        content.addView(MsgViewHolderFactory.create(item).getView(mContext, content, item));
    }

    /**
     * Falls back to the raw account id when there is no user info or the user has no name.
     */
    public static String displayName(String account) {
        UserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        return info != null && info.getName() != null ? info.getName() : account;
    }
}
