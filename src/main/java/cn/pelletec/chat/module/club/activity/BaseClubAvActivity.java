/*
 * Runs a club room whose id is also its IM team id. `initView` wires the input panel, so the
 * layout fields must be set before it runs. `initDo` reads the room id, loads up to
 * `HISTORY_LIMIT` stored team messages, clears the team's unread count and registers the incoming
 * observer. A missing id stops before all of these. Sending is two steps: the presenter reports
 * the text to the server, and only `onClubMessageSent` sends it through the IM. Incoming batches
 * are filtered to this room, deduplicated against the adapter and appended. Club info is reloaded
 * on each resume. Every click action requires a room id.
 */
package cn.pelletec.chat.module.club.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.R;
import cn.pelletec.chat.module.club.ClubInputPanel;
import cn.pelletec.chat.module.club.adapter.ClubMsgAdapter;
import cn.pelletec.chat.mvp.presenter.ClubAvPresenter;

import com.dalretec.modellib.data.model.club.ClubInfo;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import contract.ClubAvView;
import image.ImageLoader;
import intent.ActivityNavigator;
import util.ClickUtils;
import utils.ToastUtil;

/**
 * A club's room: its team chat (history and new messages from the IM, sending through the server
 * first), the club header and, for the owner, the entry to the join requests. The "data" extra is
 * the room id, which is also the team id.
 */
public abstract class BaseClubAvActivity extends BaseTeamActivity implements ClubAvView {

    /**
     * Request code for the member picker. `onActivityResult` only handles this code.
     */
    public static final int REQUEST_AIT = 11;
    public static final int HISTORY_LIMIT = 100;

    public RelativeLayout rl_apply;
    public TextView tv_manager_tips;
    public ImageView iv_host;
    public TextView tv_level;
    public ImageView iv_level;
    public View rlRoot;
    public RecyclerView messageListView;
    public ViewGroup container;
    public ClubInputPanel inputPanel;
    public GlobalAnimView globalAnimView;

    public EditText et_content;
    public String roomId;
    public ClubInfo clubInfo;
    public ClubAvPresenter presenter;
    public ClubMsgAdapter adapter;
    public final Observer<List<IMMessage>> incomingObserver = this::onIncomingMessages;

    @Override
    public void initView() {
        setBack();
        setTitle("俱乐部");
        // Views are looked up inside `inputPanel`, so it must be assigned before `initView` runs.
        et_content = inputPanel.findViewById(R.id.et_content);
        inputPanel.findViewById(R.id.btn_send).setOnClickListener(v -> sendText());
    }

    @Override
    public void initDo() {
        roomId = getIntent().getStringExtra("data");
        presenter = new ClubAvPresenter(this);
        adapter = new ClubMsgAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacks the list from the bottom, so a short chat sits above the input bar like a
        // conversation.
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        messageListView.setAdapter(adapter);
        // Without a room id, no history, unread clearing or observer is set up. `sendText` and
        // `click` also return early in that case.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        NIMClient.getService(MsgService.class).queryMessageList(roomId, SessionTypeEnum.Team, 0, HISTORY_LIMIT)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        // Copied into a new list, so the adapter holds its own growable list for
                        // later `addData` calls.
                        adapter.setNewData(new ArrayList<>(result));
                        scrollToLast();
                    }

                    // Failures leave the list empty. New messages still arrive through the
                    // observer.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        // Marks the team session as read on entry.
        NIMClient.getService(MsgService.class).clearUnreadCount(roomId, SessionTypeEnum.Team);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
    }

    /** Reloaded on every resume, so edits made on the club's other screens show on return. */
    @Override
    public void onResume() {
        super.onResume();
        // The presenter is null before `initDo`, so a resume that comes first skips the load.
        if (presenter != null && !TextUtils.isEmpty(roomId)) {
            presenter.loadClubInfo(roomId);
        }
    }

    @Override
    public void onClubInfo(ClubInfo info) {
        clubInfo = info;
        setTitle(info.room_name);
        ImageLoader.loadAvatar(info.avatar, iv_host);
        // The member count is formatted with "%s", so it prints whatever `member_num` holds,
        // followed by the unit text.
        tv_level.setText(String.format("%s人", info.member_num));
        // The join-request entry shows only when `is_owner` is exactly 1.
        rl_apply.setVisibility(info.is_owner == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
    }

    public void sendText() {
        // The fast-click check drops double taps before a second server request can start.
        if (ClickUtils.isFastClick() || TextUtils.isEmpty(roomId)) {
            return;
        }
        // The text is trimmed, so input made only of spaces is never sent.
        String text = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        presenter.sendMessage(roomId, text);
    }

    @Override
    public void onClubMessageSent(String content) {
        // The box is cleared only after the server accepted the text, so a failed send keeps it
        // for another try.
        et_content.setText("");
        // The IM message is built from the content the server step returned. The second argument,
        // false, sends it as a new message, not a resend.
        NIMClient.getService(MsgService.class)
                .sendMessage(MessageBuilder.createTextMessage(roomId, SessionTypeEnum.Team, content), false);
    }

    /** Called by the IM on the thread that sent or saved the messages. */
    public void onIncomingMessages(List<IMMessage> messages) {
        runOnUiThread(() -> {
            // Batches can arrive after the screen started finishing, or before `initDo` built the
            // adapter; both are dropped.
            if (adapter == null || isFinishing()) {
                return;
            }
            List<IMMessage> mine = new ArrayList<>();
            for (IMMessage message : messages) {
                // Keeps only team messages of this room that the adapter does not already contain.
                // For example, a batch of 3 with one message from another team appends 2. Each
                // `contains` call scans the whole list.
                if (message.getSessionType() == SessionTypeEnum.Team && TextUtils.equals(message.getSessionId(), roomId)
                        && !adapter.getData().contains(message)) {
                    mine.add(message);
                    // A gift attachment also plays its animation, once for each newly added
                    // message.
                    if (message.getAttachment() instanceof GiftChatMsg) {
                        globalAnimView.showGiftAnim((GiftChatMsg) message.getAttachment());
                    }
                }
            }
            if (mine.isEmpty()) {
                return;
            }
            // The append, scroll and unread clear happen only when something was added, so
            // unrelated batches leave the list and the count alone.
            adapter.addData(mine);
            scrollToLast();
            NIMClient.getService(MsgService.class).clearUnreadCount(roomId, SessionTypeEnum.Team);
        });
    }

    public void scrollToLast() {
        // Skipped on an empty list, where the last position would be -1.
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** A long tap on a member's avatar puts "@name " into the text box. */
    public void aitUser(IMMessage message) {
        insertAit(ClubMsgAdapter.displayName(message.getFromAccount()));
    }

    public void insertAit(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Appends at the end of the text, not at the cursor. For example, "hi" with name "Amy"
        // becomes "hi@Amy ".
        et_content.append("@" + name + " ");
        et_content.requestFocus();
    }

    /** A tap on a member's avatar in the room opens the member's profile. */
    @Override
    public void onTeamMessage(String account) {
        if (!TextUtils.isEmpty(account)) {
            ActivityNavigator.openFriendDetails(this, account);
        }
    }

    public void click(View view) {
        // Every branch below requires a room id, including closing the room.
        if (ClickUtils.isFastClick() || TextUtils.isEmpty(roomId)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.rl_apply) {
            ActivityNavigator.openClubApplyList(this, roomId);
        } else if (id == R.id.rl_club_av_click) {
            ActivityNavigator.openClubInfo(this, roomId);
        } else if (id == R.id.tv_club_av_click) {
            // The member picker answers with the chosen member's nick.
            startActivityForResult(new Intent(this, ClubMemberActivity.class).putExtra("data", roomId), REQUEST_AIT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inserts a name only when the picker answered OK and set `EXTRA_AIT`. A null or empty
        // nick is ignored by `insertAit`.
        if (requestCode == REQUEST_AIT && resultCode == RESULT_OK && data != null && data.getBooleanExtra("EXTRA_AIT", false)) {
            insertAit(data.getStringExtra("nick"));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before teardown, so no later batch reaches this activity.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        // The presenter is null if `initDo` never ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
