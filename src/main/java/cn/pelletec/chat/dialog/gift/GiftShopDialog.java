package cn.pelletec.chat.dialog.gift;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.base.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.AccountCache;
import api.UserManager;
import cn.pelletec.chat.R;
import cn.pelletec.chat.mvp.presenter.GiftPresenter;
import recharge.RechargeDialog;
import utils.DensityUtils;
import utils.ToastUtil;
import views.GiftShopView;

/**
 * Gift panel of a chat (source "user"), a team ("room") or a call ("call"): pages of the gift
 * shop and the balance. A gift is sent only when the balance from the server covers its price;
 * sending the same "multi" gift again continues its combo.
 */
public class GiftShopDialog extends BaseDialogFragment implements GiftShopView, GiftPageItemView.SelectListener {
    private String sessionId;
    private String source;
    private GiftChatMsg giftMsg;
    private MsgUserInfo userInfo;
    private GiftShopListener listener;
    private GiftPresenter presenter;
    private MyAccount account;
    private Gift selectedGift;
    private ViewPagerAdapter pagerAdapter;
    private TextView tvBalance;

    public GiftShopDialog setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public GiftShopDialog setSource(String source) {
        this.source = source;
        return this;
    }

    /** The running combo's message, or null. */
    public GiftShopDialog setGiftMsg(GiftChatMsg giftMsg) {
        this.giftMsg = giftMsg;
        return this;
    }

    /** The receiver. */
    public GiftShopDialog setUserInfo(MsgUserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public GiftShopDialog setListener(GiftShopListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_gift;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return DensityUtils.DIALOG_WIDTH;
    }

    @Override
    public void init() {
        View view = getView();
        view.findViewById(R.id.rv_target).setVisibility(View.GONE);
        view.findViewById(R.id.cl_user_all).setVisibility(View.GONE);
        view.findViewById(R.id.tv_all).setVisibility(View.GONE);
        tvBalance = view.findViewById(R.id.tv_balance);
        ViewPager pager = view.findViewById(R.id.pager);
        pagerAdapter = new ViewPagerAdapter();
        pager.setAdapter(pagerAdapter);
        ((TabLayout) view.findViewById(R.id.tl_tab)).setupWithViewPager(pager);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> sendGift());
        // A chat's or call's panel given no receiver is for the user of its session.
        if (userInfo == null && sessionId != null && !"room".equals(source)) {
            userInfo = new MsgUserInfo();
            userInfo.userid = sessionId;
        }
        presenter = new GiftPresenter(this);
        presenter.loadGiftShop(source, userInfo != null ? userInfo.userid : sessionId);
    }

    @Override
    public void showGiftShop(List<GiftShopInfo> list) {
        if (dismissed || list == null) {
            return;
        }
        List<View> pages = new ArrayList<>();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GiftPageItemView page = new GiftPageItemView(getContext());
            page.setData(list.get(i).gift_list, i, list.get(i).category_name);
            page.setSelectListener(this);
            pages.add(page);
            tabs.add(list.get(i).category_name);
        }
        pagerAdapter.setData(pages, tabs);
    }

    @Override
    public void updateAccount(MyAccount newAccount) {
        if (newAccount != null && !dismissed) {
            account = newAccount;
            tvBalance.setText(getString(com.netease.nim.demo.R.string.format_rest_money_coin, String.valueOf(account.realmGet$gold())));
        }
    }

    @Override
    public void onTipMsg(String tipMsg) {
        ToastUtil.show(tipMsg);
    }

    @Override
    public void onGiftSelected(Gift gift, int pageIndex, int itemIndex) {
        List<View> pages = pagerAdapter.getViews();
        for (int i = 0; i < pages.size(); i++) {
            ((GiftPageItemView) pages.get(i)).setSelectedIndex(i == pageIndex ? itemIndex : -1);
        }
        if (giftMsg != null && !gift.realmGet$id().equals(giftMsg.info.gift.realmGet$id())) {
            resetCombo();
        }
        selectedGift = gift;
    }

    @Override
    public void resetCombo() {
        NimCustomMsgManager.sendComboEndMsg(giftMsg);
        giftMsg = null;
    }

    private void sendGift() {
        UserInfo currentUser = UserManager.getCurrentUser();
        if (selectedGift == null) {
            ToastUtil.show("请选择礼物~");
            return;
        }
        if (currentUser == null || userInfo == null) {
            return;
        }
        // No balance loaded yet counts as no coins.
        if (account == null || account.realmGet$gold() < selectedGift.realmGet$price()) {
            new RechargeDialog().show(getView(), getContext());
            return;
        }
        GiftChatMsg msg = giftMsg;
        if (msg != null && selectedGift.realmGet$id().equals(msg.info.gift.realmGet$id())) {
            msg.multi_amount++;
        } else {
            msg = new GiftChatMsg();
            GiftInfo info = new GiftInfo();
            info.forward = sessionId;
            info.from = currentUser.realmGet$userid();
            info.number = 1;
            info.gift = GiftInMsg.from(selectedGift);
            info.msgUserInfo = MsgUserInfo.from(currentUser);
            info.toUserInfo = userInfo;
            info.to = Collections.singletonList(userInfo.userid);
            msg.info = info;
            msg.multi_amount = 1;
            msg.type = 100;
        }
        NimCustomMsgManager.sendGiftMsg(msg, source, "room".equals(source) ? SessionTypeEnum.Team : SessionTypeEnum.P2P);
        account.realmSet$gold(account.realmGet$gold() - selectedGift.realmGet$price());
        AccountCache.saveAccount(account);
        updateAccount(account);
        giftMsg = "multi".equals(selectedGift.realmGet$animType()) ? msg : null;
        if (listener != null) {
            listener.onSendGiftMsg(msg);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (listener != null) {
            listener.onGiftDismiss(giftMsg);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDismiss(dialog);
    }
}
