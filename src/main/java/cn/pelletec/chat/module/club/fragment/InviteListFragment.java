/*
 * Shows one page of friends who can be invited, as a vertical list built in code. The "type"
 * argument picks the source: 3 loads fans and 2 loads followed users, both in pages of 20 with
 * load-more. Any other type, including the default 1, only searches by keyword and has no
 * load-more. FriendListPresenter answers through showFriends, showEmptyText and onTipMsg. Tapping
 * an item's invite button calls inviteFriend with the "data" argument and the friend's user id,
 * and tapping elsewhere on the item opens the friend's details.
 */
package cn.pelletec.chat.module.club.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.R;
import cn.pelletec.chat.module.club.adapter.ClubInviteAdapter;
import cn.pelletec.chat.mvp.presenter.FriendListPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.Friend;

import intent.ActivityNavigator;

import java.util.List;

import contract.FriendListView;

import util.ClickUtils;
import utils.ToastUtil;

public class InviteListFragment extends BasePagerFragment implements FriendListView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public int type;
    public String keyword;
    public String data;

    /**
     * Counts the items already requested. At 0 the next result replaces the list, and above 0 it
     * is appended.
     */
    public int offset;

    public RecyclerView recyclerView;
    public ClubInviteAdapter adapter;
    public TextView emptyView;
    public FriendListPresenter presenter;

    /**
     * Makes getContentView build the views once and return the same RecyclerView on every later
     * call.
     */
    public boolean viewCreated;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        if (!viewCreated) {
            recyclerView = new RecyclerView(getContext());
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            emptyView = new TextView(getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyView.setLayoutParams(lp);
            emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new ClubInviteAdapter();
            // showEmptyText fills this TextView with its tip.
            adapter.setEmptyView(emptyView);
            adapter.setOnItemChildClickListener(this);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            viewCreated = true;
        }
        return recyclerView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        // The presenter is created here, so loadData, setKeyword's search and the click handlers
        // all rely on initDo having run.
        presenter = new FriendListPresenter(this);
        // Only the follow and fan lists page, because a keyword search returns one result set.
        if (type != 1) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
        loadData();
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        // When "type" is absent it falls back to 1, the search mode.
        type = bundle.getInt("type", 1);
        data = bundle.getString("data");
    }

    /**
     * Before initDo the keyword is stored for loadData to use, and after initDo the search runs at
     * once.
     */
    public void setKeyword(String keyword) {
        if (presenter != null) {
            presenter.searchFriends(keyword);
        } else {
            this.keyword = keyword;
        }
    }

    public final void loadData() {
        if (type == 3) {
            presenter.loadFriends("funs", String.valueOf(offset));
        } else if (type == 2) {
            presenter.loadFriends("follow", String.valueOf(offset));
        } else if (!TextUtils.isEmpty(keyword)) {
            presenter.searchFriends(keyword);
        }
    }

    @Override
    public void onRealVisible(boolean isFragmentVisible, boolean isReallyVisible) {

    }

    @Override
    public void showFriends(List<Friend> list) {
        // For example, the first result arrives at offset 0 and replaces the data. Later results
        // are appended, an empty page ends load-more, and a null list marks load-more as failed.
        if (offset > 0) {
            if (list != null) {
                if (list.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.addData(list);
            } else {
                adapter.loadMoreFail();
            }
        } else {
            adapter.setNewData(list);
        }
        // For list types the offset only advances on a non-null result, for example 0 to 20 to 40,
        // so a failed page is requested again.
        if (list != null && type != 1) {
            offset += 20;
        }
    }

    @Override
    public void showEmptyText(String tip) {
        // Clearing the data makes the adapter show the empty view, now carrying the tip.
        adapter.setNewData(null);
        emptyView.setText(tip);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // ClickUtils drops taps that come too soon after the last one.
        if (ClickUtils.isFastClick()){
            return;
        }
        if(view.getId() == R.id.tv_invite){
            Friend friend = (Friend) adapter.getItem(position);
            presenter.inviteFriend(data, friend.realmGet$userid());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()){
            return;
        }
        Friend friend = (Friend) adapter.getItem(position);
        ActivityNavigator.openFriendDetails(getActivity(), friend.realmGet$userid());
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

}
