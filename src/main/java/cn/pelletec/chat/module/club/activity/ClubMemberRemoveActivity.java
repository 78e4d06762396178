/*
 * Lets the user pick club members from a list and remove them after a confirmation. The members
 * arrive as JSON in the "data" intent extra and fill the adapter. Each item's selected flag and
 * the selectedMembers list are kept in step by the row checkbox handler, selectAll and
 * onRemoveSuccess. The confirm button joins the flagged user ids and hands them, with a room id,
 * to the presenter. On success the removed rows leave the adapter and the selection resets.
 * selectedMembers and presenter are created in initDo, so the click and selection handlers rely on
 * it having run first.
 */
package cn.pelletec.chat.module.club.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.module.club.adapter.ClubRemoveAdapter;
import cn.pelletec.chat.mvp.presenter.ClubMemberRemovePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;

import intent.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import view.ClubMemberRemoveView;

import utils.JsonUtils;
import utils.ToastUtil;

public class ClubMemberRemoveActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, ClubMemberRemoveView {

    @BindView
    public RecyclerView rv_list;
    @BindView
    public TextView tv_all;
    @BindView
    public TextView tv_tips;
    public boolean allSelected;// 全选状态
    public ClubRemoveAdapter adapter;
    /**
     * Holds the items ticked on this screen; its size drives the tips text and the all-selected
     * check, so it must be changed before updateSelectAllState is called.
     */
    public List<ClubMemberInfo> selectedMembers;
    public ClubMemberRemovePresenter presenter;


    @Override
    public int getContentViewId() {
        return R.layout.activity_club_member_remove;
    }

    @Override
    public void initView() {

    }

    //更新全选状态
    public final void updateSelectAllState(boolean allSelect) {
        allSelected = allSelect;
        // The select-all button turns grey when everything is selected and pink otherwise.
        tv_all.setBackgroundResource(allSelected ? R.drawable.common_bg_color_grey_round30_sp : R.drawable.common_bg_pink_round30_sp);
        tv_all.setTextColor(ContextCompat.getColor(this, allSelected ? R.color.black_999999 : R.color.white));
        // With no selection the tips line is blank; with, say, 3 members it reads "已选择3人".
        tv_tips.setText(selectedMembers.size() == 0 ? "" : String.format("已选择%s人", selectedMembers.size()));
    }

    //全选
    public final void selectAll(boolean allSelect) {
        if (adapter == null) return;
        List<ClubMemberInfo> list = adapter.getData();
        // The selection is rebuilt from scratch: it is either emptied or filled with every adapter
        // item, which avoids duplicates from earlier single ticks.
        selectedMembers.clear();
        if (allSelect) {
            selectedMembers.addAll(list);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).selected = allSelect;
        }
        // The whole list is redrawn because every row's flag may have changed.
        adapter.notifyDataSetChanged();
        updateSelectAllState(allSelect);
    }

    @OnClick()
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                StringBuilder sb = new StringBuilder();
                String roomId = null;
                // Walks the selection and keeps only entries still flagged selected, joining their
                // user ids with commas, so members 7 and 9 give "7,9"; the room id is taken from
                // the last entry kept.
                for (int i = 0; i < selectedMembers.size(); i++) {
                    if (selectedMembers.get(i) == null || !selectedMembers.get(i).selected) {
                        continue;
                    }
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(selectedMembers.get(i).userid);
                    roomId = selectedMembers.get(i).roomid;
                }
                // Nothing is flagged, so no dialog is shown.
                if (TextUtils.isEmpty(sb.toString())) return;
                // A copy of the room id is needed because the dialog callback can only capture an
                // unchanging local.
                String finalRoomId = roomId;
                EasyAlertDialogHelper.createOkCancelDiolag(this, null, "确定移除当前选中成员吗？",
                        false, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doOkAction() {
                                presenter.removeMembers(finalRoomId, sb.toString());
                            }

                            @Override
                            public void doCancelAction() {

                            }
                        }).show();
                break;
            case R.id.tv_all:
                // The button toggles: pressed while all are selected it clears the selection,
                // otherwise it selects everything.
                selectAll(!allSelected);
                break;
        }
    }

    @Override
    public void initDo() {
        setBack();
        setTitle("移除成员");
        String json = getIntent().getStringExtra("data");
        List<ClubMemberInfo> list = JsonUtils.parseArray(json, ClubMemberInfo.class);
        adapter = new ClubRemoveAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setNewData(list);

        // The selection starts empty even though the adapter already holds the parsed members.
        selectedMembers = new ArrayList<>();
        presenter = new ClubMemberRemovePresenter(this);
    }

    @Override
    public void onRemoveSuccess() {
        ToastUtil.showToast("移除所选成员成功");
        // The removed items are dropped straight from the adapter's backing list, and the full
        // refresh below redraws it.
        adapter.getData().removeAll(selectedMembers);
        // The removed members leave the selection, which starts empty again.
        selectedMembers.clear();
        updateSelectAllState(false);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The activity is detached from the presenter before the base teardown runs.
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the checkbox view inside a row toggles selection; a tap elsewhere on the row goes
        // to onItemClick.
        if (view.getId() == R.id.iv_key_check) {
            ClubMemberInfo item = (ClubMemberInfo) adapter.getItem(position);
            if (item == null) return;
            item.selected = !item.selected;
            if (item.selected) {
                selectedMembers.add(item);
            } else {
                selectedMembers.remove(item);
            }
            // Select-all is shown as on when the selection count equals the row count, e.g. 3 of 3
            // ticked; unticking one of them turns it off.
            updateSelectAllState(selectedMembers.size() == adapter.getData().size());
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClubMemberInfo data = (ClubMemberInfo) adapter.getItem(position);
        // Rows without a user id do not open the friend details screen.
        if (data == null || TextUtils.isEmpty(data.userid)) return;
        ActivityNavigator.openFriendDetails(this, data.userid);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public boolean showTitleBar() {
        return super.showTitleBar();
    }
}
