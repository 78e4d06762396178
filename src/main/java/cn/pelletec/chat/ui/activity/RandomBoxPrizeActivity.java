/*
 * Title-only screen: it sets a back control and a fixed title and reads nothing from its intent.
 */
package cn.pelletec.chat.ui.activity;

import com.pingan.baselibs.base.BaseActivity;

/**
 * The prize of an opened box ("data" extra = RandomBoxPrizeResult, which carries no field to show).
 */
public class RandomBoxPrizeActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("宝箱奖励");
    }

    @Override
    public void initDo() {
    }
}
