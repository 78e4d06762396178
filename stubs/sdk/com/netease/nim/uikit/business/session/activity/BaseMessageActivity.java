// Stand-in for NetEase NIM UIKit's chat screen: the session's messages, a text box and a send button over the IM stand-in.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageActivity extends FragmentActivity {

    /** The other account of a P2P session, or the team id. */
    public static final String EXTRA_ACCOUNT = "account";
    /**
     * This stub queries only the newest 100 messages, once, when the screen is created. NIM
     * UIKit's message list instead loads older history as the user scrolls up.
     */
    private static final int HISTORY_LIMIT = 100;

    protected String sessionId;
    protected EditText messageEditText;
    protected final List<IMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private final Observer<List<IMMessage>> incomingObserver = this::onIncoming;

    public static void start(Context context, Class<? extends BaseMessageActivity> screen, String sessionId) {
        Intent intent = new Intent(context, screen).putExtra(EXTRA_ACCOUNT, sessionId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected abstract SessionTypeEnum getSessionType();

    protected abstract SessionCustomization getCustomization();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(displayName(sessionId));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        ListView list = new ListView(this);
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        SessionCustomization customization = getCustomization();
        if (customization != null) {
            addCallButton(bar, "语音", customization.onVoiceCallButtonClickListener);
            addCallButton(bar, "视频", customization.onVideoCallButtonClickListener);
            SessionCustomization.GiftButtonClickListener gift = customization.onSendGiftButtonClickListener;
            addCallButton(bar, "礼物", gift == null ? null : (activity, view, session) -> gift.onClick(activity, session, null, null, null));
        }
        // This stub's input bar can send only plain text. NIM UIKit's chat screen also has voice
        // recording, an emoji panel and a panel of further actions.
        messageEditText = new EditText(this);
        bar.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        NIMClient.getService(MsgService.class).queryMessageList(sessionId, getSessionType(), 0, HISTORY_LIMIT)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        messages.addAll(result);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, getSessionType());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onDestroy();
    }

    protected String displayName(String account) {
        UserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        return info != null && info.getName() != null ? info.getName() : account;
    }

    private void addCallButton(LinearLayout bar, String text, SessionCustomization.ExtraButtonClickListener listener) {
        if (listener != null) {
            Button button = new Button(this);
            button.setText(text);
            // Narrow, so the message box keeps its room beside them.
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            button.setOnClickListener(v -> listener.onClick(this, v, sessionId));
            bar.addView(button);
        }
    }

    private void sendText() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(sessionId, getSessionType(), text), false);
        messageEditText.setText("");
    }

    private void onIncoming(List<IMMessage> incoming) {
        runOnUiThread(() -> {
            for (IMMessage message : incoming) {
                if (message.getSessionType() == getSessionType() && TextUtils.equals(message.getSessionId(), sessionId)
                        && !messages.contains(message)) {
                    messages.add(message);
                }
            }
            NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, getSessionType());
            adapter.notifyDataSetChanged();
        });
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public IMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IMMessage message = messages.get(position);
            LinearLayout row = new LinearLayout(BaseMessageActivity.this);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(message.getDirect() == MsgDirectionEnum.In ? Gravity.START : Gravity.END);
            // The sender's name stands for the avatar.
            TextView avatar = new TextView(BaseMessageActivity.this);
            avatar.setText(displayName(message.getFromAccount()));
            avatar.setOnClickListener(v -> {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) {
                    listener.onAvatarClicked(BaseMessageActivity.this, message);
                }
            });
            avatar.setOnLongClickListener(v -> {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) {
                    listener.onAvatarLongClicked(BaseMessageActivity.this, message);
                }
                return true;
            });
            row.addView(avatar);
            row.addView(MsgViewHolderFactory.create(message).getView(BaseMessageActivity.this, row, message));
            return row;
        }
    }
}
