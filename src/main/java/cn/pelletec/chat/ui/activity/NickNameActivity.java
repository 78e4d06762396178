/*
 * Edits the user's nickname. initDo sets up the title bar with a save action, attaches a text
 * watcher that shows the clear icon only while there is text, and pre-fills the field with the
 * current nickname. Tapping save rejects a blank name. Otherwise it sends the name to the server,
 * shows a toast and closes the screen on success, and shows the server's message on failure.
 */
package cn.pelletec.chat.ui.activity;

import dialog.LoadingDialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

import callback.ResultCallback;

import utils.ToastUtil;

import api.UserManager;

import utils.StringUtils;

public class NickNameActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initDo() {
        loadingDialog = new LoadingDialog(this);
        setBack();
        setTitle(R.string.user_nick);
        setTitleRightText(getString(R.string.save), com.netease.nim.uikit.R.color.pink);
        // The watcher is attached before setText below. That order makes pre-filling a non-blank
        // nickname fire afterTextChanged, which turns the icon visible.
        ivDelete.setVisibility(View.GONE);

        etNickname.addTextChangedListener(this);

        UserInfo user = UserManager.getCurrentUser();
        // With no current user the field stays empty and the icon stays hidden.
        if (user == null) {
            return;
        }
        etNickname.setText(user.realmGet$nickname());
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        etNickname.setText("");
    }

    private void saveNickname() {
        String nickname = etNickname.getText().toString();
        // The check runs on a trimmed copy, but the untrimmed text is what gets sent. So "   " is
        // rejected, while " Ann " is saved with its spaces.
        if (TextUtils.isEmpty(nickname.trim())) {
            ToastUtil.showToast(R.string.nickname_empty);
            return;
        }
        loadingDialog.show();
        UserManager.updateNickname(nickname).subscribe(new ResultCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp data) {
                ToastUtil.showToast("修改成功，等待后台审核");
                loadingDialog.dismiss();
                // The screen closes only on success; on error it stays open so the text can be
                // edited again.
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(errorMsg);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The save action is the base title bar's right-hand text, set up in initDo, whose
            // click arrives through the base onClick.
            case com.netease.nim.demo.R.id.tv_title_right:
                saveNickname();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String nickName = s.toString();
        // A blank field makes the icon INVISIBLE, so it keeps its layout space, whereas initDo
        // starts it as GONE.
        ivDelete.setVisibility(StringUtils.isBlank(nickName) ? View.INVISIBLE : View.VISIBLE);
    }
}
