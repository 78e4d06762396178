/*
 * Shows one gift's image, name and tips with a count label, and sends that gift to receiver when
 * the send button is pressed. Counts come back through onDialogResult from a count picker; a
 * choice of -1 opens a free-input dialog that reports back the same way. sendGift either builds a
 * new GiftChatMsg or, when plus is set and pendingMsg exists, reuses pendingMsg and bumps
 * multiAmount. Both paths check gold first and attach any reward, then sendAfter deducts the cost
 * and hands the message to listener. init reads gift directly, so gift is set before the dialog is
 * shown.
 */
package cn.pelletec.chat.dialog.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.session.dialog.GiftShopNumDialog;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.apppublicmodule.anim.gift.GiftRewardManager;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.dalretec.modellib.data.model.gift.GiftReward;

import java.util.Collections;
import java.util.List;

import image.ImageLoader;
import stat.StatManager;
import utils.DensityUtils;
import utils.CountDownHelper;
import utils.ToastUtil;

import api.AccountManager;
import api.UserManager;

/**
 * Registers itself as the result listener of the count dialogs it opens, so their choices arrive
 * in onDialogResult.
 */
public class SendGiftDialog extends BaseDialogFragment implements BaseDialogFragment.DialogResultListener {
    public TextView giftName;
    public TextView sendButton;
    public UserInfo currentUser;
    public MsgUserInfo receiver;
    public ImageView giftImage;
    public TextView priceText;
    public LinearLayout sendNumLayout;
    public TextView sendGiftButton;
    public TextView cancelButton;
    /**
     * Count per send, starting at 1; only onDialogResult changes it, and it feeds both the coin
     * check and GiftInfo.number.
     */
    public int number =1;
    public String streamsId;
    public String forward;
    /**
     * Combo counter; each plus send that reuses pendingMsg raises it by one and writes it into
     * multi_amount.
     */
    public int multiAmount = 1;
    public List<String> icons;
    public Gift gift;
    public GiftShopListener listener;
    /**
     * Last message sent; sendGift(true) extends it and setBalance prices the deduction from it.
     */
    public GiftChatMsg pendingMsg;
    /**
     * The label is rebuilt from these three pieces, and only numberHtml changes after init.
     */
    public String prefixHtml;
    public String suffixHtml;
    public String numberHtml;

    @Override
    public int getLayoutID() {
        return R.layout.send_gift_dialog;
    }

    @Override
    public int getDialogWidth() {
        // For example, a 1080px screen at density 3 gives 1080 - 150 = 930px.
        return DensityUtils.screenWidth - DensityUtils.dp2px(50.0F);
    }

    @Override
    public void init() {
        View view = getView();
        currentUser = UserManager.getCurrentUser();
        giftName = view.findViewById(R.id.gift_name);
        giftImage = view.findViewById(R.id.iv_gift);
        sendNumLayout = view.findViewById(R.id.ll_send_num);
        sendButton = view.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.btn_send);
        sendGiftButton = view.findViewById(R.id.btn_send_gift);
        cancelButton = view.findViewById(R.id.btn_cancel);
        giftName.setText(gift.realmGet$name());
        priceText = view.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_price);
        priceText.setText(gift.realmGet$tips());
        ImageView closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener((v) -> dismiss());
        sendNumLayout.setOnClickListener((v) -> {
            // The count picker opens only for "multi" gifts whose type is not "4"; every other
            // gift gets a toast.
            if ("multi".equals(gift.realmGet$animType()) && !"4".equals(gift.realmGet$type())) {
                new GiftShopNumDialog().setResultListener(SendGiftDialog.this)
                        .show(getFragmentManager(), null);
            }else {
                ToastUtil.show("当前礼物暂不支持设置数量");
            }
        });
        sendGiftButton.setOnClickListener((v) -> {
            // Passing true continues the pending combo when one exists; dismiss runs even if
            // sendGift stopped early on a failed check.
            sendGift(true);
            dismiss();
        });
        cancelButton.setOnClickListener((v) -> dismiss());
        prefixHtml = "<font color='#333333'>送</font>";
        numberHtml = "<font color='#F3CC8A'>" + number + "</font>";
        suffixHtml = "<font color='#333333'>个</font>";
        sendButton.setText(Html.fromHtml(prefixHtml + numberHtml + suffixHtml));
        ImageLoader.display(gift.realmGet$image(), giftImage);
    }

    @Override
    public void onDialogResult(int requestCode, Intent data) {
        // With no data nothing was chosen, so the switch is skipped and the layout keeps its
        // selected state.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
            case 3:
                sendNumLayout.setSelected(false);
                break;
            case 2:
                sendNumLayout.setSelected(false);
                // Missing extras fall back to 1. A value of -1 opens the free-input dialog, whose
                // result comes back here, and number stays -1 until it does.
                number = data.getIntExtra("data", 1);
                if (number == -1) {
                    new GiftNumInputDialog().setResultListener(SendGiftDialog.this)
                            .show(getFragmentManager(), null);
                }else {
                    numberHtml = "<font color='#F3CC8A'>" + number + "</font>";
                    sendButton.setText(Html.fromHtml(prefixHtml + numberHtml + suffixHtml));
                }
                break;
            default:
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Returns null when no user is logged in; otherwise it fills GiftInfo from the dialog's
     * fields, marks the message type 100 and attaches a reward, which may raise the account's
     * gold.
     */
    public final GiftChatMsg createGiftChatMsg(MyAccount account) {
        if (currentUser == null) {
            return null;
        }

        GiftChatMsg giftChatMsg = new GiftChatMsg();
        GiftInfo giftInfo = new GiftInfo();
        giftInfo.forward = forward;
        giftInfo.from = currentUser.realmGet$userid();
        giftInfo.number = number;

        giftInfo.gift = GiftInMsg.from(gift);
        // gift_type is copied over separately after GiftInMsg.from.
        giftInfo.gift.realmSet$gift_type(gift.realmGet$gift_type());

        giftInfo.msgUserInfo = MsgUserInfo.from(currentUser);
        // The sender's icons are replaced only by a non-empty list.
        if (icons != null && !icons.isEmpty()) {
            giftInfo.msgUserInfo.icons = icons;
        }
        giftInfo.toUserInfo = receiver;
        giftInfo.streams_id = streamsId;
        // receiver is non-null here because sendGift returns before this point when it is null.
        giftInfo.to = Collections.singletonList(giftInfo.toUserInfo.userid);
        giftChatMsg.multi_amount = multiAmount;
        giftChatMsg.type = 100;
        giftChatMsg.info = giftInfo;
        getReward(account, giftChatMsg);
        return giftChatMsg;
    }

    /**
     * 获取奖励，并把奖励的金币计入账户
     */
    public final void getReward(MyAccount account, GiftChatMsg giftChatMsg) {
        // The reward is looked up by receiver id and gift id. Its gold is added before setBalance
        // deducts the cost: balance 100, reward 10, price 30, count 1 gives 110, then 80.
        GiftReward reward = GiftRewardManager.getInstance().requestReward(
                giftChatMsg.info.toUserInfo.userid, giftChatMsg.info.gift.realmGet$id());
        giftChatMsg.info.reward = reward;
        if (reward != null) {
            account.realmSet$gold(account.realmGet$gold() + reward.realmGet$gold());
            GiftRewardManager.getInstance().saveReward(reward);
        }
    }

    public final void sendAfter(GiftChatMsg giftChatMsg) {
        setBalance();
        // setBalance runs for every send, and every gift is handed to the listener. Only a
        // single-count "multi" gift starts the combo countdown.
        if ("multi".equals(giftChatMsg.info.gift.realmGet$animType()) && giftChatMsg.info.number == 1) {
            pendingMsg = giftChatMsg;
            CountDownHelper.getInstance().start();
        }
        listener.onSendGiftMsg(giftChatMsg);
    }

    public final boolean notEnoughCoin(MyAccount account, int price) {
        // A null account passes. For example, gold 50, price 20 and number 3 need 60, so this
        // returns true and logs a stat event.
        if (account != null && account.realmGet$gold() < price * number) {
            StatManager.getInstance().track(getActivity().getString(com.netease.nim.uikit.R.string.gold_not_enough),
                    "sendgift", "user");
            return true;
        }
        return false;
    }


    public final void sendGift(boolean plus) {
        if (receiver == null) {
            ToastUtil.show("请选择收礼人~");
            return;
        }

        MyAccount account = AccountManager.getAccount();
        // The balance is saved before sending only when a listener is attached.
        if (listener != null) {
            AccountManager.saveGold(account.realmGet$gold());
        }
        GiftChatMsg giftChatMsg;
        // The plus path skips the gift and limit checks and prices the check from the pending
        // message's gift.
        if (plus && pendingMsg != null) {
            if (notEnoughCoin(account, pendingMsg.info.gift.realmGet$price())) {
                return;
            }
            giftChatMsg = pendingMsg;
            multiAmount++;
            giftChatMsg.multi_amount = multiAmount;
            getReward(account, giftChatMsg);
        } else {
            if (gift == null) {
                ToastUtil.show("请选择礼物~");
                return;
            }

            // Only limit "1" may be sent; otherwise the gift's tips are shown, or a default
            // message when the tips are empty.
            if (!"1".equals(gift.realmGet$limit())) {
                ToastUtil.show(TextUtils.isEmpty(gift.realmGet$tips()) ? "当前礼物暂不可送" : gift.realmGet$tips());
                return;
            }

            if (notEnoughCoin(account, gift.realmGet$price())) {
                return;
            }
            giftChatMsg = createGiftChatMsg(account);
            // The new message becomes pending so later plus sends can extend it.
            pendingMsg = giftChatMsg;
        }

        // pendingMsg equals giftChatMsg on both paths here.
        sendAfter(pendingMsg);
    }


    public void setBalance() {
        MyAccount account = AccountManager.getAccount();
        // Deducts the pending message's count times its gift price, e.g. 3 × 20 = 60 gold, and
        // then saves the result.
        account.realmSet$gold(account.realmGet$gold() - (pendingMsg.info.number * pendingMsg.info.gift.realmGet$price()));
        AccountManager.saveGold(account.realmGet$gold());
    }

}
