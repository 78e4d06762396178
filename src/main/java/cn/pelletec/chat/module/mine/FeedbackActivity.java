/*
 * Collects feedback text and an optional contact and sends them with FeedbackApi when the title
 * bar's right text is tapped. A loading dialog covers the request. On success a toast is shown and
 * the screen closes; on failure a toast is shown and the input stays for another try.
 */
package cn.pelletec.chat.module.mine;

import dialog.LoadingDialog;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;

import api.FeedbackApi;

import net.CallSettingResult;
import callback.ResultCallback;

import utils.ToastUtil;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.editText_description)
    public EditText editTextDescription;
    @BindView(R.id.editText_contact)
    public EditText editTextContact;
    /**
     * Created in initView and shown only while a submit is in flight.
     */
    public LoadingDialog progressDialog;


    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.user_feedback);
        // Passing this as the listener routes the commit tap to onClick below, where it arrives
        // with the id tv_title_right.
        setTitleRightText(getString(R.string.commit), this);
        progressDialog = new LoadingDialog(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_title_right) {
            // Blank or whitespace-only descriptions are refused; the contact may be empty, and
            // both values are sent untrimmed.
            if (!"".equals(editTextDescription.getText().toString().trim())) {
                progressDialog.show();
                FeedbackApi.submitFeedback(editTextContact.getText().toString(), editTextDescription.getText().toString()).subscribe(new ResultCallback<CallSettingResult>() {
                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.showRes(R.string.feedback_failed);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(CallSettingResult result) {
                        ToastUtil.showRes(R.string.feedback_success);
                        progressDialog.dismiss();
                        FeedbackActivity.this.finish();
                    }
                });
            } else {
                ToastUtil.showRes(R.string.no_feedback_content);
            }
        }
    }
}
