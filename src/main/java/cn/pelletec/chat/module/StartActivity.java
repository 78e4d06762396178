/*
 * Splash screen that decides where the app goes on launch. The presenter reports package info
 * through onPkgInfoLoaded, which either exits the process on a failed dex checksum or starts a
 * two-second countdown. When the countdown finishes, navigateNext calls decideLaunchState to set
 * loginState from stored login and user data, and may initialise SDKs there. It then opens login,
 * profile completion, main or a teenager-mode screen.
 */
package cn.pelletec.chat.module;

import lifecycle.ActivityHolder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import api.ConfigRepository;
import api.UserManager;

import app.sdk.AppHelper;
import appcheck.AppInitializer;

import appcontext.AppContextHolder;

import utils.AppIdUtil;

import callback.ResultCallback;

import cn.pelletec.chat.mvp.presenter.StartPresenter;
import cn.pelletec.chat.nim.NimManager;

import com.jverifylib.JVerifyUtil;
import com.netease.nim.nertc.view.NertcCallActivity;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.PkgEntity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.NetConfig;
import com.tencent.bugly.crashreport.CrashReport;

import intent.ActivityNavigator;

import mvpview.StartView;

import config.SdkConfig;

public class StartActivity extends AppCompatActivity implements StartView {
    /**
     * Wall-clock milliseconds recorded when the countdown starts.
     */
    public long launchTime;
    /**
     * Routing result: 0 opens login, 1 opens profile completion, 2 opens main. Only
     * decideLaunchState assigns it.
     */
    public int loginState = 0;
    public StartPresenter presenter;
    /**
     * Runs 2000 ms with ticks every 1000 ms; only onFinish acts, by navigating.
     */
    public CountDownTimer splashTimer = new CountDownTimer(2000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            StartActivity.this.navigateNext();
        }
    };

    public static void initCrashReport(Application context) {
        String packageName = context.getPackageName();
        String processName = AppIdUtil.getProcessName(Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash uploads are enabled only in the main process, which is when the process name
        // equals the package name or cannot be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second launch on top of an existing task closes immediately. The presenter stays null
        // in that case, which onDestroy allows for.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        this.presenter = new StartPresenter(this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from navigating after the activity is gone.
        splashTimer.cancel();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override // mvpview.StartView
    public void onPkgInfoLoaded(PkgEntity entity) {
        // A missing entity or empty crc skips verification and still continues.
        if (entity == null || TextUtils.isEmpty(entity.crc)) {
            startCountdown();
            return;
        }
        // A non-numeric crc makes parseLong throw NumberFormatException. A negative value such as
        // "-1" skips the check, while a non-matching checksum ends the process.
        long crc = Long.parseLong(entity.crc);
        if (crc < 0) {
            startCountdown();
        } else if (!AppHelper.isDexCrcValid(this, crc)) {
            System.exit(0);
        } else {
            startCountdown();
        }
    }

    public final void startCountdown() {
        this.launchTime = System.currentTimeMillis();
        this.splashTimer.start();
    }

    /**
     * decideLaunchState must run first because it sets loginState and may initialise SDKs.
     */
    public void navigateNext() {
        decideLaunchState();
        boolean isTeenagerModelOpen = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false);
        int i = this.loginState;
        if (i == 0) {
            ActivityNavigator.openTpLogin(this);
        } else if (i == 1) {
            // In teenager mode this screen stays open, and the other branches return the same way.
            if (isTeenagerModelOpen) {
                // the teenager-mode screen is opened without closing this one
                ActivityNavigator.openTeenagerModeClose(this, 1, null);
                return;
            } else {
                ActivityNavigator.openCompleteInfoWithUser(this, null);
            }
        } else if (i == 2) {
            if (isTeenagerModelOpen) {
                ActivityNavigator.openTeenagerModeClose(this, 2, null);
                return;
            } else {
                ActivityNavigator.openMain(this);
            }
        }
        // Reached for state 0, for states 1 and 2 without teenager mode, and for any unknown
        // state.
        finish();
    }

    public void decideLaunchState() {
        boolean isUserAgree = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, false);
        // A stored domain overrides the network base URL; without one, the current value is kept.
        NetConfig.domainUrl = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.URL_DM, NetConfig.domainUrl);
        UserInfo user = UserManager.getCurrentUser();
        LoginInfo loginInfo = UserManager.getLoginInfo();
        // Without login info, any leftover user is cleared and SDK initialisation is skipped.
        if (loginInfo == null) {
            this.loginState = 0;
            if (user != null) {
                UserManager.clearUser();
            }
            return;
        } else if (user != null) {
            if (user.realmGet$setinfo() == 1) {
                this.loginState = 1;
            } else {
                // If a call screen is in front, this splash finishes now; navigateNext still opens
                // main and calls finish again.
                Activity activity = ActivityHolder.getInstance().getCurrentActivity();
                if (activity != null && !activity.isFinishing() && (activity instanceof NertcCallActivity)) {
                    finish();
                }
                this.loginState = 2;
            }
        } else if (loginInfo.realmGet$setinfo() != 1) {
            PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, false);
            this.loginState = 0;
            return;
        } else {
            this.loginState = 1;
        }
        // SDKs start only for states 1 and 2, and only after the agreement flag was read as
        // accepted.
        if (isUserAgree) {
            initSdks();
        }
    }

    public final void initSdks() {
        // Request errors are ignored, so a failed config fetch does not block launch.
        ConfigRepository.getInstance().requestInitConfig(new ResultCallback<InitConfig>() {

            @Override
            public void onError(String reason) {
            }
        });
        // These initialisers run in a fixed order on the main thread before navigation opens the
        // next screen.
        AppIdUtil.init(this);
        JVerifyUtil.init(this);
        SdkConfig.setEnabled(true);
        initCrashReport(AppContextHolder.getApplication());
        NimManager.initSdk(this);
        BaseApplication.getInstance().lazyInit();
        AppInitializer.getInstance().init(this);
    }
}
