/*
 * Club details screen driven by two presenters. The club presenter reloads the club on every
 * resume and hands the result to onClubInfo, which fills the header and sets which action buttons
 * the viewer's member and owner flags allow. For members, onClubInfo also asks the member
 * presenter for the member list. That list fills a five-column grid and is the source for the
 * remove screen. Every action waits for clubInfo to arrive, and both presenters are detached on
 * destroy.
 */
package cn.pelletec.chat.module.club.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.R;
import cn.pelletec.chat.module.club.adapter.ClubMemberListAdapter;
import cn.pelletec.chat.mvp.presenter.ClubAvPresenter;
import cn.pelletec.chat.mvp.presenter.ClubMemberPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;
import com.pingan.baselibs.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import contract.ClubAvView;
import contract.ClubMemberView;
import image.ImageLoader;
import intent.ActivityNavigator;
import util.ClickUtils;
import utils.JsonUtils;
import utils.ToastUtil;

/**
 * A club's details ("data" extra = room id): avatar, name, announcement and members. Members may
 * invite friends; the owner also edits the name and announcement and removes members.
 */
public class ClubInfoActivity extends BaseActivity implements ClubAvView, ClubMemberView, BaseQuickAdapter.OnItemClickListener {

    public ImageView iv_head;
    public TextView tv_name;
    public TextView tv_id;
    public TextView tv_notice;
    public TextView tv_list;
    public RecyclerView rv_list;
    public TextView tv_invite;
    public TextView tv_edit_name;
    public TextView tv_edit_notice;
    public TextView tv_remove;

    /**
     * Room id from the "data" extra; when it is null the ID line stays blank and onResume makes no
     * load.
     */
    public String roomId;
    /**
     * Latest club info; it stays null until the first onClubInfo, and the four action buttons do
     * nothing before then.
     */
    public ClubInfo clubInfo;
    /**
     * Last member list received; it starts empty, so a remove tap before the list arrives shows
     * the nothing-to-remove toast.
     */
    public List<MsgUserInfo> members = new ArrayList<>();
    public ClubAvPresenter presenter;
    public ClubMemberPresenter memberPresenter;
    public ClubMemberListAdapter memberAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("俱乐部资料");
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_id = findViewById(R.id.tv_id);
        tv_notice = findViewById(R.id.tv_notice);
        tv_list = findViewById(R.id.tv_list);
        rv_list = findViewById(R.id.rv_list);
        tv_invite = findViewById(R.id.tv_invite);
        tv_edit_name = findViewById(R.id.tv_edit_name);
        tv_edit_notice = findViewById(R.id.tv_edit_notice);
        tv_remove = findViewById(R.id.tv_remove);
        // Only the four action buttons route to onClick below; the header views get no listener.
        for (View v : new View[]{tv_invite, tv_edit_name, tv_edit_notice, tv_remove}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void initDo() {
        roomId = getIntent().getStringExtra("data");
        tv_id.setText(roomId == null ? "" : "ID:" + roomId);
        memberAdapter = new ClubMemberListAdapter();
        memberAdapter.setOnItemClickListener(this);
        // Five member avatars per row.
        rv_list.setLayoutManager(new GridLayoutManager(this, 5));
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setAdapter(memberAdapter);
        // The presenters are built here, and onResume checks presenter for null, so a resume
        // before this point makes no load.
        presenter = new ClubAvPresenter(this);
        memberPresenter = new ClubMemberPresenter(this);
    }

    /** Reloaded on every resume, so the changes made on the edit screens show on return. */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && !TextUtils.isEmpty(roomId)) {
            presenter.loadClubInfo(roomId);
        }
    }

    @Override
    public void onClubInfo(ClubInfo info) {
        clubInfo = info;
        ImageLoader.loadAvatar(info.avatar, iv_head);
        tv_name.setText(info.room_name);
        tv_notice.setText(TextUtils.isEmpty(info.notice) ? "暂无公告" : info.notice);
        // The count comes from the club info, not from the size of the loaded member list.
        tv_list.setText(String.format("成员(%s)", info.member_num));
        boolean owner = info.is_owner == 1;
        // Invite is for any member; editing the name, editing the announcement and removing
        // members are owner-only.
        tv_invite.setVisibility(info.is_member == 1 ? View.VISIBLE : View.GONE);
        tv_edit_name.setVisibility(owner ? View.VISIBLE : View.GONE);
        tv_edit_notice.setVisibility(owner ? View.VISIBLE : View.GONE);
        tv_remove.setVisibility(owner ? View.VISIBLE : View.GONE);
        // The member list is only given to members.
        if (info.is_member == 1) {
            memberPresenter.loadMembers(roomId);
        }
    }

    @Override
    public void onMemberList(List<MsgUserInfo> list) {
        // A null list becomes an empty one, so openRemoveMembers can always iterate members.
        members = list == null ? new ArrayList<>() : list;
        // The adapter gets its own copy, so changes to its data do not alter members.
        memberAdapter.setNewData(new ArrayList<>(members));
    }

    /**
     * Active members are not shown on this screen, so this callback is left empty.
     */
    @Override
    public void onActiveMemberList(List<MsgUserInfo> list) {
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgUserInfo item = (MsgUserInfo) adapter.getItem(position);
        // Entries without a user id, and repeated fast taps, are ignored.
        if (item == null || TextUtils.isEmpty(item.userid) || ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openFriendDetails(this, item.userid);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on other views, and any tap before club info arrives, go to the base handler.
        if (clubInfo == null || (id != R.id.tv_invite && id != R.id.tv_edit_name && id != R.id.tv_edit_notice && id != R.id.tv_remove)) {
            super.onClick(v);
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (id == R.id.tv_invite) {
            ActivityNavigator.openClubInvite(this, roomId);
        } else if (id == R.id.tv_edit_name) {
            // Mode 1 edits the name and mode 2 the announcement; a null value is passed as an
            // empty string.
            ActivityNavigator.openClubTextEdit(this, roomId, clubInfo.room_name == null ? "" : clubInfo.room_name, 1);
        } else if (id == R.id.tv_edit_notice) {
            ActivityNavigator.openClubTextEdit(this, roomId, clubInfo.notice == null ? "" : clubInfo.notice, 2);
        } else {
            openRemoveMembers();
        }
    }

    /** The remove screen gets every member except the owner, as a JSON array. */
    public void openRemoveMembers() {
        // Builds ClubMemberInfo entries from the cached members, each tagged with this room id;
        // for example, five members including the owner yield four entries.
        List<ClubMemberInfo> list = new ArrayList<>();
        for (MsgUserInfo member : members) {
            // Members without an id are skipped along with the owner, so the owner is never
            // offered for removal.
            if (member.userid == null || member.userid.equals(clubInfo.owner)) {
                continue;
            }
            ClubMemberInfo info = new ClubMemberInfo();
            info.userid = member.userid;
            info.roomid = roomId;
            info.avatar = member.avatar;
            info.nickname = member.nickname;
            list.add(info);
        }
        // If no one but the owner is left, a toast says nothing can be removed and the remove
        // screen is not opened.
        if (list.isEmpty()) {
            ToastUtil.show("暂无可移除的成员");
            return;
        }
        ActivityNavigator.openClubMemberRemove(this, JsonUtils.toJson(list));
    }

    @Override
    public void onDestroy() {
        // Both presenters were created in initDo; the null checks cover a destroy that happens
        // before initDo ran.
        if (presenter != null) {
            presenter.detachView();
        }
        if (memberPresenter != null) {
            memberPresenter.detachView();
        }
        super.onDestroy();
    }
}
