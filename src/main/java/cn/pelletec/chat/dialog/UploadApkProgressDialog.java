/*
 * Starts downloading the upgrade APK through DownLoadUtil as soon as the dialog initialises, and
 * registers itself as the ProgressListener so it can show the progress. Once progress reaches 100,
 * the confirm button installs the file; before that, it sends the user to the home screen. When
 * forceUpgrade is set, the cancel controls are hidden and the dialog cannot be cancelled. Any
 * dismissal reports 104 to resultListener. setUpgradeInfo must be called before show, because init
 * reads upgradeInfo without a null check.
 */
package cn.pelletec.chat.dialog;

import appcontext.AppContextHolder;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelletec.chat.R;
import cn.pelletec.chat.download.DownFileService;
import cn.pelletec.chat.download.utils.DownLoadUtil;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;

public class UploadApkProgressDialog extends BaseDialogFragment implements DownFileService.ProgressListener {

    @BindView(R.id.cancel_view)
    public View cancel_view;
    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;
    @BindView(R.id.sure_tv)
    public TextView sure_tv;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.progress_tv)
    public TextView progress_tv;
    public InitConfig_Upgrade upgradeInfo;
    /**
     * This is set only in init, from upgrade() == 2.
     */
    public boolean forceUpgrade = false;
    /**
     * Becomes true once progress reaches 100. The confirm button reads it to choose between
     * installing and going to the home screen.
     */
    public boolean installReady = false;

    public UploadApkProgressDialog setUpgradeInfo(InitConfig_Upgrade upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        return this;
    }

    @Override
    public boolean cancelOutside() {
        return !forceUpgrade;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_upload_apk_progress;
    }

    @Override
    public void onProgress(int progress) {
        progress_bar.setProgress(progress);
        progress_tv.post(new Runnable() {
            @Override
            public void run() {
                progress_tv.setText(progress + "%");
                // Any value of 100 or more replaces the percentage with the finished text and
                // enables installation. A smaller value such as 42 only shows "42%".
                if (progress >= 100) {
                    progress_tv.setText("下载完成");
                    sure_tv.setText("点击安装");
                    installReady = true;
                }
            }
        });
    }

    @Override
    public void init() {
        // The download starts before forceUpgrade is worked out, and it starts whichever way the
        // upgrade is flagged.
        DownLoadUtil.instance.withListener(this).start(AppContextHolder.getAppContext(), upgradeInfo.realmGet$download());
        forceUpgrade = upgradeInfo.realmGet$upgrade() == 2;
        // Matches UpdateApkDialog: a forced upgrade blocks cancelling by back press and hides both
        // cancel views.
        setCancelable(!forceUpgrade);
        //处理取消
        cancel_tv.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
        cancel_view.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
        progress_bar.setMax(100);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (installReady) {
                    DownLoadUtil.instance.installApk(getContext());
                } else {
                    // Until the download finishes, the confirm button launches the home screen
                    // instead of installing.
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Always reports 104, whether the dialog was closed by the cancel text, by back press or
        // by an outside tap.
        if (resultListener != null) {
            resultListener.onDialogResult(104, null);
        }
        super.onDismiss(dialog);
    }
}
