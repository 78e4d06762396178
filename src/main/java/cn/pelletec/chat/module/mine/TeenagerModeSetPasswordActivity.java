/*
 * Checks the two password entries, then calls TeenagerModeSwitch.set(true, …) while a loading
 * dialog shows. A true answer closes the screen with RESULT_OK. A server error appears as a toast,
 * and the screen stays open for another try.
 */
package cn.pelletec.chat.module.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;

import com.pingan.baselibs.base.BaseActivity;

import callback.ResultCallback;
import dialog.LoadingDialog;
import utils.ToastUtil;

/**
 * Sets the teenager-mode password, which turns the mode on at the server. The title is the string
 * resource in the "title_content" extra. Answers RESULT_OK once the mode is on.
 */
public class TeenagerModeSetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_teenager_password)
    public EditText etPassword;
    @BindView(R.id.et_teenager_password_confirm)
    public EditText etPasswordConfirm;
    @BindView(R.id.tv_teenager_confirm)
    public TextView tvConfirm;

    /**
     * Created in initDo and shown for the whole server call; both callbacks dismiss it.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_teenager_mode_set_password;
    }

    @Override
    public void initView() {
        setBack();
        // 0 is never a valid resource id, so a missing extra falls back to the default title.
        int titleRes = getIntent().getIntExtra("title_content", 0);
        setTitle(titleRes != 0 ? titleRes : R.string.teenager_mode_title);
    }

    @Override
    public void initDo() {
        loadingDialog = new LoadingDialog(this);
    }

    @OnClick(R.id.tv_teenager_confirm)
    public void onViewClicked(View view) {
        // Both entries are trimmed before they are compared, so " 1234 " and "1234" count as the
        // same password, and leading or trailing spaces are never sent.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.teenager_password_empty);
            return;
        }
        // This runs only after the empty check, so an empty confirm field with a filled password
        // fails here as a mismatch.
        if (!password.equals(etPasswordConfirm.getText().toString().trim())) {
            ToastUtil.show(R.string.password_not_match);
            return;
        }
        loadingDialog.show();
        TeenagerModeSwitch.set(true, password).subscribe(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean on) {
                loadingDialog.dismiss();
                if (!on) {
                    return;
                }
                ToastUtil.show(R.string.teenager_mode_opened);
                // The result is set before finish, so the opening screen receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                ToastUtil.show(message);
            }
        });
    }
}
