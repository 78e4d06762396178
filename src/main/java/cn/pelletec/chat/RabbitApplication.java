/*
 * Sets up the app process at startup. onCreate first applies privacy limits to the Jiguang
 * verification SDK. Then, in the main process only, it installs the button-action handler, a
 * main-looper handler on HandlerBus that turns typed messages into toasts, dialogs or logout, the
 * engine, an HTTP response cache and screen-state tracking. initLibraries runs the startup and
 * bootstrap initializers, registers Heytap push on devices whose brand passes the check and sets
 * the video player factory. Screen state reaches ScreenStateManager from a one-off PowerManager
 * read and from later broadcasts.
 */
package cn.pelletec.chat;

import app.sdk.ScreenStateManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyCollectControl;
import cn.pelletec.chat.dialog.ErrorCode207Dialog;
import cn.pelletec.chat.nim.NimManager;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.apppublicmodule.widget.HintDialog;
import com.dalretec.modellib.data.model.ErrorButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

import java.io.File;
import java.io.IOException;

import network.HandlerBus;

import utils.AppIdUtil;
import utils.ToastUtil;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

import action.ButtonActionHandler;
import action.ButtonActionProvider;

import appcontext.AppContextHolder;
import bootstrap.BootstrapInitializer;
import data.RealmManager;
import engine.EngineConfig;
import engine.EngineManager;
import goods.OpenGoodsHelper;
import intent.ActionNavigator;
import lifecycle.ActivityHolder;
import log.AppLog;
import app.session.LoginHelper;
import provider.AppEngineProvider;
import push.PushConfig;
import startup.StartupInitializer;

public class RabbitApplication extends BaseApplication {
    public ScreenStateReceiver screenReceiver;

    /**
     * Only ACTION_USER_PRESENT counts as on, so ACTION_SCREEN_ON and ACTION_SCREEN_OFF both record
     * false, and the screen is treated as on only once the user has unlocked.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isScreenOn = Intent.ACTION_USER_PRESENT.equals(intent.getAction());

            ScreenStateManager.getInstance().setScreenOn(isScreenOn);
        }
    }

    /**
     * Seeds ScreenStateManager from PowerManager.isScreenOn, which reports whether the display is
     * lit whether or not it is locked, before any broadcast has arrived.
     */
    public final void updateScreenState() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

        boolean isScreenOn = pm.isScreenOn();

        ScreenStateManager.getInstance().setScreenOn(isScreenOn);
    }

    public final void registerScreenReceiver() {

        // The state is read first, so ScreenStateManager holds a value even if no screen broadcast
        // ever comes.
        updateScreenState();

        screenReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        // The registerReceiver overload that takes an export flag exists only from API 33, so
        // earlier releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppContextHolder.init(this);
        RealmManager.init(this);
        NimManager.configNimSdk(this);
        HeytapPushManager.init(this, false);
        JCollectionAuth.enableAutoWakeup(this, false);

        // Turns off Jiguang collection authorization, and the builder below then bars each listed
        // device identifier from the verification SDK.
        JCollectionAuth.setAuth(this, false);
        JVerifyCollectControl.Builder builder = new JVerifyCollectControl.Builder();
        // 是否允许sdk获取mac地址
        builder.mac(false);
        // 是否允许sdk获取IMEI
        builder.imei(false);
        // 是否允许sdk通过Cell定位信息
        builder.cell(false);
        JVerifyCollectControl control = builder.build();
        JVerificationInterface.setCollectControl(this, control);
        JVerificationInterface.setSecureControl(this, false);

        String packageName = getPackageName();

        // Application.onCreate runs in every process of the app, so the setup below is limited to
        // the process whose name equals the package name, and a null name is also treated as the
        // main process.
        String processName = AppIdUtil.getProcessName(android.os.Process.myPid());

        if(processName == null || processName.equals(packageName)) {
            // Dialog action buttons built in showHintDialog look this handler up when tapped, so
            // in other processes they find none registered here.
            ButtonActionProvider.setHandler(new ActionNavigator());

            // Bound to the main looper, so every message handled here runs on the UI thread, where
            // toasts and dialogs may be shown.
            HandlerBus.setHandler(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg == null)
                        return;

                    int type = msg.what;

                    Activity currentActivity = ActivityHolder.getInstance().getCurrentActivity();

                    // Every message but 303 (which reads neither) needs a non-null obj and a live
                    // foreground activity, or it is dropped.
                    if (type != 303 && (msg.obj == null || currentActivity == null || currentActivity.isFinishing())) {
                        return;
                    }

                    // 按消息类型分发提示、弹窗和登出处理
                    switch (type) {
                        // Types 200 and 201 expect a String in obj, and any type not listed in
                        // this switch is dropped without effect.
                        case 200:
                            ToastUtil.show((String) msg.obj);
                            break;
                        case 201:
                            ToastUtil.showResult((String) msg.obj);
                            break;
                        case 202:
                            // Type 202 expects an ErrorButtonInfo in obj.
                            showHintDialog(currentActivity, msg);
                            break;
                        case 303:
                            // Type 303 logs out whatever obj or the foreground activity is,
                            // because the guard above exempts it.
                            LoginHelper.logout(0);
                            break;
                        case 207:
                            ErrorDialogInfo errorDialogInfo = (ErrorDialogInfo) msg.obj;

                            // A status of new_open_goods swaps the error dialog for the
                            // goods-opening flow, and any other status, null included, shows
                            // ErrorCode207Dialog.
                            if ("new_open_goods".equals(errorDialogInfo.status)) {
                                new OpenGoodsHelper().show(currentActivity);
                            } else {
                                // The dialog is shown through the support fragment manager, so
                                // this branch relies on the foreground activity being a
                                // FragmentActivity.
                                new ErrorCode207Dialog().setErrorInfo(errorDialogInfo).show(((FragmentActivity) currentActivity).getSupportFragmentManager(), null);
                            }
                            break;
                    }
                }
            });

            // The guard keeps EngineManager from being initialized a second time if it was already
            // set up.
            if(!EngineManager.isInitialized()) {
                EngineManager.init(new AppEngineProvider(this),
                        new EngineConfig.Builder().build());
            }

            try {
                File httpCacheDir = new File(getCacheDir(), "http");
                // 缓存上限 128M
                long httpCacheSize = 128 * 1024 * 1024;
                // 128 * 1024 * 1024 is 134,217,728 bytes, which still fits an int. If install
                // throws IOException, no cache is installed and startup carries on.
                HttpResponseCache.install(httpCacheDir, httpCacheSize);
            } catch (IOException e) {
            }

            // Screen tracking starts last and, like the steps above, only in the main process.
            registerScreenReceiver();
        }
    }

    @Override
    public void initLibraries() {
        super.initLibraries();

        StartupInitializer.init(this);

        BootstrapInitializer.init(this);

        // Build.BRAND is lowercased before matching, so any letter case of the brand selects
        // Heytap push registration.
        String brand = Build.BRAND;
        if (brand.toLowerCase().contains("oppo") || brand.toLowerCase().contains("oneplus")){
            registerHeytapPush();
        }

        // Sets the ExoPlayer-backed factory as the player factory in the video player's global
        // config.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    public void registerHeytapPush() {
        // Registration is attempted only where Heytap push reports support, and elsewhere the
        // method does nothing.
        if (HeytapPushManager.isSupportPush(this)) {
            //注册接口
            HeytapPushManager.register(this, PushConfig.APP_KEY, PushConfig.APP_SECRET, new ICallBackResultService() {
                @Override
                public void onRegister(int code, String registerId, String packageName, String miniPackageName) {
                    // Only code 0 stores the registerId as DEVICE_TOKEN in preferences, and any
                    // other code is only logged.
                    if(code == 0){
                        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.DEVICE_TOKEN, registerId);
                    }else{
                        AppLog.e("注册失败 code=" + code);
                    }
                }

                // The remaining callbacks have empty bodies, so those results are discarded.
                @Override
                public void onUnRegister(int code, String packageName, String miniPackageName) {

                }

                @Override
                public void onSetPushTime(int code, String pushTime) {

                }

                @Override
                public void onGetPushStatus(int code, int status) {

                }

                @Override
                public void onGetNotificationStatus(int code, int status) {

                }

                @Override
                public void onError(int code, String message, String packageName, String miniPackageName) {

                }
            });
        }
    }

    /**
     * 显示带操作按钮的错误提示对话框
     */
    public final void showHintDialog(final Activity activity, Message msg) {
        // obj must be an ErrorButtonInfo, and this cast sits outside the try block below.
        final ErrorButtonInfo info = (ErrorButtonInfo) msg.obj;
        if(info != null) {

            try {
                // A dialog is built only when the info carries a button, since the button's tag
                // and text drive the action button. Any exception while building or showing is
                // swallowed and no dialog appears.
                if (info != new ErrorButtonInfo() && info.button != null) {
                    final HintDialog dialog = new HintDialog(activity);
                    dialog.setContent(info.content).setActionButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The handler is looked up at click time, and when it is null the tap
                            // still closes the dialog.
                            ButtonActionHandler handler = ButtonActionProvider.getHandler();
                            if (handler != null) {
                                handler.handle(activity, info.button.realmGet$tag());
                            }
                            dialog.close();
                        }
                    }, info.button.realmGet$text()).setConfirmButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm button only dismisses the dialog.
                            dialog.close();
                        }
                    }, "确定").showDialog();
                }
            } catch (Exception e) {

            }

        }
    }
}
