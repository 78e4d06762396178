/*
 * Result screen: getContentViewId names the layout, initView fills the title and the tip, and the
 * finish button, wired by the generated binding, closes it.
 */
package cn.pelletec.chat.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;

import com.pingan.baselibs.base.BaseActivity;

/**
 * Shows the tip handed over as the "success_tip" extra.
 */
public class CoinChargeSsActivity extends BaseActivity {
    @BindView(R.id.tv_success_tip)
    public TextView tvSuccessTip;

    @Override
    public int getContentViewId() {
        return R.layout.activity_coin_charge_success;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.coin_charge_result);
        // A missing extra yields null, which a TextView shows as empty text.
        tvSuccessTip.setText(getIntent().getStringExtra("success_tip"));
    }

    @Override
    public void initDo() {
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked(View view) {
        finish();
    }
}
