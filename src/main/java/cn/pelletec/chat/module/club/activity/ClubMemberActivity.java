/*
 * Shows a club's members in two five-column grids, one with all members and one with active
 * members, both loaded through ClubMemberPresenter using the "data" intent extra. The presenter
 * answers through onMemberList, onActiveMemberList and onTipMsg. Tapping a member in either grid
 * finishes the activity with RESULT_OK and an intent carrying that member's id and nickname for
 * the caller that started it.
 */
package cn.pelletec.chat.module.club.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelletec.chat.module.club.adapter.ClubMemberListAdapter;
import cn.pelletec.chat.mvp.presenter.ClubMemberPresenter;
import cn.pelletec.chat.widget.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.MsgUserInfo;

import contract.ClubMemberView;

import java.util.List;

import utils.DensityUtils;
import utils.ToastUtil;

public class ClubMemberActivity extends BaseActivity implements ClubMemberView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_active)
    public RecyclerView rv_active;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.tv_active)
    public TextView tv_active;
    @BindView(R.id.tv_list)
    public TextView tv_list;
    public ClubMemberPresenter presenter;
    public ClubMemberListAdapter memberAdapter;
    public ClubMemberListAdapter activeAdapter;
    public String dataExtra;


    @Override
    public int getContentViewId() {
        return R.layout.activity_club_member;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("成员列表");
    }

    @Override
    public void initDo() {
        dataExtra = getIntent().getStringExtra("data");
        presenter = new ClubMemberPresenter(this);
        memberAdapter = new ClubMemberListAdapter();
        activeAdapter = new ClubMemberListAdapter();
        // The decoration gets the same span count, 5, as the GridLayoutManager, with 5 dp spacing
        // converted to pixels and true as its third argument; the active grid below is set up the
        // same way.
        rv_list.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dp2px(5f), true));
        rv_list.setLayoutManager(new GridLayoutManager(this, 5));
        rv_list.setAdapter(memberAdapter);
        rv_list.setNestedScrollingEnabled(false);
        rv_active.setLayoutManager(new GridLayoutManager(this, 5));
        rv_active.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dp2px(5f), true));
        rv_active.setAdapter(activeAdapter);
        rv_active.setNestedScrollingEnabled(false);
        // Both adapters share this activity as listener, so onItemClick reads the item from
        // whichever adapter was tapped.
        memberAdapter.setOnItemClickListener(this);
        activeAdapter.setOnItemClickListener(this);
        // Both lists are requested with the same extra, which is null if the launcher passed none.
        presenter.loadMembers(dataExtra);
        presenter.loadActiveMembers(dataExtra);
    }

    @Override
    public void onMemberList(List<MsgUserInfo> members) {
        memberAdapter.setNewData(members);

    }

    @Override
    public void onTipMsg(String err) {
        ToastUtil.show(err);
    }

    @Override
    public void onActiveMemberList(List<MsgUserInfo> userList) {
        // The headings and the active grid are made visible only for a non-empty list; a null or
        // empty list leaves them as they were and keeps the adapter's old data.
        if (null != userList && !userList.isEmpty()) {
            tv_active.setVisibility(View.VISIBLE);
            tv_list.setVisibility(View.VISIBLE);
            rv_active.setVisibility(View.VISIBLE);
            activeAdapter.setNewData(userList);
        }

    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the presenter is detached, and detach is skipped if initDo
        // never created it.
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgUserInfo member = (MsgUserInfo) adapter.getItem(position);
        // A null item ends the click without setting a result or closing the screen.
        if (member == null) {
            return;
        }
        Intent intent = new Intent();
        // Only the tapped member is sent back, with type 3 and EXTRA_AIT set to true; finish then
        // closes the picker at once.
        intent.putExtra("EXTRA_AIT", true);
        intent.putExtra("type", 3);
        intent.putExtra("userid", member.userid);
        intent.putExtra("nick", member.nickname);
        setResult(RESULT_OK, intent);
        finish();
    }

}
