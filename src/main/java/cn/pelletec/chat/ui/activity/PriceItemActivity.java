/*
 * Edits a single price: initView reads the type and sets the title, the save click checks the
 * text, request picks the matching setting endpoint, and the callback either closes the screen or
 * shows the server's message. type is set once in initView and read by request, so request must
 * not run before initView. A loading dialog, created in initDo, covers the request.
 */
package cn.pelletec.chat.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;

import com.dalretec.modellib.net.ApiClient;
import com.pingan.baselibs.base.BaseActivity;

import app.api.SettingApi;
import callback.ResultCallback;
import dialog.LoadingDialog;
import io.reactivex.Observable;
import net.ApiResponse;
import net.CallSettingResult;
import utils.ToastUtil;

/**
 * Sets one price, in coins per minute, of the type in the "type" extra (PriceSettingActivity's
 * TYPE_VIDEO, TYPE_AUDIO, TYPE_CHAT); the server keeps it. Closes once the server accepted it.
 */
public class PriceItemActivity extends BaseActivity {
    @BindView(R.id.et_price)
    public EditText etPrice;

    /**
     * Set in initView; an unknown value falls to the video branch in both the title switch and the
     * request switch.
     */
    public int type;
    public LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_price_item;
    }

    @Override
    public void initView() {
        setBack();
        // No "type" extra means video; any number other than 2 or 3 also ends in the default
        // branches.
        type = getIntent().getIntExtra("type", PriceSettingActivity.TYPE_VIDEO);
        switch (type) {
            case PriceSettingActivity.TYPE_AUDIO:
                setTitle(R.string.price_audio_title);
                break;
            case PriceSettingActivity.TYPE_CHAT:
                setTitle(R.string.price_chat_title);
                break;
            default:
                setTitle(R.string.price_video_title);
                break;
        }
    }

    @Override
    public void initDo() {
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Picks the fee endpoint by type. Example: type 2 (TYPE_AUDIO) goes to setAudioFee, 3 to
     * setChatFee, and 1 or 7 to setVideoFee.
     */
    public final Observable<ApiResponse<CallSettingResult>> request(String price) {
        SettingApi api = ApiClient.get(SettingApi.class);
        switch (type) {
            case PriceSettingActivity.TYPE_AUDIO:
                return api.setAudioFee(price);
            case PriceSettingActivity.TYPE_CHAT:
                return api.setChatFee(price);
            default:
                return api.setVideoFee(price);
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        String price = etPrice.getText().toString().trim();
        // Only plain digits pass: "30" is sent as is, while "", "3.5" or "-1" stop here with a
        // toast. Size is not checked, so a very long number still goes to the server as text.
        if (TextUtils.isEmpty(price) || !TextUtils.isDigitsOnly(price)) {
            ToastUtil.show(R.string.price_invalid);
            return;
        }
        // Shown before the call; both callbacks dismiss it.
        loadingDialog.show();
        ApiClient.call(request(price)).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult result) {
                loadingDialog.dismiss();
                ToastUtil.show(R.string.set_success);
                // When opened from PriceSettingActivity, closing brings it back to the front, and
                // its onResume reads the prices again.
                finish();
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                // The screen stays open with the typed price, so the user can try again.
                ToastUtil.show(message);
            }
        });
    }
}
