/*
 * Settings screen: onViewClicked picks an action by view id for each bound row. Rows open a
 * screen, a web page or a service chat, log out, or check teenager mode. The teenager mode row
 * fetches system settings from the server and stores whether the mode is on in PropertiesUtil. It
 * then opens the screen that turns the mode off or on to match. initView shows the account
 * write-off rows.
 */
package cn.pelletec.chat.module.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.net.ErrorParser;

import observer.SafeObserver;

import util.ServiceHelper;
import utils.ToastUtil;

import api.FeedbackApi;

import app.session.LoginHelper;

import intent.ActivityNavigator;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.tv_suggest)
    public TextView tvSuggest;
    @BindView(R.id.tv_about)
    public TextView tvAbout;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;
    @BindView(R.id.write_off)
    public View write_off;
    @BindView(R.id.write_off_view)
    public View write_off_view;

    @BindDrawable(R.mipmap.ic_check)
    public Drawable check;
    @BindDrawable(R.mipmap.ic_uncheck)
    public Drawable uncheck;

    @Override
    public void initDo() {
    }


    // 检测青少年模式并打开对应页面
    public final void checkTeenagerMode() {
        FeedbackApi.getSystemSettings(false).subscribe(new SafeObserver<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings systemSettings) {
                // A junior value of 1 means the mode is on, so the flag is stored as true and the
                // close screen opens. Any other value, such as 0 or 2, stores false and opens the
                // open screen.
                int juniorValue = systemSettings.realmGet$junior();
                // The flag is stored before either screen starts, so the opened screen can read
                // the value just fetched.
                PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, juniorValue == 1);
                if (juniorValue == 1) {
                    startActivity(new Intent(SettingsActivity.this, TeenagerModeCloseActivity.class));
                } else {
                    startActivity(new Intent(SettingsActivity.this, TeenagerModeOpenActivity.class));
                }
            }

            // On a failed request nothing opens, the cached flag is left as it was and the
            // failure is shown.
            @Override
            public void onError(Throwable e) {
                ToastUtil.show(ErrorParser.parse(e));
            }
        });
    }


    @Override
    public void initView() {
        setBack();
        setTitle(R.string.settings);

        // Both the write-off row and its companion view are set visible here, whatever visibility
        // the layout gives them.
        write_off_view.setVisibility(View.VISIBLE);
        write_off.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_suggest, R.id.tv_about, R.id.tv_logout, R.id.write_off,
            R.id.tv_blacklist, R.id.tv_service_link, R.id.tv_check_update, R.id.tv_privacy_policy, R.id.tv_feedback,
            R.id.tv_privacy_manager, R.id.tv_teenager_mode, R.id.tv_privacy_policy_get, R.id.tv_privacy_policy_get_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_suggest:
                ActivityNavigator.openFeedback(this);
                break;
            case R.id.tv_logout:
                // Logout runs at once with argument 0. There is no confirmation step.
                LoginHelper.logout(0);
                break;
            case R.id.tv_privacy_manager:
                // Any exception from opening this page is swallowed, so a failed open shows
                // nothing to the user.
                try {
                    ActivityNavigator.openBrowserSimple(this, "https://chat.example/help/policy.html", null, true);
                } catch (Exception ignore) {
                }
                break;
            case R.id.tv_privacy_policy:
                try {
                    String url = "https://chat.example/help/privacy.php";
                    // Appends the package name in Base64 as "_t", on one line and escaped for the
                    // query. For example, a name "ab" becomes "YWI%3D".
                    url = String.format("%s?_t=%s", url, Uri.encode(Base64.encodeToString(getPackageName().getBytes(), Base64.NO_WRAP)));
                    ActivityNavigator.openBrowserSimple(this, url, null, true);
                } catch (Exception e) {
                    // Failures are logged under AboutActivity's class name rather than this
                    // class's name.
                    Log.e(AboutActivity.class.getName(), e.getMessage());
                }
                break;
            case R.id.tv_about:
                ActivityNavigator.openAbout(this);
                break;
            case R.id.tv_blacklist:
                // The title here is a literal string, unlike the write-off row, which takes its
                // title from a string resource.
                ActivityNavigator.openBrowserSimple(this, "https://chat.example/user/blacklist.php", "黑名单", true);
                break;
            case R.id.write_off:
                // The write-off page is the only page here opened with the last argument false.
                // Every other openBrowserSimple call passes true.
                ActivityNavigator.openBrowserSimple(this, "https://chat.example/user/logout.php", getString(R.string.write_off_account), false);
                break;
            case R.id.tv_service_link:
                ServiceHelper.openServiceLink(this);
                break;
            case R.id.tv_feedback:
                ServiceHelper.openFeedbackChat(this);
                break;
            case R.id.tv_check_update:
                // The check-update row opens notification settings through ActivityNavigator.
                ActivityNavigator.openNotifySettings(this);
                break;
            case R.id.tv_teenager_mode:
                // 判断是否开启青少年模式
                checkTeenagerMode();
                break;
            case R.id.tv_privacy_policy_get:
                ActivityNavigator.openBrowserSimple(this, "https://chat.example/help/privacy/get_shareinfo.php", null, true);
                break;
            case R.id.tv_privacy_policy_get_user:
                ActivityNavigator.openBrowserSimple(this, "https://chat.example/help/privacy/get_shareuserinfo.php", null, true);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_settings;
    }
}
