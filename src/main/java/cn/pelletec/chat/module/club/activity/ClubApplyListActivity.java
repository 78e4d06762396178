/*
 * Shows a club's join applications in a RecyclerView built in code, and lets the user accept or
 * refuse each one or open the applicant's profile. initDo reads the team id from the "data" intent
 * extra and asks ClubApplyPresenter to load the list. Results come back through showApplyList,
 * updateInviteStatus and onTipMsg. The adapter created in getContentView is the one these
 * callbacks and the click handlers read and update, so it must exist before any of them run.
 */
package cn.pelletec.chat.module.club.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.module.club.adapter.ClubApplyAdapter;
import cn.pelletec.chat.mvp.presenter.ClubApplyPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.club.ClubApplyInfo;

import intent.ActivityNavigator;

import java.util.List;

import mvpview.ClubApplyView;

import util.ClickUtils;
import utils.ToastUtil;

public class ClubApplyListActivity extends BaseActivity implements ClubApplyView
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    public ClubApplyAdapter adapter;
    public ClubApplyPresenter presenter;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("申请记录");
    }

    @Override
    public View getContentView() {
        // The whole screen is this single list with a white background; the adapter's item and
        // child clicks both route back to this activity.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        adapter = new ClubApplyAdapter();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void initDo() {
        String teamId = getIntent().getStringExtra("data");
        presenter = new ClubApplyPresenter(this);
        presenter.loadApplyList(teamId);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);

    }

    @Override
    public void updateInviteStatus(String invite_status, int position) {

        // The position arrives with the response, so the row may no longer exist; a missing item
        // drops the update rather than touching another row.
        ClubApplyInfo item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The item is changed in place, and notifyItemChanged rebinds only that row, so the agree
        // or refuse buttons can reflect the new status without reloading the list.
        item.invite_status = invite_status;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showApplyList(List<ClubApplyInfo> data) {
        adapter.setNewData(data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps are dropped so one tap cannot send the same answer twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        ClubApplyInfo item = (ClubApplyInfo) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // "1" answers agree and "2" answers refuse; the row position travels with the request,
        // matching the position parameter of updateInviteStatus. Clicks on other child views fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.tv_apply_agree:
                presenter.respondToApply(item.applyId, "1", position);
                break;
            case R.id.tv_apply_refuse:
                presenter.respondToApply(item.applyId, "2", position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ClubApplyInfo item = (ClubApplyInfo) adapter.getItem(position);
        // Rows with no user id cannot open a profile, so the tap is ignored.
        if (item == null || TextUtils.isEmpty(item.userid)) {
            return;
        }
        ActivityNavigator.openFriendDetails(this, item.userid);
    }
}
