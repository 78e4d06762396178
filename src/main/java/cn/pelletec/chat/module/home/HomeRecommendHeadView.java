/*
 * Shows recommended friends in a horizontal list and pages through them five at a time. The owner
 * calls setRecommendList with the first page, which sets offset to 5. Each click on the reset
 * button asks RecommendPresenter for the five entries at offset. The presenter reports back
 * through appendRecommendList, which replaces the list and moves offset up by 5. Tapping a friend
 * saves that friend to Realm, then opens either the friend's route target or the friend's details
 * page. An empty or null page hides the whole header.
 */
package cn.pelletec.chat.module.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.module.home.adapter.HomeTopAdapter;
import cn.pelletec.chat.mvp.presenter.RecommendPresenter;
import cn.pelletec.chat.widget.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.Friend;

import route.RouteHelper;
import intent.ActivityNavigator;
import io.realm.Realm;
import data.RealmManager;

import java.util.List;

import contract.HomeListView;

import util.ClickUtils;
import utils.DensityUtils;
import app.sdk.EventTracker;

public class HomeRecommendHeadView extends BaseFrameView implements HomeListView, BaseQuickAdapter.OnItemClickListener {

    @BindView
    public RecyclerView rv_recommend;
    public RecommendPresenter recommendPresenter;
    public HomeTopAdapter adapter;
    /**
     * Start index of the next page to request. It advances by 5 for each non-null page that
     * arrives, so after the first page and two resets it is 15.
     */
    public int offset;
    /**
     * Optional. When set, it is told before the view leaves the screen on an item tap.
     */
    public ItemClickStateListener itemClickStateCallback;

    public HomeRecommendHeadView(@NonNull Context context) {
        super(context);
    }

    public HomeRecommendHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecommendHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.head_home_recommend;
    }

    @Override
    public void init() {
        super.init();
        // Focus is turned off on the header and its list, so neither takes focus when the header
        // is laid out.
        setFocusableInTouchMode(false);
        rv_recommend.setOverScrollMode(OVER_SCROLL_NEVER);
        rv_recommend.setFocusable(false);
        rv_recommend.setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_recommend.setLayoutManager(layoutManager);
        // The decoration gets 5 and 8dp converted to pixels for the current screen density.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, DensityUtils.dp2px(8.0F), true);
        rv_recommend.addItemDecoration(decoration);

        adapter = new HomeTopAdapter();
        adapter.setOnItemClickListener(this);
        rv_recommend.setAdapter(adapter);
        // The presenter is created last and gets this view as its HomeListView, so any result it
        // delivers finds the adapter already set up.
        recommendPresenter = new RecommendPresenter(this);
    }

    /**
     * Messages from the presenter are ignored; failures show only as an unchanged or hidden list.
     */
    @Override
    public void onTipMsg(String msg) {

    }

    @OnClick
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Asks for 5 friends starting at the current offset; with offset 5 this fetches entries 5
        // to 9.
        recommendPresenter.loadRecommendList(offset, 5);
        EventTracker.trackEvent(getContext(), "RecommendList_ChangeIt_Click");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the view lives in an Activity; a non-Activity context would throw here
        // rather than reach the null check.
        Activity activity = (Activity) getContext();
        if (activity == null) return;
        Friend friend = this.adapter.getItem(position);
        // The tap is tracked even when no friend is found at that position.
        EventTracker.trackEvent(getContext(), "RecommendList_Head_Click");
        if (friend == null) return;
        if (itemClickStateCallback != null) {
            // Tells the owner to skip its next automatic refresh, since this tap is about to leave
            // the screen.
            itemClickStateCallback.skipNextAutoRefresh();
        }
        // The friend is written to Realm, inserted or updated by primary key, before any
        // navigation starts.
        RealmManager.getInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(friend);
            }
        });
        // A non-empty new_target wins; otherwise the details page opens by userid.
        if (!TextUtils.isEmpty(friend.realmGet$new_target())) {
            RouteHelper.openTarget(activity, friend.realmGet$new_target());
        } else {
            ActivityNavigator.openFriendDetails(activity, friend.realmGet$userid());
        }
    }

    public void setItemClickStateCallback(ItemClickStateListener callback) {
        this.itemClickStateCallback = callback;
    }

    /**
     * Resets paging. For example, an initial list of five gives offset 0 + 5 = 5, so the first
     * reset requests from index 5.
     */
    public void setRecommendList(List<Friend> list) {
        offset = 0;
        if (list != null) {
            offset += 5;
            // A non-null empty list still advances offset but hides the header.
            if (list.isEmpty()) {
                setVisibility(GONE);
            } else {
                adapter.setNewData(list);
                setVisibility(VISIBLE);
            }
        } else {
            setVisibility(GONE);
        }

    }

    @Override
    public void appendRecommendList(List<Friend> list) {
        if (list != null) {
            offset += 5;
            if (list.isEmpty()) {
                setVisibility(GONE);
            } else {
                adapter.setNewData(list);
                setVisibility(VISIBLE);
            }
        } else {
            setVisibility(GONE);
        }
    }

}
