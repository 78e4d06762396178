/*
 * Presents upgrade information from an InitConfig_Upgrade and lets the user either skip it or
 * start the download. setUpgradeInfo must run before show, because it sets forceUpgrade, which
 * makes the dialog non-cancellable and hides the skip button in init. Choosing the option
 * dismisses this dialog and opens UploadApkProgressDialog with the same data and listener. From
 * then on the progress dialog reports 104; every other way of closing this dialog reports 104 from
 * here.
 */
package cn.pelletec.chat.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;

public class UpdateApkDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_dismiss)
    public Button tvDismiss;
    public InitConfig_Upgrade upgradeInfo;
    public boolean forceUpgrade = false;
    public String versionName = "1.0.0";

    public UpdateApkDialog setUpgradeInfo(InitConfig_Upgrade upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        // A value of 2 forces the upgrade. Any other value leaves the dialog cancellable by back
        // press and by an outside tap.
        forceUpgrade = upgradeInfo.realmGet$upgrade() == 2;
        setCancelable(!forceUpgrade);
        return this;
    }

    @Override
    public boolean cancelOutside() {
        return !forceUpgrade;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_update_apk;
    }

    @Override
    public void init() {
        if (upgradeInfo == null) {
            return;
        }
        tvTitle.setText(upgradeInfo.realmGet$title());
        tvContent.setText(upgradeInfo.realmGet$description());
        // Replaces the "1.0.0" default with the version from the upgrade data.
        versionName = upgradeInfo.realmGet$version();
        tvDismiss.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);

    }

    /**
     * Set before dismiss so that onDismiss skips its own report when the progress dialog takes
     * over.
     */
    public boolean optionClicked;

    @OnClick({R.id.tv_dismiss, R.id.tv_option})
    public void onClick(View view) {
        if (upgradeInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.tv_option:
                optionClicked = true;
                dismiss();
                // The same listener is passed on, so the caller receives 104 from the progress
                // dialog when that dialog closes.
                new UploadApkProgressDialog().setUpgradeInfo(upgradeInfo).setResultListener(resultListener).show(getFragmentManager(), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // optionClicked is set before dismiss in onClick. Without that order, both this dialog and
        // the progress dialog would send 104.
        if (resultListener != null&&!optionClicked) {
            resultListener.onDialogResult(104, null);
        }
        super.onDismiss(dialog);
    }
}
