/*
 * Asks for the teenager-mode password and requests that the mode be turned off, then moves on
 * according to type. initView reads type and userInfo. The click handler checks the input and
 * sends the request behind a loading dialog, and goOn picks the next screen once the result
 * reports the mode off. isGate decides both whether a back arrow is shown and what the back key
 * does.
 */
package cn.pelletec.chat.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;

import com.dalretec.modellib.data.model.TPUserInfo;
import com.pingan.baselibs.base.BaseActivity;

import callback.ResultCallback;
import dialog.LoadingDialog;
import intent.ActivityNavigator;
import utils.ToastUtil;

/**
 * The teenager-mode gate. While the mode is on, the app goes on only after the server accepts the
 * mode's password and turns it off. type (extra "type") says where to go then: 1 profile
 * completion (with the "userInfo" extra), 2 the main screen, anything else (from the settings)
 * back where the user came from. On the gate (type 1 or 2) back leaves the app instead of passing
 * it.
 */
public class TeenagerModeCloseActivity extends BaseActivity {
    @BindView(R.id.et_teenager_password)
    public EditText etPassword;
    @BindView(R.id.tv_teenager_close)
    public TextView tvClose;

    public int type;
    public TPUserInfo userInfo;
    public LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_teenager_mode_close;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, the settings case: the back arrow is shown and the screen
        // simply finishes at the end.
        type = getIntent().getIntExtra("type", 0);
        // Read only for type 1, where it is passed on to profile completion.
        userInfo = (TPUserInfo) getIntent().getSerializableExtra("userInfo");
        setTitle(R.string.teenager_mode);
        if (!isGate()) {
            setBack();
        }
    }

    @Override
    public void initDo() {
        // Created in initDo, so the click handler relies on initDo having run.
        loadingDialog = new LoadingDialog(this);
    }

    public final boolean isGate() {
        return type == 1 || type == 2;
    }

    @OnClick(R.id.tv_teenager_close)
    public void onViewClicked(View view) {
        // Trimmed, so a password of only spaces counts as empty and no request is sent.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.teenager_password_empty);
            return;
        }
        loadingDialog.show();
        TeenagerModeSwitch.set(false, password).subscribe(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean on) {
                loadingDialog.dismiss();
                // A true result means the mode is still on: the dialog closes with no message and
                // the user stays here to try again.
                if (on) {
                    return;
                }
                ToastUtil.show(R.string.teenager_mode_closed);
                goOn();
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                // On error the message is shown and the screen stays as it is.
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Called once the server reports the mode off. On the gate the screens below it (splash or
     * login, kept open by their callers) are closed with it.
     */
    public final void goOn() {
        if (type == 1) {
            ActivityNavigator.openCompleteInfoWithUser(this, userInfo);
            finishAffinity();
        } else if (type == 2) {
            ActivityNavigator.openMain(this);
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isGate()) {
            // finishAffinity closes this screen together with those below it in the task, so back
            // cannot return past the gate.
            finishAffinity();
            return;
        }
        super.onBackPressed();
    }
}
