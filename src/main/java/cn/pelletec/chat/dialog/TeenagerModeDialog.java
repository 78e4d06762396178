package cn.pelletec.chat.dialog;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.pelletec.chat.module.mine.TeenagerModeSetPasswordActivity;

import com.pingan.baselibs.base.BaseDialogFragment;

public class TeenagerModeDialog extends BaseDialogFragment {

    @Override
    public int getLayoutID() {
        return 2131493058;
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public void init() {

    }

    @OnClick({2131296533
            , 2131296566})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296533:
                dismiss();
                break;
            case 2131296566:
                Intent intent = new Intent(getContext(), TeenagerModeSetPasswordActivity.class);
                intent.putExtra("title_content", 2131821781);
                startActivity(intent);
                dismiss();
            default:
                break;
        }
    }
}
