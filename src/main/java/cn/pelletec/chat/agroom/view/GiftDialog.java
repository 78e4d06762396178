/*
 * Bottom gift picker for a live room. init loads the gift shop through GiftPresenter, and
 * showGiftShop builds one GiftPageItemView page and one tab per category. A send builds one
 * GiftChatMsg per selected recipient, sends it through NimCustomMsgManager, deducts the price
 * locally and saves the account. A "multi" gift sent to a single recipient opens combo mode:
 * comboMsg is kept, the combo button replaces send, and the shared CountDownHelper runs. Each
 * combo tap resends that message with a higher multi_amount. Once the countdown ends, or the gift
 * or recipients change, resetCombo sends an end message and clears the combo. On dismiss the
 * listener receives comboMsg, the presenter detaches and the countdown listener is removed.
 */
package cn.pelletec.chat.agroom.view;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.agroom.adapter.GiftDialogUserAdapter;
import cn.pelletec.chat.dialog.gift.GiftPageItemView;
import cn.pelletec.chat.mvp.presenter.GiftPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;
import com.dalretec.modellib.data.model.live.agroom.GiftDialogUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import image.ImageLoader;

import views.GiftShopView;

import recharge.RechargeDialog;

import util.ClickUtils;
import utils.CountDownHelper;
import utils.ToastUtil;
import utils.DensityUtils;

import api.AccountCache;
import api.UserManager;

public class GiftDialog extends BaseDialogFragment implements GiftShopView, CountDownHelper.CountDownListener, GiftPageItemView.SelectListener {
    @BindView(R.id.btn_combo)
    public View btn_combo;
    @BindView(R.id.btn_send)
    public TextView btnSend;
    @BindView(R.id.iv_gift_select)
    public ImageView iv_gift_select;
    @BindView(R.id.tl_tab)
    public TabLayout tl_tab;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.rv_target)
    public RecyclerView rv_target;
    @BindView(R.id.cl_user_all)
    public ConstraintLayout cl_user_all;
    /**
     * The message's forward id. A recipient whose userId equals it is sent P2P, any other is sent
     * to the team; sendGift refuses to run while it is empty.
     */
    public String forwardId;
    public ViewPagerAdapter pagerAdapter;
    public GiftPresenter presenter;
    public Gift selectedGift;
    /**
     * Combo count. It starts at 1, rises by one before each combo resend and returns to 1 in
     * resetCombo; one send plus two combo taps gives 3.
     */
    public int multiAmount = 1;
    public GiftShopListener giftShopListener;
    /**
     * Local balance. isGoldInsufficient treats null as no coins, so a send cannot reach
     * onGiftSent, which writes to it, before it is set.
     */
    public MyAccount account;
    public GiftDialogUserAdapter userAdapter;
    /**
     * Set by the caller before init. With null, the recipient row is hidden and userAdapter stays
     * null.
     */
    public List<GiftDialogUser> users;
    /**
     * Replaces the sender's icons in outgoing messages only when non-empty.
     */
    public List<String> icons;
    public String streamsId;
    /**
     * pageIndex and itemIndex locate the currently marked gift and start at page 0, item 0;
     * onGiftSelected uses the old page to clear its mark.
     */
    public int pageIndex;
    public int itemIndex;
    @BindView(R.id.iv_all)
    public ImageView iv_all;
    @BindView(R.id.tv_all)
    public TextView tv_all;
    /**
     * A recipient tap first ends any running combo, toggles that user, then recomputes select-all.
     * With 3 users and 2 selected, tapping the third gives 3 == 3, so select-all shows checked.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if(comboMsg!=null){
                resetCombo();
            }
            GiftDialogUser user = users.get(position);
            if (user == null) {
                return;
            }
            user.selected = !user.selected;
            boolean selectAll = users.size() == getSelectedUsers().size();
            updateSelectAllState(selectAll);
            // Refreshes only the tapped row.
            adapter.setData(position, user);
        }
    };

    /**
     * Send becomes INVISIBLE rather than GONE, so the layout keeps its place. comboMsg must
     * already be set, since its gift image is loaded.
     */
    public final void showComboButton() {
        btn_combo.setVisibility(View.VISIBLE);
        btnSend.setVisibility(View.INVISIBLE);
        ImageLoader.loadImage(comboMsg.info.gift.realmGet$src(), iv_gift_select, ImageView.ScaleType.CENTER_INSIDE);
    }

    public final void updateSelectAllState(boolean selectAll) {
        // The tag keeps the state shown, which the select-all row's tap reads.
        cl_user_all.setTag(selectAll);
        iv_all.setImageResource(selectAll ? R.drawable.ic_check_dice : R.drawable.ic_uncheck_dice);
        tv_all.setBackgroundResource(selectAll ? com.netease.nim.demo.R.drawable.common_bg_pink_round10_sp : com.netease.nim.demo.R.drawable.common_bg_gray_round);
    }

    /**
     * Reads the adapter's data in order and skips null entries.
     */
    public final List<GiftDialogUser> getSelectedUsers() {
        List<GiftDialogUser> selectedUsers = new ArrayList<>();
        if (userAdapter == null) {
            // Opened without a user list: there is no recipient to choose.
            return selectedUsers;
        }
        List<GiftDialogUser> adapterUsers = userAdapter.getData();
        for (int i = 0; i < adapterUsers.size(); i++) {
            if (adapterUsers.get(i) != null && adapterUsers.get(i).selected) {
                selectedUsers.add(adapterUsers.get(i));
            }
        }
        return selectedUsers;
    }

    /**
     * Builds one message for one recipient, and returns silently when no user is logged in. number
     * is fixed at 1, while multi_amount carries the combo count.
     */
    public final void sendGiftTo(GiftDialogUser toUser, int selectedSize) {
        UserInfo currentUser = UserManager.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        GiftChatMsg chatMsg = new GiftChatMsg();
        GiftInfo info = new GiftInfo();
        info.forward = forwardId;
        info.from = currentUser.realmGet$userid();
        info.number = 1;
        info.gift = GiftInMsg.from(selectedGift);
        info.msgUserInfo = MsgUserInfo.from(currentUser);
        if (icons != null && !icons.isEmpty()) {
            info.msgUserInfo.icons = icons;
        }
        info.toUserInfo = MsgUserInfo.fromGiftDialog(toUser);
        info.streams_id = this.streamsId;
        info.to = Collections.singletonList(toUser.userId);
        chatMsg.multi_amount = multiAmount;
        chatMsg.info = info;
        chatMsg.type = 100;
        NimCustomMsgManager.sendGiftMsg(chatMsg, "live", forwardId.equals(toUser.userId) ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
        // selectedSize lets onGiftSent open a combo only for a single-recipient send.
        onGiftSent(chatMsg, selectedSize);
    }

    public final boolean isGoldInsufficient(int price) {
        // No account loaded yet counts as no coins. A true result means the recharge dialog was
        // opened and the caller must stop.
        if (account == null || account.realmGet$gold() < price) {
            RechargeDialog dialog = new RechargeDialog();
            dialog.show(pager, getContext());
            return true;
        }
        return false;
    }

    @Override
    public int getDialogWidth() {
        return DensityUtils.DIALOG_WIDTH;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_gift;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    /**
     * Restores the send button and the counter, then endCombo announces the end of comboMsg and
     * clears it.
     */
    @Override
    public void resetCombo() {
        btn_combo.setVisibility(View.GONE);
        btnSend.setVisibility(View.VISIBLE);
        multiAmount = 1;
        endCombo();
    }

    /**
     * Deducts the gift price once per message, then credits any reward; with gold 100, price 10
     * and no reward, the balance becomes 90. Sending to 3 users calls this 3 times, for 30 in all.
     */
    public final void onGiftSent(GiftChatMsg chatMsg, int selectedSize) {
        GiftInfo giftInfo = chatMsg.info;
        account.realmSet$gold(account.realmGet$gold() - giftInfo.gift.realmGet$price());
        if (giftInfo.reward != null) {
            account.realmSet$gold(account.realmGet$gold() + giftInfo.reward.realmGet$gold());
        }
        setBalance();
        // Combo mode starts, or the countdown is started again on each combo tap, only for a
        // "multi" gift sent to exactly one user.
        if ("multi".equals(giftInfo.gift.realmGet$animType()) && selectedSize == 1) {
            comboMsg = chatMsg;
            showComboButton();
            CountDownHelper.getInstance().start();
        }
    }

    @Override
    public void init() {
        // The presenter and countdown listener registered here are released in onDismiss.
        presenter = new GiftPresenter(this);
        CountDownHelper.getInstance().addListener(this);
        if (users != null) {
            rv_target.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            userAdapter = new GiftDialogUserAdapter();
            // Change animations are off, so a row updated by setData redraws in place.
            SimpleItemAnimator itemAnimator = ((SimpleItemAnimator) rv_target.getItemAnimator());
            itemAnimator.setSupportsChangeAnimations(false);
            userAdapter.setOnItemClickListener(itemClickListener);
            rv_target.setAdapter(userAdapter);
            userAdapter.setNewData(users);
            // Select-all is offered only when there is more than one recipient.
            cl_user_all.setVisibility(users.size() > 1 ? View.VISIBLE : View.GONE);
            // The shop is requested for the first recipient's id, or "0" when the list is empty or
            // null.
            if (users.size() > 0) {
                presenter.loadGiftShop("live", users.get(0).userId);
            } else {
                presenter.loadGiftShop("live", "0");
            }
        } else {
            cl_user_all.setVisibility(View.GONE);
            presenter.loadGiftShop("live", "0");
        }
        pagerAdapter = new ViewPagerAdapter();
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onGiftSelected(Gift gift, int pageindex, int itemindex) {
        List<View> pages = pagerAdapter.getViews();
        if(comboMsg!=null){
            if(!gift.realmGet$id().equals(comboMsg.info.gift.realmGet$id())){
                resetCombo();
            }
        }
        // The mark moves from the previous gift to the chosen one.
        ((GiftPageItemView) pages.get(pageIndex)).setSelectedIndex(-1);
        ((GiftPageItemView) pages.get(pageindex)).setSelectedIndex(itemindex);
        this.selectedGift = gift;
        this.pageIndex = pageindex;
        this.itemIndex = itemindex;
    }

    @Override
    public void showGiftShop(List<GiftShopInfo> list) {
        // A null or empty list, or a finishing activity, leaves the current pages untouched.
        if (getActivity() == null || getActivity().isFinishing() || list == null || list.isEmpty()) {
            return;
        }
        List<View> pages = new ArrayList<>();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GiftPageItemView itemView = new GiftPageItemView(getActivity());
            // The page index i is passed in, so selection callbacks report which page the gift
            // came from.
            itemView.setData(list.get(i).gift_list, i, list.get(i).category_name);
            itemView.setSelectListener(this);
            pages.add(itemView);
            tabs.add(list.get(i).category_name);
        }
        pagerAdapter.setData(pages, tabs);
        // Runs after setData, so the tabs take their titles from the adapter.
        tl_tab.setupWithViewPager(pager);
    }

    @OnClick({R.id.btn_send, R.id.btn_combo,R.id.cl_user_all})
    public void onClick(View v) {
        // Clicks after dismissal, and rapid repeat clicks caught by ClickUtils, are ignored.
        if (dismissed) {
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.cl_user_all:
                boolean selected=false;
                // The tag holds the select-all state, and no tag means not all selected. Each
                // tap sets every user to the inverse, whatever their individual state.
                if(cl_user_all.getTag()!=null){
                    selected= (boolean) cl_user_all.getTag();
                }
                List<GiftDialogUser> adapterUsers = userAdapter.getData();
                for (int i=0;i<adapterUsers.size();i++) {
                    if (adapterUsers.get(i) != null) {
                        adapterUsers.get(i).selected=!selected;
                    }
                }
                // Changing recipients ends a running combo.
                if(comboMsg!=null){
                    resetCombo();
                }
                updateSelectAllState(!selected);
                userAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_send:
                sendGift(false);
                break;
            case R.id.btn_combo:
                // A combo tap with no combo in progress does nothing.
                if (comboMsg == null) {
                    return;
                }
                sendGift(true);
                break;
            default:
        }
    }

    @Override
    public void onCountDownTicks(long rest) {
        tv_time.setText(String.valueOf(rest));
    }

    @Override
    public void onCountDownFinish() {
        resetCombo();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Passes the live combo message, or null when no combo is running.
        if (giftShopListener != null) {
            giftShopListener.onGiftDismiss(comboMsg);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        CountDownHelper.getInstance().removeListener(this);
        super.onDismiss(dialog);
    }

    @Override
    public void onTipMsg(String tipMsg) {
        ToastUtil.show(tipMsg);
    }

    @Override
    public void updateAccount(MyAccount newAccount) {
        // Null accounts and updates arriving after dismissal are ignored.
        if (newAccount != null && !dismissed) {
            account = newAccount;
            setBalance();
        }
    }

    /**
     * Checks run in order: recipients, forwardId, the combo path, a chosen gift, then gold. If
     * isCombo is true but no combo is active, the normal send path runs instead.
     */
    public final void sendGift(boolean isCombo) {
        List<GiftDialogUser> selectedUsers = getSelectedUsers();
        if (selectedUsers.size() < 1) {
            ToastUtil.show("请选择收礼人！");
            return;
        }
        if(TextUtils.isEmpty(forwardId)){
          ToastUtil.show("发送失败！");
          return;
        }
        if (isCombo ) {
            if(comboMsg!=null) {
                // A combo resend costs one gift price, whatever the recipient count.
                if (isGoldInsufficient(comboMsg.info.gift.realmGet$price())) {
                    return;
                }
                // After a first send multiAmount is 1, so the first combo tap sends the same
                // message with 2.
                multiAmount++;
                comboMsg.multi_amount = multiAmount;
                // The session follows the first selected user, since combo mode is only entered
                // with a single recipient.
                NimCustomMsgManager.sendGiftMsg(comboMsg, "live", forwardId.equals(selectedUsers.get(0).userId) ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
                onGiftSent(comboMsg, 1);
                return;
        }
        }
        if (selectedGift == null) {
            ToastUtil.show("请选择礼物~");
            return;
        }
        // One gift goes to each selected user, so the gold must cover them all.
        if (isGoldInsufficient(selectedGift.realmGet$price() * selectedUsers.size())) {
            return;
        }
        for (int i = 0; i < selectedUsers.size(); i++) {
            // Each call receives the full count, so a multi-recipient send never opens combo mode.
            sendGiftTo(selectedUsers.get(i), selectedUsers.size());
        }
    }

    /**
     * The account is saved even after dismissal; only the balance text is skipped then.
     */
    public void setBalance() {
        AccountCache.saveAccount(account);
        if (!dismissed) {
            tv_balance.setText(getString(com.netease.nim.demo.R.string.format_rest_money_coin, String.valueOf(account.realmGet$gold())));
        }
    }

    /**
     * Non-null exactly while combo mode is active: set in onGiftSent and cleared by endCombo.
     */
    public GiftChatMsg comboMsg;

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * The end message is sent for the current combo before the reference is dropped.
     */
    public final void endCombo() {
        NimCustomMsgManager.sendComboEndMsg(comboMsg);
        comboMsg = null;
    }
}
