/*
 * Price overview: onResume first shows whatever current user UserManager holds, then asks the
 * server for the own profile and shows its prices when it arrives. showPrices is the single place
 * that writes the two texts, and it ignores a null user. The rows only navigate; the edit itself
 * happens in PriceItemActivity, and coming back resumes this screen, which triggers the reload.
 */
package cn.pelletec.chat.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.pingan.baselibs.base.BaseActivity;

import api.UserManager;
import callback.ResultCallback;
import intent.ActivityNavigator;
import utils.ToastUtil;

/**
 * The user's prices for video calls, voice calls and private messages. The call prices shown are
 * the own profile's, read again from the server each time the screen shows; a row opens
 * PriceItemActivity with its type.
 */
public class PriceSettingActivity extends BaseActivity {
    /**
     * Type codes passed in the "type" extra; PriceItemActivity uses them to pick its title and its
     * fee request.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_CHAT = 3;

    @BindView(R.id.tv_video_price)
    public TextView tvVideoPrice;
    @BindView(R.id.tv_audio_price)
    public TextView tvAudioPrice;

    @Override
    public int getContentViewId() {
        return R.layout.activity_price_setting;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.price_setting_title);
    }

    @Override
    public void initDo() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Held values first, so the texts are not blank while the request runs.
        showPrices(UserManager.getCurrentUser());
        LoginInfo login = UserManager.getLoginInfo();
        // Without a logged-in user id there is nothing to request, and the values already shown
        // stay.
        if (login == null || login.realmGet$userid() == null) {
            return;
        }
        UserManager.requestUserInfo(login.realmGet$userid()).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                // The reply can arrive after the screen began closing; it is dropped then.
                if (!isFinishing()) {
                    showPrices(user);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    public final void showPrices(UserInfo user) {
        if (user == null) {
            return;
        }
        // The profile's rate text is shown as is; no formatting happens here.
        tvVideoPrice.setText(user.realmGet$videoRateText());
        tvAudioPrice.setText(user.realmGet$audioRateText());
    }

    @OnClick({R.id.ll_video_price, R.id.ll_audio_price, R.id.ll_chat_price})
    public void onViewClicked(View view) {
        // Each row id maps to its type code; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_video_price:
                ActivityNavigator.openPriceItem(this, TYPE_VIDEO);
                break;
            case R.id.ll_audio_price:
                ActivityNavigator.openPriceItem(this, TYPE_AUDIO);
                break;
            case R.id.ll_chat_price:
                ActivityNavigator.openPriceItem(this, TYPE_CHAT);
                break;
            default:
                break;
        }
    }
}
