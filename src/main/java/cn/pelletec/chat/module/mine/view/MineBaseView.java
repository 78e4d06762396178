/*
 * Builds one row of the profile menu from a MenuEntity. setEntity inflates the switch layout for
 * the "disturb" tag and the plain layout for any other tag, loads the current user and init
 * config, then calls initViews. initViews binds the child views, loads the icon on a background
 * thread and sets the starting visibility for each tag. A click is routed by tag to a screen, a
 * web page or the call-accept toggle. updateStatus refreshes the status text, badges and switch
 * from a UserExtInfo, or from fetched call settings for "disturb". setEntity must run before
 * updateStatus or any click, since both read menuEntity and the views it binds.
 */
package cn.pelletec.chat.module.mine.view;

import dialog.LoadingDialog;

import image.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.face.RealVerifyAct;
import cn.pelletec.chat.module.mine.VipCenterActivity;

import com.netease.nim.demo.R;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserExtInfo;
import com.dalretec.modellib.data.model.UserInfo;

import config.ConfigManager;

import intent.ActivityNavigator;

import screen.ScreenUtils;

import net.CallSettingResult;
import callback.ResultCallback;
import observer.SafeObserver;

import utils.ToastUtil;

import api.FeedbackApi;
import api.UserManager;

public class MineBaseView extends FrameLayout {

    public TextView labelText;
    public TextView statusText;
    public RelativeLayout speedLayout;
    public TextView speedText;
    public TextView badgeText;
    public ImageView iconImage;
    /**
     * Set by setEntity; every switch on its tag decides what this row shows and does.
     */
    public MenuEntity menuEntity;
    /**
     * Since inflate is given this view as root, it attaches the layout and returns this view, so
     * lookups search the whole row.
     */
    public View rootView;
    public InitConfig initConfig;
    public UserInfo userInfo;
    public View redDot;
    public ImageView switchIcon;
    /**
     * Created only for the "disturb" tag in initViews and replaced by the settings fetched in
     * updateStatus. Its callaccept value of 1 shows the switch unselected.
     */
    public SystemSettings systemSettings;
    /**
     * Created only for the "disturb" tag; setCallAccept shows and dismisses it.
     */
    public LoadingDialog loadingDialog;

    public MineBaseView(Context context) {
        this(context, null);
    }

    public MineBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides ll_dark and shows ll_dark_up; MineControlView calls this for the rows at list
     * positions 3 and 5.
     */
    public void showLockedState() {
        rootView.findViewById(R.id.ll_dark).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_dark_up).setVisibility(View.VISIBLE);
    }

    public void initViews() {
        labelText = rootView.findViewById(R.id.iv_tag);
        iconImage = rootView.findViewById(R.id.iv_imgurl);
        switchIcon = rootView.findViewById(R.id.iv_switch);
        // A layout without iv_tag leaves labelText null, so the icon goes into iv_imgurl instead
        // of beside the label.
        if (labelText != null) labelText.setText(menuEntity.getLabel());

        // Loads the icon on a background thread and posts the result to the UI thread; the cast
        // requires the context to be an Activity. The icon is sized 24 dp square and set as the
        // label's left drawable, or on the image view when there is no label. A null icon clears
        // either one.
        new Thread() {
            @Override
            public void run() {
                Drawable icon = ImageLoader.loadDrawable(menuEntity.getIcon());
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (icon != null)
                            icon.setBounds(0, 0, ScreenUtils.dp2px(getContext(), 24), ScreenUtils.dp2px(getContext(), 24));
                        if (labelText != null)
                            labelText.setCompoundDrawables(icon, null, null, null);
                        else if (iconImage != null) iconImage.setImageDrawable(icon);
                    }
                });
            }
        }.start();

        statusText = rootView.findViewById(R.id.iv_value);
        redDot = rootView.findViewById(R.id.view_red_dot);
        speedLayout = rootView.findViewById(R.id.rl_loading);
        speedText = rootView.findViewById(R.id.tv_loading);
        badgeText = rootView.findViewById(R.id.tv_wait_tip);

        // For "pay" the status text is selected when gender is 1, and for "income" when it is not,
        // so for the same user the two rows take opposite selected states.
        switch (menuEntity.getTag()) {
            case "set_up":
            case "privacy_set_up":
            case "invitation":
            case "charge_set_up":
            case "vip":
            case "setskin":
                statusText.setVisibility(VISIBLE);
                break;
            case "face_auth":
                redDot.setVisibility(VISIBLE);
                break;
            case "pay":
                statusText.setSelected(userInfo.realmGet$gender() == 1);
                statusText.setVisibility(VISIBLE);
                break;
            case "income":
                statusText.setSelected(userInfo.realmGet$gender() != 1);
                statusText.setVisibility(VISIBLE);
                break;
            case "my_say_hello":
                redDot.setVisibility(VISIBLE);
                break;
            case "disturb":
                // Only the switch row gets default settings and a loading dialog, which the toggle
                // in handleItemClick and setCallAccept rely on.
                systemSettings = new SystemSettings();
                loadingDialog = new LoadingDialog(getContext());
                break;
            case "task":
                redDot.setVisibility(VISIBLE);//个人中心任务显示状态
                break;
        }
        // Passing null still installs handleItemClick, because the override ignores its argument.
        setOnClickListener(null);
    }

    public void setEntity(MenuEntity entity) {
        this.menuEntity = entity;
        if (!"disturb".equals(menuEntity.getTag()))
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_mine_item, this);
        else
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_mine_item_switch, this);
        userInfo = UserManager.getCurrentUser();
        initConfig = ConfigManager.getInstance().getInitConfig();
        initViews();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Whatever listener is passed in is replaced by handleItemClick, so the row's click action
        // always comes from its tag.
        super.setOnClickListener(this::handleItemClick);
    }

    private void handleItemClick(View view) {
        switch (menuEntity.getTag()) {
            case "pay":
                ActivityNavigator.openChargeCoin(getContext());
                break;
            case "set_up":
                ActivityNavigator.openSettings(getContext());
                break;
            case "privacy_set_up":
                ActivityNavigator.openBrowserSimple(getContext(), "https://service.example/setting/setprivacy.php", getContext().getString(R.string.privacy_setting), true);
                break;
            case "invitation":
                ActivityNavigator.openBrowserSimple(getContext(), "https://service.example/pay/share.php", getContext().getString(R.string.invitation_help), true);
                break;
            case "charge_set_up":
                ActivityNavigator.openPriceSetting(getContext());
                break;
            case "my_say_hello":
                ActivityNavigator.openUsefulLanguage(getContext());
                break;
            case "face_auth":
                // Opens face verification only when the status is 0; for the values 1 and 2 the
                // click does nothing.
                if (userInfo != null && userInfo.realmGet$is_real_verifty() == 0)
                    getContext().startActivity(new Intent(getContext(), RealVerifyAct.class));
                break;
            case "income":
                ActivityNavigator.openBrowserSimple(getContext(), "https://service.example/pay/income.php", getContext().getString(R.string.my_earnings), true);
                break;
            case "vip":
                getContext().startActivity(new Intent(getContext(), VipCenterActivity.class));
                break;
            case "task":
                ActivityNavigator.openBrowserSimple(getContext(), "https://service.example/user/task_center.php", getContext().getString(R.string.wy_nearme), true);
                break;
            case "disturb":
                // Toggles the value it sends: 1 when callaccept is not 1, and 2 otherwise. For
                // example, callaccept 2 sends 1. nocallAll is passed as null.
                setCallAccept(null, systemSettings.realmGet$callaccept() != 1 ? 1 : 2);
                break;
            case "setskin":
                ToastUtil.show("美颜功能暂未开启");
                break;
        }
    }

    public void updateStatus(UserExtInfo extInfo) {
        // Re-reads the current user so the verification status below is current.
        userInfo = UserManager.getCurrentUser();
        switch (menuEntity.getTag()) {
            case "pay":
                // A null or empty balance becomes an empty string before it is parsed as HTML.
                setHtmlText(statusText, !TextUtils.isEmpty(extInfo.gold_balance) ? extInfo.gold_balance : "");
                break;
            case "face_auth":
                // 2 shows the in-review text and 1 the verified text; any other value hides the
                // status and shows the red dot instead.
                switch (userInfo.realmGet$is_real_verifty()) {
                    case 2:
                        statusText.setVisibility(VISIBLE);
                        redDot.setVisibility(GONE);
                        statusText.setText("审核中");
                        break;
                    case 1:
                        statusText.setVisibility(VISIBLE);
                        redDot.setVisibility(GONE);
                        statusText.setText("已认证");
                        break;
                    default:
                        statusText.setVisibility(GONE);
                        redDot.setVisibility(VISIBLE);
                        break;
                }
                break;
            case "vip":
                setHtmlText(statusText, !TextUtils.isEmpty(extInfo.is_vip) ? extInfo.is_vip : "");
                break;
            case "income":
                // Without earnings data, the row shows the no-speed-up text unselected. Otherwise
                // a speed counts only when it is non-empty and lacks the marker checked below.
                // Such a speed selects the layout and is shown; an empty or marked speed shows the
                // fallback text.
                if (extInfo.myEarning != null) {
                    setHtmlText(statusText, !TextUtils.isEmpty(extInfo.myEarning.shell) ? extInfo.myEarning.shell : "");
                    if (extInfo.myEarning.speed != null) {
                        speedLayout.setSelected(!TextUtils.isEmpty(extInfo.myEarning.speed) && !extInfo.myEarning.speed.contains("暂无"));
                    } else {
                        speedLayout.setSelected(false);
                    }
                    setHtmlText(speedText, !TextUtils.isEmpty(extInfo.myEarning.speed) && !extInfo.myEarning.speed.contains("暂无") ? extInfo.myEarning.speed : "无加速");
                } else {
                    speedLayout.setSelected(false);
                    speedText.setText("无加速");
                }
                speedLayout.setVisibility(VISIBLE);
                break;
            case "my_say_hello":
                // Badges show only on an exact match: a dot flag equal to 1 here, and
                // taskCenterTip equal to "1" for the task row.
                badgeText.setVisibility(1 == extInfo.my_say_hello_dot ? VISIBLE : GONE);
                break;
            case "task":
                badgeText.setVisibility("1".equals(extInfo.taskCenterTip) ? VISIBLE : GONE);
                break;
            case "disturb":
                // Reads call settings, from the cache when the READ_CACHE preference is true. The
                // result replaces systemSettings, and the switch is selected when callaccept is
                // not 1. Errors are ignored, so the previous state stays.
                FeedbackApi.getCallSettings(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false)).subscribe(new SafeObserver<SystemSettings>() {
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onSafeNext(SystemSettings systemSettings) {
                        MineBaseView.this.systemSettings = systemSettings;
                        switchIcon.setSelected(systemSettings.realmGet$callaccept() != 1);
                    }
                });
                break;
        }
    }

    /**
     * Needs the loading dialog from the "disturb" branch of initViews and a MainActivity context.
     * On success the local value and the switch change only when callAccept is non-null, and
     * MainActivity is told the row is online when callaccept is 1. The dialog is dismissed on both
     * outcomes.
     */
    public void setCallAccept(final Integer nocallAll, final Integer callAccept) {
        loadingDialog.show();
        FeedbackApi.setCallAccept(nocallAll, callAccept, null).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult t) {
                ToastUtil.show(com.netease.nim.uikit.R.string.set_success);
                if (callAccept != null) {
                    systemSettings.realmSet$callaccept(callAccept);
                    switchIcon.setSelected(systemSettings.realmGet$callaccept() != 1);
                    ((MainActivity) getContext()).updateOnlineStatus(systemSettings.realmGet$callaccept() == 1);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.show(R.string.set_failed);
                loadingDialog.dismiss();
            }
        });
    }

    public void setHtmlText(TextView textView, String html) {
        // On API 24 and up, legacy mode gives the same parsing as the one-argument fromHtml used
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }
}
