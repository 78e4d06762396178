package cn.pelletec.chat.dialog.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.pingan.baselibs.base.BaseDialogFragment;

import cn.pelletec.chat.R;
import utils.ToastUtil;

/**
 * Asks for a gift count. Result 2 with extra "data": the count (at least 1); result 3 when closed
 * without one.
 */
public class GiftNumInputDialog extends BaseDialogFragment {
    private boolean entered;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_gift_num_input;
    }

    @Override
    public void init() {
        EditText input = getView().findViewById(R.id.et_gift_num);
        getView().findViewById(R.id.tv_gift_num_ok).setOnClickListener(v -> {
            int num;
            try {
                num = Integer.parseInt(input.getText().toString().trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num < 1) {
                ToastUtil.show("请输入正确的数量");
                return;
            }
            entered = true;
            if (resultListener != null) {
                resultListener.onDialogResult(2, new Intent().putExtra("data", num));
            }
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!entered && resultListener != null) {
            resultListener.onDialogResult(3, new Intent());
        }
    }
}
