/*
 * Shows a full-width sheet anchored to the bottom of the screen, with a camera entry and a cancel
 * entry. The camera entry reports result 1 to resultListener and then dismisses. Cancel dismisses
 * without any callback, so in that case the listener receives nothing.
 */
package cn.pelletec.chat.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import utils.DensityUtils;

/**
 * 相册弹出框
 */
public class SelectPhotoDialog extends BaseDialogFragment {

    @Override
    public int getLayoutID() {
        return R.layout.dialog_select_photo;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return DensityUtils.screenWidth;
    }

    @Override
    public void init() {

    }

    /**
     * SelectPhotoDialog_ViewBinding wires this method to both ids. Any other id falls through to
     * default and does nothing.
     */
    @OnClick({R.id.tv_camera
            , R.id.tv_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                if (resultListener != null) {
                    resultListener.onDialogResult(1, null);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
