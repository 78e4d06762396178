/*
 * Looks up a user by the id typed into a field and opens that user's details page. initView sets
 * up the back action, a loading dialog and the InputMethodManager that the keyboard helpers rely
 * on. A click on the search button hides the keyboard, checks the input and shows the dialog while
 * UserManager.searchUser runs. Either result closes the dialog.
 */
package cn.pelletec.chat.module.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;

import api.UserManager;
import app.sdk.EventTracker;
import dialog.LoadingDialog;
import intent.ActivityNavigator;
import callback.ResultCallback;
import utils.ToastUtil;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {
    @BindView
    public EditText etUserid;
    @BindView
    public Button btnSearch;
    public LoadingDialog loadingDialog;
    public InputMethodManager inputMethodManager;

    /**
     * Reports InputMethodManager.isActive() for the window as a whole; the et argument is not
     * consulted. Returns false before initView has run.
     */
    public boolean isKeyboardActive(EditText et) {
        return inputMethodManager != null && inputMethodManager.isActive();
    }

    public void hideKeyboard(View v) {
        // Like the other helpers, it does nothing until initView has fetched the manager.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public void showKeyboard(View v) {
        if (inputMethodManager != null) {
            // SHOW_FORCED asks for the keyboard even if the user did not open it directly.
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        setBack();
        loadingDialog = new LoadingDialog(this);
        // The manager comes from the input field's context, so the binding must already have set
        // etUserid.
        inputMethodManager = (InputMethodManager) etUserid.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initDo() {

    }

    @OnClick
    public void onViewClicked() {
        EventTracker.trackEvent(this, "SearchPage_Btn_Click");
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty.
        String userid = etUserid.getText().toString().trim();
        if (isKeyboardActive(etUserid)) {
            hideKeyboard(etUserid);
        }
        // Empty input shows a hint toast and sends no request, so the dialog is never shown.
        if (TextUtils.isEmpty(userid)) {
            ToastUtil.showToastRes(R.string.input_correct_userid_please);
            return;
        }
        // The dialog is shown before the request and dismissed in both callbacks, so it cannot
        // stay open after a result.
        loadingDialog.show();
        UserManager.searchUser(userid).subscribe(new ResultCallback<UserInfo>() {

            @Override
            public void onError(String error) {
                ToastUtil.showToast(error);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(UserInfo object) {
                // Opens details by the userid in the response, not by the text that was typed.
                ActivityNavigator.openFriendDetails(SearchActivity.this, object.realmGet$userid());
                loadingDialog.dismiss();
            }

        });
    }
}
