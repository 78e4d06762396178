/*
 * Shows the signed-in user's profile page and routes its taps. On each resume, refreshUserInfo
 * reads the current user from UserManager, fills the header views, rebuilds the label icon row,
 * replaces the MineControlView and asks the presenter for extended info. The presenter answers
 * through showUserExtInfo, which also fetches system settings to set the call switch.
 * systemSettings and call_switch are shared state: the switch is selected whenever callaccept is
 * not 1, and updateCallAccept keeps both in step after a server update. updateCallAccept relies on
 * the loadingDialog created in initDo, and onDestroy detaches the presenter.
 */
package cn.pelletec.chat.module.mine;

import dialog.LoadingDialog;

import dialog.CustomDialog;

import image.ImageLoader;

import screen.ScreenUtils;

import app.sdk.AppConfigHolder;

import api.FeedbackApi;
import api.UserManager;

import intent.ActivityNavigator;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.base.BaseMainFragment;
import cn.pelletec.chat.module.mine.view.MineControlView;
import cn.pelletec.chat.mvp.presenter.MinePresenter;

import com.netease.nim.uikit.R;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserExtInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Guardstat;

import io.realm.RealmList;

import contract.MineView;

import net.CallSettingResult;
import callback.ResultCallback;
import observer.SafeObserver;

import utils.DensityUtils;
import utils.ToastUtil;

public class MineFragment extends BaseMainFragment implements MineView {
    /**
     * Its selected state mirrors callaccept: selected means the value is not 1.
     */
    @BindView(R.id.call_switch)
    public View call_switch;
    @BindView(R.id.content_rl)
    public FrameLayout content_rl;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.ll_label)
    public LinearLayout ll_label;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_i_guard_num)
    public TextView tvIGuardNum;
    @BindView(R.id.tv_guard_me_num)
    public TextView tvGuardMeNum;


    /**
     * Replaced on every refreshUserInfo, and showUserExtInfo updates whichever instance is
     * current.
     */
    public MineControlView controlView;
    public MinePresenter presenter;

    /**
     * Null until refreshUserInfo finds a current user, and set back to null if none is found;
     * several handlers return early while it is null.
     */
    public UserInfo userInfo;
    public CustomDialog popupDialog;
    public LoadingDialog loadingDialog;


    @BindView(R.id.tv_arrow_right)
    public TextView tv_arrow_right;
    /**
     * Starts blank until the settings request succeeds; updateCallAccept then writes the accepted
     * value into whichever instance is held.
     */
    public SystemSettings systemSettings = new SystemSettings();

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {}

    @Override
    public int getContentViewId() {return R.layout.fragment_mine;}

    @Override
    public View getContentView() {return null;}

    @Override
    public void initDo() {
        // refreshUserInfo and onHiddenChanged skip loading while presenter is still null, so
        // nothing is requested before this runs.
        presenter = new MinePresenter(this);
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void showUserExtInfo(UserExtInfo serverUserInfo) {
        // When no info arrived or the activity is gone or finishing, nothing is drawn. Instead,
        // the request is issued again for the cached user, so a null result triggers another load
        // rather than clearing the view.
        if (serverUserInfo == null || getActivity() == null || getActivity().isFinishing()) {
            if (userInfo != null) {
                 presenter.loadUserExtInfo(userInfo.realmGet$userid());
            }
            return;
        }
        //拉去是否语音通
        FeedbackApi.getSettings(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE,false))
                .subscribe(new SafeObserver<SystemSettings>() {
                    @Override
                    public void onSafeNext(SystemSettings settings) {
                        // Stored so updateCallAccept can change it in place; the switch is touched
                        // only while still bound, e.g. callaccept 2 selects it and 1 deselects it.
                        systemSettings = settings;
                        if (call_switch != null){
                            call_switch.setSelected(settings.realmGet$callaccept()!=1);
                        }

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

        // Runs without waiting for the settings result, which may update the switch afterwards.
        controlView.updateStatus(serverUserInfo);
    }


    @Override
    public void showMenu(MineMenuEntity menuEntity) {
    }


    @Override
    public void onDestroy() {
        // The null check covers destruction before initDo created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads extended info only when the fragment becomes visible again; the header itself is
        // not redrawn here.
        if (!hidden) {
            if (presenter != null && userInfo != null) {
                presenter.loadUserExtInfo(userInfo.realmGet$userid());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume redraws the header and reloads extended info.
        refreshUserInfo();
    }

    @OnClick({R.id.ll_line1, R.id.vip_shop_view, R.id.menu_his_digits, R.id.option_view, R.id.menu_me_guard, R.id.menu_i_guard, R.id.menu_router, R.id.menu_passroute, R.id.ll_diamond, R.id.menu_row1, R.id.call_switch, R.id.tv_arrow_right})
    public void onViewClicked(View view) {
        // Each of the twelve ids in @OnClick reaches exactly one branch, matched on the tapped
        // view's id.
        if (view.getId() == R.id.tv_arrow_right) {
            // Editing the profile needs a loaded user, so the tap is ignored until one exists.
            if (userInfo == null) return;
            ActivityNavigator.openEditMain(getActivity());
        } else if (view.getId() == R.id.menu_i_guard) {
            ActivityNavigator.openBrowserSimple(getActivity(),"https://chatapp.example/user/guardlist.php",getString(R.string.mg_tv7),true);
        } else if (view.getId() == R.id.option_view) {
            ActivityNavigator.openPriceSetting(getActivity());
        } else if (view.getId() == R.id.menu_row1) {
            ActivityNavigator.openBrowserSimple(getActivity(),"https://chatapp.example/pay/share.php",getString(R.string.share_title3),true);
        } else if (view.getId() == R.id.menu_router) {
            ActivityNavigator.openSettings(getActivity());
        } else if (view.getId() == R.id.menu_passroute) {
            ActivityNavigator.openBrowserSimple(getActivity(),"https://chatapp.example/setting/setprivacy.php", getString(R.string.mine_privacy_setting),true);
        } else if (view.getId() == R.id.vip_shop_view) {
            // The device manufacturer is appended as a brand query parameter, and this page opens
            // with a null title while the other browser entries pass a string.
            String url = String.format("%s?brand=%s", "https://chatapp.example/pay/vipshop.php", Build.MANUFACTURER );
            ActivityNavigator.openBrowserSimple(getActivity(), url, null, true);
        } else if (view.getId() == R.id.ll_line1) {
            // Opening the user's own detail page needs the user id, so the tap is ignored while
            // userInfo is null.
            if (userInfo == null) return;
            ActivityNavigator.openFriendDetails(getActivity(),userInfo.realmGet$userid());
        } else if (view.getId() == R.id.menu_his_digits) {
            ActivityNavigator.openBrowserSimple(getActivity(),"https://chatapp.example/user/call_logs.php","",true);
        } else if (view.getId() == R.id.ll_diamond) {
            ActivityNavigator.openChargeCoin(getActivity());
        }else if (view.getId() == R.id.menu_me_guard) {
            ActivityNavigator.openBrowserSimple(getActivity(), "https://chatapp.example/user/myguardian.php",getString(R.string.mine_guard_set), true);
        }else if (view.getId() == R.id.call_switch) {
            // Flips the switch as shown (selected unless the value is 1): selected sends 1, else 2,
            // so a failed settings load does not send a value computed from the blank default.
            // Network is passed as null.
            updateCallAccept(null,call_switch.isSelected() ? 1 : 2);

        }

    }

    /**
     * Each call builds and shows a new dialog and overwrites popupDialog. Width is the screen
     * width minus 30dp, and height wraps the content. The close icon dismisses whatever
     * popupDialog refers to at the moment of the tap.
     */
    public void showTip(String title){
        View customDialog = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null, false);
        TextView tvTip = customDialog.findViewById(R.id.content_tv);
        popupDialog= new CustomDialog.DialogBuilder(getContext())
                .setCancelable(true)
                .setDimAmount(0.5f)
                .setView(customDialog)
                .setSize(ScreenUtils.getScreenWidth(getContext())-ScreenUtils.dp2px(getContext(),30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        popupDialog.show();
        customDialog.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        tvTip.setText(title);
        // Centered relative to the window holding ll_label, which therefore must still be bound.
        popupDialog.showAtLocation(ll_label, Gravity.CENTER, 0, 0);
    }

    public final void refreshUserInfo() {
        // When no current user exists, every view keeps what it last showed.
        userInfo = UserManager.getCurrentUser();
        if (userInfo == null) return;
        ImageLoader.loadAvatar(userInfo.realmGet$avatar(), ivHead);
        tvName.setText(userInfo.realmGet$nickname());
        // The username is formatted through the format_id string resource.
        tvId.setText(getString(com.netease.nim.demo.R.string.format_id, userInfo.realmGet$username()));
        // Gender 1 picks the male background and icon; any other value, including 0, picks the
        // female ones.
        tv_age.setBackgroundResource(userInfo.realmGet$gender() == 1 ? com.netease.yunxin.nertc.nertcvideocall.R.drawable.bg_male_age : com.netease.yunxin.nertc.nertcvideocall.R.drawable.bg_female_age);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == userInfo.realmGet$gender() ? com.netease.yunxin.nertc.nertcvideocall.R.drawable.ic_sex_male : com.netease.yunxin.nertc.nertcvideocall.R.drawable.ic_sex_female, 0, 0, 0);
        tv_age.setText(String.valueOf(userInfo.realmGet$age()));
        addLabels();
        // When guardstat is null, both guard counters keep their previous text.
        UserInfo_Guardstat guardstat = userInfo.realmGet$guardstat();
        if(guardstat!=null) {
            tvIGuardNum.setText(String.valueOf(guardstat.realmGet$iguard()));
            tvGuardMeNum.setText(String.valueOf(guardstat.realmGet$guardme()));
        }
        // Cleared first so repeated refreshes leave only one MineControlView. showUserExtInfo
        // writes to the newest one.
        content_rl.removeAllViews();
        controlView = new MineControlView(getActivity());
        content_rl.addView(controlView);
        if (presenter != null) {
            presenter.loadUserExtInfo(userInfo.realmGet$userid());
        }
    }

    /**
     * Rebuilds ll_label from scratch: first one level icon, then every VIP tag, then every
     * top-right tag, from left to right. The level key for gender 1 with wealth info at level 3 is
     * "wealth_3". Otherwise charm level 3 gives "charm_3", so a male without wealth info falls
     * back to charm.
     */
    public final void addLabels() {
        if (userInfo == null) return;
        ll_label.removeAllViews();
        String iconKey = "";
        if (userInfo.realmGet$gender() == 1 && userInfo.realmGet$tuhao() != null) {
            iconKey = String.format("wealth_%s", userInfo.realmGet$tuhao().realmGet$level());
        } else if (userInfo.realmGet$charm() != null) {
            iconKey = String.format("charm_%s", userInfo.realmGet$charm().realmGet$level());
        }
        // The lookup may return null, in which case addLabelIcon adds nothing for the level slot.
        IconInfo iconInfo = AppConfigHolder.getInstance().getIconInfo(iconKey);
        ImageView imageView = new ImageView(getContext());
        addLabelIcon(iconInfo, imageView);

        // Both lists are merged only to be iterated in order, and a null list is skipped.
        RealmList<IconInfo> tags = new RealmList<>();
        if (userInfo.realmGet$tags_vips() != null) {
            tags.addAll(userInfo.realmGet$tags_vips());
        }
        if (userInfo.realmGet$tags_top_right() != null) {
            tags.addAll(userInfo.realmGet$tags_top_right());
        }
        if (tags.size() > 0) {
            for (int j = 0; j < tags.size(); j++) {
                imageView = new ImageView(getContext());
                addLabelIcon(tags.get(j), imageView);
            }
        }
    }

    /**
     * Appends the view to ll_label only for a non-null icon, with a 5dp right gap and the image
     * loaded rounded using 14dp converted to pixels. Status "2" and "1" open tips with two
     * different texts. Any other status, including null, leaves the icon without a click listener.
     */
    public final void addLabelIcon(IconInfo iconInfo, ImageView imageView) {
        if (iconInfo != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DensityUtils.dp2px(5.0f);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.loadRoundImage(iconInfo.realmGet$url(),imageView,DensityUtils.dp2px(14.0f));
            ll_label.addView(imageView);
            if(iconInfo.realmGet$status()!=null&&iconInfo.realmGet$status().equals("2")){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTip(getString(R.string.vip_date_desc1));
                    }
                });
            }else if(iconInfo.realmGet$status()!=null&&iconInfo.realmGet$status().equals("1")){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTip(getString(R.string.vip_date_desc2));
                    }
                });
            }else {
                imageView.setOnClickListener(null);
            }

        }
    }

    /**
     * Shows the loading dialog, sends the update and dismisses the dialog on either outcome.
     * network is passed through unchanged, and the third argument is always null. On failure, only
     * a toast appears, and the switch and systemSettings stay as they were.
     */
    public void updateCallAccept(final Integer network,final Integer accept) {
        loadingDialog.show();
        FeedbackApi.updateCallSetting(network,accept,null)
                .enqueue(new ResultCallback<CallSettingResult>() {
                    @Override
                    public void onSuccess(CallSettingResult callSettingResult) {
                        ToastUtil.showToast(R.string.set_success);
                        // A null accept changes nothing locally. Otherwise, the switch is
                        // recomputed from the stored value: sending 1 deselects it, and sending 2
                        // selects it.
                        if (accept!=null){
                            systemSettings.realmSet$callaccept(accept);
                            call_switch.setSelected(systemSettings.realmGet$callaccept()!=1);
                        }
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(com.netease.nim.demo.R.string.set_failed);
                        loadingDialog.dismiss();
                    }
                });

    }
}
