/*
 * Renders a single-layout list of mine-page menu entries, each with a label and an icon. A tap
 * becomes navigation chosen by the entry's tag: a customer-service chat, in-app web pages, or the
 * price, charge, VIP, settings or real-name verification screens. The current user and init config
 * are captured once when the adapter is built, and only the face_auth and setskin branches consult
 * them.
 */
package cn.pelletec.chat.adapter;

import config.ConfigManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.pelletec.chat.module.face.RealVerifyAct;
import cn.pelletec.chat.module.mine.VipCenterActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Beauty;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.UserInfo;

import intent.ActivityNavigator;

import util.ClickUtils;
import utils.ToastUtil;

import api.UserManager;

import image.ImageLoader;

import route.RouteHelper;

public class MineMenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {
    /**
     * Read once at construction and not refreshed afterwards.
     */
    public UserInfo userInfo;
    public InitConfig initConfig;

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
        userInfo = UserManager.getCurrentUser();
        initConfig = ConfigManager.getInstance().getInitConfig();
    }

    @Override
    public void convert(BaseViewHolder helper, final MenuEntity entity) {
        helper.setText(R.id.tv_label, entity.getLabel());

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // FIT_CENTER scales the icon to fit the view while keeping its aspect ratio.
        ImageLoader.loadScaled(entity.getIcon(), ivIcon, ImageView.ScaleType.FIT_CENTER);

        // Each bind replaces the row's click listener, so a recycled view acts on the entity it
        // now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick(v, entity);
            }
        });
    }

    public void onMenuClick(View v, final MenuEntity entity) {
        // Repeated taps inside the ClickUtils window are ignored before any navigation starts.
        if (ClickUtils.isFastClick()) {
            return;
        }
        final String tag = entity.getTag();

        // A null tag makes this String switch throw NullPointerException, and tags not listed fall
        // through with no effect.
        switch (tag) {
            case "send_kefu":
                // The cast requires the adapter's context to be an Activity, as does the agreement
                // branch below.
                NimUIKit.startP2PSession((Activity) currentContext(), "10000");
                break;
            case "my_say_hello":
                ActivityNavigator.openUsefulLanguage(currentContext());
                break;
            case "agreement":
                String target = entity.getTarget();
                // The entry's target string is passed to RouteHelper as it is.
                RouteHelper.open((Activity) currentContext(), target);
                break;
            case "invitation":
                // Each web entry pairs a fixed page address with a title taken from string
                // resources.
                ActivityNavigator.openBrowserSimple(currentContext(),
                        "https://chat-app.example/pay/share.php",
                        currentContext().getString(R.string.invitation_share),
                        true);
                break;
            case "task":
                ActivityNavigator.openBrowserSimple(currentContext(),
                        "https://chat-app.example/user/task_center.php",
                        currentContext().getString(R.string.task_center),
                        true);
                break;
            case "income":
                ActivityNavigator.openBrowserSimple(currentContext(),
                        "https://chat-app.example/pay/income.php",
                        currentContext().getString(R.string.my_earnings),
                        true);
                break;
            case "charge_set_up":
                ActivityNavigator.openPriceSetting(currentContext());
                break;
            case "face_auth":
                // Verification opens only for a known user whose is_real_verifty is 0, and
                // otherwise a toast says verification is already done.
                if (userInfo == null || userInfo.realmGet$is_real_verifty() != 0) {
                    ToastUtil.show("你已认证过了");
                    break;
                }
                currentContext().startActivity(new Intent(currentContext(), RealVerifyAct.class));
                break;
            case "pay":
                ActivityNavigator.openChargeCoin(currentContext());
                break;
            case "vip":
                currentContext().startActivity(new Intent(currentContext(), VipCenterActivity.class));
                break;
            case "privacy_set_up":
                ActivityNavigator.openBrowserSimple(currentContext(),
                        "https://chat-app.example/setting/setprivacy.php",
                        currentContext().getString(R.string.privacy_set_up),
                        true);
                break;
            case "set_up":
                ActivityNavigator.openSettings(currentContext());
                break;
            case "setskin":
                // initConfig is dereferenced without a check here. When beauty's defaultSe is "-1"
                // a disabled-feature toast appears, and otherwise the tap does nothing more.
                InitConfig_Beauty beauty = initConfig.realmGet$beauty();
                if (beauty != null && "-1".equals(beauty.realmGet$defaultSe())) {
                    ToastUtil.show("美颜功能暂未开启");
                    return;
                }
                break;
        }
    }

    /**
     * Returns the base adapter's mContext, the context from which every branch navigates.
     */
    public Context currentContext() {
        return mContext;
    }
}
