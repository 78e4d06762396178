/*
 * Builds the "mine" panel from the view_mine_woman layout and sends taps on the same five rows as
 * MineManView. The real-name verification row behaves differently: it depends on userInfo, which
 * something outside this class must assign. MineWoManView_ViewBinding fills the public display
 * fields and forwards every row click to onViewClicked, so those fields are usable only between
 * binding and unbinding.
 */
package cn.pelletec.chat.module.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.module.face.RealVerifyAct;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.UserInfo;

import intent.ActivityNavigator;

public class MineWoManView extends BaseFrameView {

    /**
     * userInfo stays null until the owner assigns it, and while it is null a tap on the
     * verification row does nothing.
     */
    public UserInfo userInfo;

    /**
     * This field is public so the binder in the same package can assign it, since ButterKnife
     * rejects private targets.
     */
    @BindView(R.id.tv_coin_num)
    public TextView tvCoinNum;

    @BindView(R.id.tv_vip_tip)
    public TextView tvVipTips;

    @BindView(R.id.tv_earnings_tip)
    public TextView tvEarningsTips;

    @BindView(R.id.rl_earning_label)
    public RelativeLayout rlEarningLabel;

    @BindView(R.id.tv_earning_label)
    public TextView tvEarningLabel;

    @BindView(R.id.tv_task_tip)
    public TextView tvTaskTips;

    @BindView(R.id.tv_real_tip)
    public TextView tv_real_tips;

    @BindView(R.id.tv_real_status)
    public TextView tv_real_status;

    /**
     * These constructors cover creation in code and XML inflation, with optional attributes and a
     * default style.
     */
    public MineWoManView(@NonNull Context context) {
        super(context);
    }

    public MineWoManView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineWoManView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        // The woman layout must define the same view ids as the man layout, or binding throws.
        return R.layout.view_mine_woman;
    }

    @Override
    public void destroyView() {
        super.destroyView();
    }

    /**
     * Actions are chosen by view id, and an unlisted id reaches the empty default and is ignored.
     */
    @OnClick({R.id.option_view, R.id.vip_shop_view, R.id.earnings_view, R.id.real_verify_view, R.id.task_center_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.option_view:
                ActivityNavigator.openChargeCoin(getContext());
                break;
            case R.id.vip_shop_view:
                // Build.MANUFACTURER is added unchanged as the brand parameter, so a device
                // reporting maker X requests "?brand=X".
                String url = String.format("%s?brand=%s", "https://chatapp.example/pay/vipshop.php", Build.MANUFACTURER);
                ActivityNavigator.openBrowserSimple(getContext(), url, null, true);
                break;
            case R.id.earnings_view:
                ActivityNavigator.openBrowserSimple(getContext(),
                        "https://chatapp.example/pay/income.php", getContext().getString(R.string.my_earnings), true);
                break;
            case R.id.real_verify_view:
                // Verification opens only when userInfo exists and its flag reads 0. For example,
                // a flag of 1 or a null userInfo makes the tap a no-op.
                if(userInfo != null && userInfo.realmGet$is_real_verifty() == 0) {
                    getContext().startActivity(new Intent(getContext(), RealVerifyAct.class));
                }
                break;
            case R.id.task_center_view:
                ActivityNavigator.openBrowserSimple(getContext(),
                        "https://chatapp.example/user/task_center.php", getContext().getString(R.string.task_center), true);
                break;
            default:
        }
    }
}
