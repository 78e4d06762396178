/*
 * Shows and edits notification preferences for the current account. Two flags, message accept and
 * call accept, live on the server: initDo fetches them into systemSettings, and updateSettings
 * sends a change and applies it locally only after the server confirms. Five local toggles for
 * ringing, vibration and the message float are held in notifyInfo and written back as JSON under a
 * per-account preference key after each click through saveNotifyInfo. progressDialog is created in
 * initView and used by updateSettings.
 */
package cn.pelletec.chat.module.mine;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserNotifyInfo;

import dialog.LoadingDialog;
import observer.SafeObserver;
import callback.ResultCallback;
import net.CallSettingResult;

import utils.JsonUtils;
import utils.ToastUtil;

import api.FeedbackApi;

import app.sdk.ScreenStateManager;

public class NotifySettingActivity extends BaseActivity {
    /**
     * Rows whose right-hand compound drawable shows check or uncheck; clicks on them are routed to
     * onClick.
     */
    @BindView(R.id.checkbox_accept_msg)
    TextView checkboxAcceptMsg;
    @BindView(R.id.checkbox_accept_video)
    TextView checkboxAcceptVideo;
    @BindView(R.id.ring_msg)
    TextView ring_msg;
    @BindView(R.id.vibrate_msg)
    TextView vibrate_msg;
    @BindView(R.id.ring_call)
    TextView ring_call;
    @BindView(R.id.vibrate_call)
    TextView vibrate_call;

    @BindView(R.id.ll_msg_float)
    LinearLayout ll_msg_float;
    @BindView(R.id.msg_float)
    TextView msg_float;

    /**
     * Icons drawn at the right of each row to show its state; for the two accept rows a value of 1
     * maps to uncheck.
     */
    @BindDrawable(R.mipmap.ic_check)
    Drawable check;
    @BindDrawable(R.mipmap.ic_uncheck)
    Drawable uncheck;

    /**
     * Server accept flags toggled between 1 and 2. Until a fetch succeeds this holds the
     * placeholder set in initDo, so an early click still toggles from 1 to 2.
     */
    private SystemSettings systemSettings = new SystemSettings();
    private LoadingDialog progressDialog;
    /**
     * Local notification flags; not null once initDo has run.
     */
    private UserNotifyInfo notifyInfo;
    /**
     * Set in initDo and needed by saveNotifyInfo; including the account keeps each account's flags
     * separate.
     */
    private String notifyKey;


    @Override
    public int getContentViewId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    public void initView() {
        getTitleBar().setTitle("免打扰设置").setLeftClickListener(v -> finish());
        progressDialog = new LoadingDialog(this);
    }

    @Override
    public void initDo() {
        // Defaults for the case where the fetch below fails, since onError leaves systemSettings
        // untouched.
        systemSettings.realmSet$callaccept(1);
        systemSettings.realmSet$msgaccept(1);

        // The READ_CACHE preference is passed through to the fetch. onError is empty, so on
        // failure the two accept rows keep whatever drawable the layout gives them.
        FeedbackApi.getSystemSettings(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false)).subscribe(new SafeObserver<SystemSettings>() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSafeNext(SystemSettings bean) {
                systemSettings = bean;
                // Value 1 shows uncheck and any other value shows check; for example, msgaccept 2
                // shows the check icon.
                checkboxAcceptMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, bean.realmGet$msgaccept() == 1 ? uncheck : check, null);
                checkboxAcceptVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, bean.realmGet$callaccept() == 1 ? uncheck : check, null);
            }
        });

        // For an account a1 the key is USER_NOTIFY's value followed by a1; the JSON stored under
        // it is parsed into UserNotifyInfo.
        notifyKey = String.format("%s%s", PropertiesUtil.SpKey.USER_NOTIFY, DemoCache.getAccount());
        notifyInfo = JsonUtils.fromJson(PropertiesUtil.getInstance().getString(notifyKey, ""), UserNotifyInfo.class);
        // When the parse yields null, a fresh object with its default flags is used, so the
        // drawing below and onClick work on an object.
        if (notifyInfo == null) {
            notifyInfo = new UserNotifyInfo();
        }

        ring_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.msgRing ? check : uncheck, null);
        vibrate_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.msgVibrate ? check : uncheck, null);
        ring_call.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.callRing ? check : uncheck, null);
        vibrate_call.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.callVibrate ? check : uncheck, null);

        msg_float.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.msgFloat? check : uncheck, null);
        // The float row is hidden where ScreenStateManager reports floating is unsupported; its
        // flag is still read and drawn.
        ll_msg_float.setVisibility(ScreenStateManager.getInstance().isFloatSupported() ? View.VISIBLE : View.GONE);

    }

    @Override
    @OnClick({R.id.checkbox_accept_msg, R.id.checkbox_accept_video, R.id.ring_msg, R.id.vibrate_msg, R.id.ring_call, R.id.vibrate_call, R.id.msg_float})
    public void onClick(View view) {
        // The two accept rows go through the server and change nothing locally here; the five
        // local rows flip their flag, redraw and persist at once.
        switch (view.getId()) {
            case R.id.checkbox_accept_msg:
                // Toggles between 1 and 2 and passes null for the call flag so only the message
                // flag is sent. For example, current 1 sends 2, and onSuccess then stores 2 and
                // shows check.
                updateSettings(systemSettings.realmGet$msgaccept() == 1 ? 2 : 1, null);
                break;
            case R.id.checkbox_accept_video:
                updateSettings(null, systemSettings.realmGet$callaccept() == 1 ? 2 : 1);
                break;
            case R.id.ring_msg:
                notifyInfo.msgRing = !notifyInfo.msgRing;
                ring_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.msgRing ? check : uncheck, null);
                saveNotifyInfo();
                break;
            case R.id.vibrate_msg:
                notifyInfo.msgVibrate = !notifyInfo.msgVibrate;
                vibrate_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.msgVibrate ? check : uncheck, null);
                saveNotifyInfo();
                break;
            case R.id.ring_call:
                notifyInfo.callRing = !notifyInfo.callRing;
                ring_call.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.callRing ? check : uncheck, null);
                saveNotifyInfo();
                break;
            case R.id.vibrate_call:
                notifyInfo.callVibrate = !notifyInfo.callVibrate;
                vibrate_call.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.callVibrate ? check : uncheck, null);
                saveNotifyInfo();
                break;
            case R.id.msg_float:
                // Besides being persisted, the new value is pushed to ScreenStateManager so it
                // takes effect without reloading notifyInfo.
                notifyInfo.msgFloat = !notifyInfo.msgFloat;
                ScreenStateManager.getInstance().setMsgFloatEnabled(notifyInfo.msgFloat);
                msg_float.setCompoundDrawablesWithIntrinsicBounds(null, null, notifyInfo.msgFloat ? check : uncheck, null);
                saveNotifyInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Writes the whole notifyInfo as JSON under notifyKey, replacing the previous entry; the null
     * guard covers a call before initDo has loaded it.
     */
    public final void saveNotifyInfo() {
        if (notifyInfo == null){
            return;
        }

        PropertiesUtil.getInstance().putString(notifyKey, JsonUtils.toJson(notifyInfo));
    }

    /**
     * A null argument leaves that flag out of the request and out of the local update. The dialog
     * is shown for the round trip and dismissed on both outcomes.
     */
    public void updateSettings(final Integer msgaccept, final Integer callaccept) {
        progressDialog.show();
        FeedbackApi.updateNotifySettings(msgaccept, callaccept, null).enqueue(new ResultCallback<CallSettingResult>() {
            @Override
            public void onError(String err) {
                // Nothing local changes on error, so the row keeps its previous state and a retry
                // sends the same value.
                ToastUtil.showToast(R.string.set_failed);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(CallSettingResult res) {
                ToastUtil.showToast(com.netease.nim.uikit.R.string.set_success);
                // Only the flags that were sent are stored and redrawn, using the same
                // 1-means-uncheck mapping as onSafeNext; unboxing in msgaccept == 1 happens only
                // after the null check.
                if (msgaccept != null) {
                    systemSettings.realmSet$msgaccept(msgaccept);
                    checkboxAcceptMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, msgaccept == 1 ? uncheck : check, null);
                }
                if (callaccept != null) {
                    systemSettings.realmSet$callaccept(callaccept);
                    checkboxAcceptVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, callaccept == 1 ? uncheck : check, null);
                }
                progressDialog.dismiss();
            }
        });
    }

}
