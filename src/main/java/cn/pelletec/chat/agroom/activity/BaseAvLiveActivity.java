/*
 * Base screen for a live room. onCreate builds the layout from the subclass's view id, clears the
 * stored last-combo-gift key, and binds views. It then calls initView at once, but init only after
 * the shared init config has loaded into initConfig. onDestroy marks the activity destroyed, gives
 * subclasses onBeforeDestroy, and clears the same key again.
 */
package cn.pelletec.chat.agroom.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.pingan.baselibs.base.RootActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;

import callback.ResultCallback;

import utils.ActivityUtils;
import utils.ToastUtil;

import api.ConfigRepository;

public abstract class BaseAvLiveActivity extends RootActivity {
    public InitConfig initConfig;
    /**
     * Set at the very start of onDestroy, before onBeforeDestroy and super.onDestroy run.
     */
    public boolean destroyed = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setup(this);
        setContentView(getContentViewId());
        //这句话的目的是使屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
        // Bound views exist only after setContentView, so binding sits between it and initView.
        ButterKnife.bind(this);
        initView();
        ConfigRepository.getInstance().getInitConfig(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig config) {
                super.onSuccess(config);
                // initConfig is assigned before init, so init and anything it starts can read the
                // config.
                initConfig = config;
                // If loading the config fails, init is never called: onError shows why and closes
                // the room.
                init();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                finish();
            }
        });

    }

    public abstract int getContentViewId();
    public abstract void init();
    public abstract void initView();

    @Override
    public void onDestroy() {
        destroyed = true;
        // The hook runs while the activity has not yet passed through super.onDestroy.
        onBeforeDestroy();
        super.onDestroy();
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
    }

    public void onBeforeDestroy(){}
}
