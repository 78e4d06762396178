/*
 * Shows a single-button dialog that an outside tap cannot cancel. A click stores the code returned
 * by PermissionHelper.checkPermission and then dismisses. onDismiss forwards that code to
 * resultListener, or 103 if the button was never pressed.
 */
package cn.pelletec.chat.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.pelletec.chat.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import utils.PermissionHelper;

public class NotifyPermissionDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.btn_open)
    public Button btn_open;

    public int resultCode = 103;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_notify_permission;
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public void init() {
        btn_open.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When no activity is attached, no check runs and the dialog stays open.
        if (getActivity() == null) return;
        resultCode = PermissionHelper.checkPermission(getActivity());
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultListener != null) {
            resultListener.onDialogResult(resultCode, null);
        }
        super.onDismiss(dialog);
    }
}
