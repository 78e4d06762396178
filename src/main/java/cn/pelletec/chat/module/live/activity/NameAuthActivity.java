/*
 * Only sets the back button and the real-name verification title; initDo does nothing.
 */
package cn.pelletec.chat.module.live.activity;

import com.pingan.baselibs.base.BaseActivity;

/**
 * Real-name verification, opened after a verification video was sent for it.
 */
public class NameAuthActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("实名认证");
    }

    @Override
    public void initDo() {
    }
}
