/*
 * Shows the user's clubs in a list, reloads them from ClubListPresenter each time the screen
 * resumes, and opens a route when a row is tapped. Non-empty results go back through the presenter
 * with recent contacts before they are displayed. A recent-contact observer, registered in initDo
 * and removed in onDestroy, merges incoming updates into the rows on screen. A title-bar action
 * opens club creation.
 */
package cn.pelletec.chat.module.club.activity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelletec.chat.module.club.adapter.ClubListAdapter;
import cn.pelletec.chat.mvp.presenter.ClubListPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.club.ClubListInfo;

import contract.ClubListView;

import java.util.List;

import intent.ActivityNavigator;

import route.RouteHelper;

import util.ClickUtils;

/*
* 俱乐部列表页面
* */
public class ClubListActivity extends BaseActivity implements ClubListView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_club_list)
    public RecyclerView rv_club_list;
    public ClubListPresenter presenter;
    public ClubListAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_list;
    }

    @Override
    public void initView() {
        getTitleBar().setTitleText("私人俱乐部");
        setBack();
    }

    @Override
    public void initDo() {
        presenter = new ClubListPresenter(this);
        rv_club_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClubListAdapter();
        rv_club_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Registered only after presenter and adapter exist, because the observer uses both as
        // soon as an event arrives.
        observeRecentContacts(true);
        setTitleRightText("创建俱乐部", R.color.pink, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openClubCreate(ClubListActivity.this);
            }
        });
    }

    /**
     * 注册或注销最近联系人监听
     */
    public final void observeRecentContacts(boolean register) {
        // The same observer field is passed for both register and unregister, so the unregister
        // call matches the earlier registration.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
    }

    public Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {

            // Passes the list the adapter currently holds, then redraws all rows, since no changed
            // positions are reported back.
            presenter.mergeRecentContacts(recentContacts, adapter.getData(), false);
            adapter.notifyDataSetChanged();
        }
    };


    @Override
    public void onClubList(List<ClubListInfo> clubListInfos) {
        // A null or empty result is shown directly and clears the list; only a non-empty one goes
        // to the presenter's loadRecentContacts, and showClubList is the callback that puts a
        // finished list on screen.
        if (clubListInfos == null || clubListInfos.isEmpty()) {
            adapter.setNewData(clubListInfos);
        } else {
            presenter.loadRecentContacts(clubListInfos);
        }
    }

    @Override
    public void showClubList(List<ClubListInfo> clubListInfoList) {
        adapter.setNewData(clubListInfoList);
    }

    @Override
    public void onRecentContacts(List<RecentContact> recentContacts) {

    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean showTitleBar() {
        return super.showTitleBar();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When ClickUtils.isFastClick(1000L) reports a repeat tap, the click is dropped so the
        // route does not open twice.
        if (ClickUtils.isFastClick(1000L)) {
            return;
        }
        ClubListInfo info = (ClubListInfo) adapter.getItem(position);
        if (info == null) {
            return;
        }
        // The row's target value decides where RouteHelper navigates.
        RouteHelper.route(this, info.target);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than initDo refreshes the list whenever the user comes back,
        // for example after creating a club.
        presenter.loadClubList();
    }

    @Override
    public void onDestroy() {
        // presenter is null if initDo never ran; the observer is still unregistered before
        // super.onDestroy.
        if (presenter != null) {
            presenter.detachView();
        }
        observeRecentContacts(false);
        super.onDestroy();
    }
}
