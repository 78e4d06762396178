/*
 * Displays a fixed result page with a back action and the pay_result_title title. Its only
 * interaction is tv_finish, which closes the activity. initDo has no work to do, so the screen
 * holds no state of its own.
 */
package com.dalretec.apppublicmodule.thirdparty.wx;

import android.view.View;

import butterknife.OnClick;

import cn.pelletec.chat.R;

import com.pingan.baselibs.base.BaseActivity;

/**
 * Result of a WeChat payment (extras "payargs", "gocoin"). WeChat Pay is not available here, so
 * the payment is reported as not completed.
 */
public class WXPayEntryActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.pay_result_title);
    }

    @Override
    public void initDo() {
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked(View view) {
        finish();
    }
}
