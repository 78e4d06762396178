/*
 * Renders the mine-page menu in two row types: type 0 rows show an icon, and type 1 rows show a
 * switch. The switch state is fetched from system settings on first bind and kept in selected.
 * Every row shows a label, an HTML description and a background, and a tap runs onMenuClick, which
 * dispatches on the entry's tag to chats, web pages, activities or the switch listener. The user
 * and init config are read once in the constructor, so click handling does not see later changes.
 */
package cn.pelletec.chat.adapter;

import config.ConfigManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import cn.pelletec.chat.module.face.RealVerifyAct;
import cn.pelletec.chat.module.mine.VipCenterActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Beauty;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;

import java.util.List;

import observer.SafeObserver;

import util.ClickUtils;
import utils.ToastUtil;

import api.FeedbackApi;
import api.UserManager;

import intent.ActivityNavigator;

import image.ImageLoader;

import route.RouteHelper;

public class MineContentMenuAdapter extends BaseMultiItemQuickAdapter<MenuEntity, BaseViewHolder> {


    /**
     * Only the first bind of a switch row sends the settings request, and later binds reuse
     * selected, so rebinding never repeats it.
     */
    public boolean firstLoad = true;
    /**
     * Switch state shared by binding and click handling; it changes only through setSelected.
     */
    public boolean selected;
    public UserInfo userInfo;
    public InitConfig initConfig;

    public MineContentMenuAdapter(List<MenuEntity> data) {
        super(data);

        // View type 0 uses the plain menu layout and type 1 the switch layout, and each
        // MenuEntity's item type picks between them.
        addItemType(0, R.layout.item_mine_content_menu);
        addItemType(1, R.layout.item_mine_content_menu_switch);

        userInfo = UserManager.getCurrentUser();
        initConfig = ConfigManager.getInstance().getInitConfig();
    }

    /**
     * Receives the disturb tap as a null type, a value of 1 when the switch is selected or 2 when
     * it is not, and the row's position.
     */
    public interface OnSwitchListener {
        void onSwitch(Integer type, Integer value, int position);
    }

    public OnSwitchListener listener;

    public void clearListener(){
        this.listener = null;
    }

    public void setListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public Context currentContext() {
        return mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, final MenuEntity entity) {
        if (helper.getItemViewType() == 1) {
            if (firstLoad) {
                // firstLoad turns false as soon as the request starts, before its result arrives,
                // so a rebind in between shows the old selected value.
                loadSwitchState(helper.getView(R.id.iv_switch));
                firstLoad = false;
            } else {
                helper.getView(R.id.iv_switch).setSelected(selected);
            }
        } else {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            ImageLoader.loadScaled(entity.getIcon(), ivIcon, ImageView.ScaleType.CENTER_INSIDE);
        }

        // The background loads for both view types, and a null desc becomes empty text instead of
        // being passed to Html.fromHtml.
        ImageLoader.loadScaled(entity.realmGet$bg(), helper.getView(R.id.iv_bg), ImageView.ScaleType.FIT_XY);

        helper.setText(R.id.tv_label, entity.getLabel());
        helper.setText(R.id.tv_content, entity.realmGet$desc() == null ? "" : Html.fromHtml(entity.realmGet$desc()));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time, so the position is where the row sits
                // when clicked, not where it was bound.
                onMenuClick(v, entity, helper.getLayoutPosition());
            }
        });
    }

    public final void loadSwitchState(View view) {
        // The READ_CACHE preference, false when unset, is passed to the settings request as its
        // cache flag.
        FeedbackApi.getSystemSettings(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false)).subscribe((new SafeObserver<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings systemSettings) {
                // A callaccept of 1 leaves the switch off, any other value turns it on, and a null
                // result turns it off: callaccept 0 gives selected true. An error changes nothing.
                setSelected(systemSettings != null && systemSettings.realmGet$callaccept() != 1);
                view.setSelected(selected);
            }

            @Override
            public void onError(String errorMsg) {

            }
        }));
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void onMenuClick(View v, final MenuEntity entity, final int position) {
        // Taps that ClickUtils judges too quick are dropped before any dispatch.
        if (ClickUtils.isFastClick()) {
            return;
        }
        final String tag = entity.getTag();

        // A switch on a String dereferences it, so a null tag throws NullPointerException, and
        // unknown tags do nothing.
        switch (tag) {
            case "disturb":
                if (listener != null) {
                    // The listener gets the current state, not a toggled one, and selected is left
                    // unchanged here.
                    listener.onSwitch(null, selected ? 1 : 2, position);
                }
                break;
            case "send_kefu":
                // This cast, like the one in the agreement branch, requires the adapter's context
                // to be an Activity.
                NimUIKit.startP2PSession((Activity) currentContext(), "10000");
                break;
            case "my_say_hello":
                ActivityNavigator.openUsefulLanguage(currentContext());
                break;
            case "agreement":
                String target = entity.getTarget();
                RouteHelper.open((Activity) currentContext(), target);
                break;
            case "invitation":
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
                // Only a loaded user whose is_real_verifty is 0 reaches verification, and a null
                // user or any other value shows the already-verified toast.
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
                // initConfig must be non-null here. A beauty defaultSe of "-1" shows the
                // feature-disabled toast, and every other case leaves the tap with no effect.
                InitConfig_Beauty beauty = initConfig.realmGet$beauty();
                if(beauty != null && "-1".equals(beauty.realmGet$defaultSe())) {
                    ToastUtil.show("美颜功能暂未开启");
                    return;
                }
                break;
        }

    }

}
