/*
 * Shows the about screen: a version label, an optional beian number row read from the cached init
 * config, and an update check. The presenter built in initDo receives update-button clicks through
 * checkUpdate and answers through the AboutView callbacks, onUpgradeResult for upgrade data and
 * onTipMsg for messages shown as toasts.
 */
package cn.pelletec.chat.module.mine;

import config.ConfigManager;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.dialog.UpdateApkDialog;
import cn.pelletec.chat.mvp.presenter.AboutPresenter;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;

import intent.ActivityNavigator;

import view.AboutView;

import butterknife.internal.DebouncingOnClickListener;

import util.ClickUtils;
import utils.JsonUtils;
import utils.ToastUtil;

public class AboutActivity extends BaseActivity implements AboutView {

    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_update)
    public TextView tvUpdate;
    @BindView(R.id.tv_beian_number)
    public TextView tvBeianNumber;
    @BindView(R.id.layout_beian)
    public View l_beian;
    public AboutPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initDo() {
        // The presenter is given this activity as its view, so its results come back through
        // onUpgradeResult and onTipMsg.
        presenter = new AboutPresenter(this);
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.about_us);

        // The version text is a fixed "1.2.1" placed into the format string, not a value read from
        // the installed package.
        tvVersion.setText(getString(R.string.format_version_name, "1.2.1"));
        InitConfig initConfig = ConfigManager.getInstance().getInitConfig();
        // The row shows only when the config, its beian object and a non-empty number all exist;
        // if any piece is missing the row is set to GONE so it takes no space.
        if (initConfig != null && initConfig.realmGet$beian() != null && !TextUtils.isEmpty(initConfig.realmGet$beian().realmGet$num())) {
            tvBeianNumber.setText(initConfig.realmGet$beian().realmGet$num());
            l_beian.setVisibility(View.VISIBLE);
            l_beian.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // This is a second guard on top of the debouncing listener: a click that
                    // ClickUtils counts as too fast opens nothing.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The link is read through the config object captured when the view was built,
                    // not fetched from ConfigManager again.
                    ActivityNavigator.openBrowserSimple(AboutActivity.this, initConfig.realmGet$beian().realmGet$b_url(), "", true);
                }
            });
        } else {
            l_beian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
    }

    @OnClick({R.id.tv_update})
    public void onViewClicked() {
        presenter.checkUpdate();
    }

    @Override
    public void onUpgradeResult(InitConfig_Upgrade upgradeInfo) {
        // an empty upgrade object means there is no newer version
        if (upgradeInfo != null && !JsonUtils.isEqual(new InitConfig_Upgrade(), upgradeInfo)) {
            // The dialog gets the upgrade data through setUpgradeInfo before show, with no
            // fragment tag.
            UpdateApkDialog updateApkDialog = new UpdateApkDialog();
            updateApkDialog.setUpgradeInfo(upgradeInfo).show(getSupportFragmentManager(), null);
        } else {
            ToastUtil.showRes(R.string.no_update);
        }
    }
}
