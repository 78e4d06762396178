/*
 * Shows one red packet and lets the user open it. The packet and the opened flag come from the
 * chained setters or from the "red_packet" and "red_opened" bundle keys. init picks one of three
 * displays: an error text when money is empty, the amount when it is already opened, or the layout
 * as inflated otherwise. Opening calls UserManager.openRedPacket and shows the returned money.
 * Every dismissal reports code 103 to resultListener.
 */
package cn.pelletec.chat.module.login;

import route.RouteHelper;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.RedpacketMoney;
import com.dalretec.modellib.data.model.UserUpdateResp;

import api.UserManager;

import callback.ResultCallback;

import utils.DensityUtils;
import image.ImageLoader;
import utils.ToastUtil;

public class RedPacketDialog extends BaseDialogFragment {
    /**
     * Filled by RedPacketDialog_ViewBinding.
     */
    @BindView
    public ImageView ivHeader;
    @BindView
    public TextView tvName;
    @BindView
    public TextView tv_remark;
    @BindView
    public TextView tvError;
    @BindView
    public Button btnOpen;
    @BindView
    public TextView tvOpened;
    @BindView
    public ImageButton btnClose;
    @BindView
    public View layoutOpened;
    @BindView
    public TextView tv_detail_tips;


    /**
     * When null, init returns at once and the open and detail taps do nothing.
     */
    public UserUpdateResp.Redpacket redPacket;
    public boolean opened = false;

    /**
     * Both setters return this so that they can be chained before the dialog is shown.
     */
    public RedPacketDialog setRedPacket(UserUpdateResp.Redpacket redPacket) {
        this.redPacket = redPacket;
        return this;
    }

    public RedPacketDialog setOpened(boolean opened) {
        this.opened = opened;
        return this;
    }

    @Override
    public int getDiaLogHeight() {
        // The height is fixed at dp2px(350); the width is the screen width minus dp2px(150).
        return DensityUtils.dp2px(350);
    }

    @Override
    public int getDialogWidth() {
        return DensityUtils.screenWidth - DensityUtils.dp2px(150);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_red_packet;
    }

    /**
     * Used both by init for an already-opened packet and after a successful open request.
     */
    public final void showOpened(String money) {
        btnOpen.setVisibility(View.GONE);
        layoutOpened.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        tvOpened.setText(money);
    }

    @Override
    public void init() {
        if (redPacket == null) return;
        // Null or empty money selects the error display, which shows content in place of the open
        // button.
        if (TextUtils.isEmpty(redPacket.money)) {
            btnOpen.setVisibility(View.GONE);
            layoutOpened.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(redPacket.content);
        } else {
            // When money is present but not opened, the views stay as the layout inflates them.
            if (opened) {
                showOpened(redPacket.money);
            }
        }
        ButtonInfo buttonInfo = redPacket.button;
        // The tip text is set only when a button exists; the tap handler checks the same field.
        if (buttonInfo != null) {
            tv_detail_tips.setText(buttonInfo.realmGet$text());
        }
        ImageLoader.display(redPacket.avatar, ivHeader);
        tvName.setText(getString(R.string.format_red_packet_from, redPacket.nickname));
        tv_remark.setText(redPacket.description);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sent on every dismissal, whether it comes from the close button, the route tap or
        // elsewhere.
        if (resultListener != null) {
            resultListener.onDialogResult(103, null);
        }
        super.onDismiss(dialog);
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_open_pack) {
            if (redPacket == null) return;
            // Opens by redpacketId. A failure only shows a toast and leaves the dialog as it was;
            // a success switches to the amount.
            UserManager.openRedPacket(redPacket.redpacketId).execute(new ResultCallback<RedpacketMoney>() {
                @Override
                public void onError(String msg) {
                    ToastUtil.showToast(msg);
                }

                @Override
                public void onSuccess(RedpacketMoney data) {
                    showOpened(data.money);
                }
            });
        } else if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.tv_detail_tips) {
            // Opens the button's route tag and then dismisses, which also sends the 103 result.
            if (redPacket == null || redPacket.button == null) return;
            RouteHelper.openRoute(getActivity(), redPacket.button.realmGet$tag());
            this.dismiss();
        }
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);

        // A non-null bundle overwrites both fields even when the keys are absent: redPacket
        // becomes null and opened becomes false, replacing the setter values.
        if (bundle != null) {
            redPacket = (UserUpdateResp.Redpacket) bundle.getSerializable("red_packet");
            opened = bundle.getBoolean("red_opened", false);
        }
    }
}
