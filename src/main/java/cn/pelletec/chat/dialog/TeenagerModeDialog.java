/*
 * Shows a prompt that an outside tap cannot cancel, with one button that only closes it and one
 * that opens TeenagerModeSetPasswordActivity. The open path passes the title as a string resource
 * id under "title_content", so the receiving activity gets an int rather than text, and then the
 * dialog closes.
 */
package cn.pelletec.chat.dialog;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.pelletec.chat.R;
import cn.pelletec.chat.module.mine.TeenagerModeSetPasswordActivity;

import com.pingan.baselibs.base.BaseDialogFragment;

public class TeenagerModeDialog extends BaseDialogFragment {

    @Override
    public int getLayoutID() {
        return R.layout.dialog_teenager_mode;
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public void init() {

    }

    @OnClick({R.id.tv_teenager_dismiss
            , R.id.tv_teenager_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_teenager_dismiss:
                dismiss();
                break;
            case R.id.tv_teenager_open:
                // The intent is built from getContext() before dismiss is called, while the
                // fragment still holds a context.
                Intent intent = new Intent(getContext(), TeenagerModeSetPasswordActivity.class);
                intent.putExtra("title_content", R.string.teenager_mode_title);
                startActivity(intent);
                dismiss();
            default:
                break;
        }
    }
}
