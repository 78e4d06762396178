/*
 * Shows the details of one red packet whose id comes from the "data" intent extra. initDo starts
 * the load through RedPacketDetailPresenter and sets up the list. The presenter then calls
 * showRedPacketDetail, which adds the sender's header and fills the adapter. The presenter is
 * detached in onDestroy.
 */
package cn.pelletec.chat.module.login;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;
import cn.pelletec.chat.adapter.RedPacketDetailAdapter;
import cn.pelletec.chat.module.RedPacketDetailHeadView;
import cn.pelletec.chat.mvp.presenter.RedPacketDetailPresenter;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.RedPacketDetailResult;
import com.dalretec.modellib.data.model.RedPacketDetailUser;

import views.RedPacketDetailView;

import utils.StatusBarUtil;
import utils.ToastUtil;

public class RedPacketDetailActivity extends BaseActivity implements RedPacketDetailView {

    /**
     * Created only when an id is present, so it can stay null; onDestroy checks for that.
     */
    public RedPacketDetailPresenter presenter;
    /**
     * Filled by RedPacketDetailActivity_ViewBinding.
     */
    @BindView
    public RecyclerView rv_list;

    /**
     * Also created only after the id check; showRedPacketDetail dereferences it.
     */
    public RedPacketDetailAdapter adapter;

    @Override
    public boolean showTitleBar() {
        return false; ////隐藏标题
    }

    @Override
    public int getContentViewId() {
        // The status-bar styling and its text-colour flag are set while the base class asks for
        // the layout.
        StatusBarUtil.applyStatusBar(this);
        isStatusBarTextBlack = false;
        return R.layout.activity_red_packet_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        String redpacketid = getIntent().getStringExtra("data");
        // A missing or empty id shows a toast and stops, leaving the presenter, the adapter and
        // the list unset.
        if (TextUtils.isEmpty(redpacketid)) {
            ToastUtil.showToast("获取红包信息失败");
            return;
        }
        presenter = new RedPacketDetailPresenter(this);
        presenter.loadData(redpacketid);
        adapter = new RedPacketDetailAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    @OnClick
    public void back() {
        finish();
    }

    @Override
    public void showRedPacketDetail(RedPacketDetailResult redPacketDetailResult) {
        // A null result is ignored. Each call with user info adds another header, so two calls
        // give two headers.
        if (redPacketDetailResult != null) {
            RedPacketDetailUser userinfo = redPacketDetailResult.userinfo;
            if (userinfo != null) {
                RedPacketDetailHeadView redPacketDetailHeadView = new RedPacketDetailHeadView(RedPacketDetailActivity.this);
                redPacketDetailHeadView.setData(userinfo);
                adapter.addHeaderView(redPacketDetailHeadView);
            }
            // Replaces any rows already in the list.
            adapter.setNewData(redPacketDetailResult.list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches the view from the presenter when the Activity is destroyed.
            presenter.detachView();
        }
    }


    @Override
    public void onTipMsg(String err) {
        ToastUtil.showToast(err);
    }

}
