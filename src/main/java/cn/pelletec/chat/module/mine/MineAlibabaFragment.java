/*
 * Fragment for the signed-in user's profile screen: a header with avatar, name, id, age badge and
 * level/tag icons, counts for guards, follows, fans and blogs, a balance line and a menu built
 * from server sections. initDo binds a MinePresenter to this view and asks it for the menu, which
 * comes back through showMenu; extended balance data comes back through showUserExtInfo. On each
 * resume refreshUserInfo reloads the cached user into currentUser, fills the header and requests
 * extended info; clicks, labels and the balance line all read currentUser. Toggling a content-menu
 * item calls updateMenuSetting, which sends the setting and, on success, refreshes the adapter and
 * the host activity's online status.
 */
package cn.pelletec.chat.module.mine;

import dialog.LoadingDialog;

import app.sdk.AppConfigHolder;

import image.ImageLoader;

import dialog.CustomDialog;

import screen.ScreenUtils;

import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.FeedbackApi;
import api.UserManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.adapter.MineContentMenuAdapter;
import cn.pelletec.chat.adapter.MineMenuAdapter;
import cn.pelletec.chat.base.BaseMainFragment;
import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.blogs.BlogMineActivity;
import cn.pelletec.chat.mvp.presenter.MinePresenter;
import cn.pelletec.chat.widget.GridSpacingItemDecoration;

import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.UserExtInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Guardstat;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import intent.ActivityNavigator;

import route.RouteHelper;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import contract.MineView;

import net.CallSettingResult;
import callback.ResultCallback;

import utils.DensityUtils;
import utils.ToastUtil;

public class MineAlibabaFragment extends BaseMainFragment implements MineView {

    @BindView(R.id.banner)
    public Banner bannerView;
    @BindView(R.id.coin_title)
    public TextView coin_title;
    @BindView(R.id.coin_num_tv)
    public TextView coin_num_tv;
    @BindView(R.id.discount_tv)
    public TextView discount_tv;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_guard_me_num)
    public TextView tvGuardMeNum;
    @BindView(R.id.tv_attention_num)
    public TextView tv_attention_num;
    @BindView(R.id.tv_fans_num)
    public TextView tv_fans_num;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.charge_tv)
    public TextView charge_tv;
    @BindView(R.id.tv_arrow_right)
    public TextView tv_arrow_right;
    @BindView(R.id.content_rv)
    public RecyclerView content_rv;
    @BindView(R.id.function_rv)
    public RecyclerView function_rv;
    @BindView(R.id.ll_label)
    public LinearLayout ll_label;
    @BindView(R.id.tv_blog_num)
    public TextView tv_blog_num;
    /**
     * Created in initDo, so it is null before that; refreshUserInfo, onHiddenChanged and onDestroy
     * each check it before use.
     */
    public MinePresenter presenter;

    public CustomDialog popupWindow;
    public LoadingDialog loadingDialog;

    /**
     * Assigned only in refreshUserInfo from UserManager and may be null; every reader returns
     * early or skips its work when it is.
     */
    public UserInfo currentUser;
    /**
     * Column count for the content grid, passed to both the layout manager and the spacing
     * decoration so the two agree.
     */
    public int spanCount = 2;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public View getContentView() {
        // No view object is supplied here; the layout resource id below is the only content this
        // fragment gives.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine_alibaba;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        // The presenter is created before loadMenu, since the menu result is delivered back to
        // this view through it.
        presenter = new MinePresenter(this);
        loadingDialog = new LoadingDialog(getActivity());
        presenter.loadMenu();
    }

    @Override
    public void showMenu(MineMenuEntity menuEntity) {
        // Sections are read by index: 0 is the coin header, 1 the toggle grid, 2 the banner and 3
        // the function grid. Sections past the list end are skipped: with two sections, only the
        // header and toggle grid are set, and banner visibility is left untouched.
        List<List<MenuEntity>> menu = menuEntity.menu;
        if (menu == null) {
            return;
        }
        if (menu.size() >= 1) {
            // Only the first entry of section 0 is used; its label becomes the coin title and its
            // button text the charge button.
            List<MenuEntity> menu1 = menu.get(0);
            if (menu1 != null && menu1.size() > 0) {
                MenuEntity entity = menu1.get(0);
                coin_title.setText(entity.getLabel());
                charge_tv.setText(entity.getBtn());
            }
        }
        if (menu.size() >= 2) {
            List<MenuEntity> menu1 = menu.get(1);
            if (menu1 != null && menu1.size() > 0) {
                content_rv.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                content_rv.addItemDecoration(new GridSpacingItemDecoration(spanCount, DensityUtils.dp2px(4.5F), true));
                contentMenuAdapter = new MineContentMenuAdapter(new ArrayList<>(0));
                // Each toggle in the content grid is routed to updateMenuSetting with the entry's
                // menu id, item type and adapter position.
                contentMenuAdapter.setListener((menuId, itemType, position) -> updateMenuSetting(menuId, itemType, position));

                for (MenuEntity entity1 : menu1) {
                    // Item type is set through the Realm accessor before the list reaches the
                    // adapter: entries tagged "disturb" get 1, all others 0, so a list of three
                    // with one "disturb" entry yields types 1, 0, 0.
                    entity1.realmSet$itemType("disturb".equals(entity1.getTag()) ? 1 : 0);
                }

                contentMenuAdapter.setNewData(menu1);
                content_rv.setAdapter(contentMenuAdapter);
            }
        }

        if (menu.size() >= 3) {
            List<MenuEntity> menu1 = menu.get(2);
            if (menu1 != null && menu1.size() > 0) {
                initBanner(menu1);
                // The banner is shown only when section 2 has entries, and hidden when that
                // section is null or empty.
                bannerView.setVisibility(View.VISIBLE);
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }

        if (menu.size() >= 4) {
            List<MenuEntity> menu1 = menu.get(3);
            if (menu1 != null && menu1.size() > 0) {
                // Four fixed columns with no spacing decoration, unlike the content grid.
                function_rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
                functionMenuAdapter = new MineMenuAdapter();
                functionMenuAdapter.setNewData(menu1);
                function_rv.setAdapter(functionMenuAdapter);
            }
        }
    }

    public MineContentMenuAdapter contentMenuAdapter;
    public MineMenuAdapter functionMenuAdapter;


    public void showTipPopup(String text) {
        // The layout is inflated without a parent; the dialog built below supplies the window and
        // size.
        View popupView = getLayoutInflater().inflate(R.layout.dialog_vip_award, null, false);
        TextView contentText = popupView.findViewById(R.id.content_tv);

        // Width is the screen width minus 30 dp, so the dialog leaves a margin at the edges;
        // height wraps its content.
        popupWindow = new CustomDialog.DialogBuilder(getContext())
                .setFocusable(true)
                .setDimAmount(0.5f)
                .setView(popupView)
                .setSize(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        // prepare runs after build and before the confirm listener and text are set; the confirm
        // button only dismisses the dialog.
        popupWindow.prepare();
        popupView.findViewById(R.id.btn_confirm).setOnClickListener(view -> popupWindow.dismiss());
        contentText.setText(text);
        // ll_label serves only as the anchor view; the dialog is centered with no offset.
        popupWindow.showAtLocation(ll_label, Gravity.CENTER, 0, 0);
    }

    public final void initBanner(List<MenuEntity> menuEntityList) {
        // A circle indicator is centered under the images.
        bannerView.setIndicator(new CircleIndicator(getContext()));
        bannerView.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        bannerView.setAdapter(new BannerImageAdapter<MenuEntity>(menuEntityList) {
            @Override
            public void onBindView(BannerImageHolder holder, MenuEntity menuEntity, int position, int size) {
                // Each page loads the entry's image with a corner radius of 5.
                ImageLoader.loadRoundImage(menuEntity.getImg_src(), holder.imageView, 5);
            }
        });
        bannerView.setOnBannerListener(new OnBannerListener<MenuEntity>() {
            @Override
            public void OnBannerClick(MenuEntity data, int position) {
                if (data == null) {
                    return;
                }
                // A click opens the entry's link through RouteHelper; a null entry is ignored.
                RouteHelper.openUrl(getActivity(), data.getImg_link());
            }
        });
        bannerView.start();
        // Focus is blocked on the banner and its children, so neither it nor its pages can take
        // focus.
        bannerView.setFocusableInTouchMode(false);
        bannerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public final void refreshLabels() {
        if (currentUser == null) {
            return;
        }
        // Old icons are removed first, so repeated refreshes do not stack duplicates.
        ll_label.removeAllViews();

        // Wealth level icon for gender 1 when available, otherwise the charm level icon
        String iconKey = currentUser.realmGet$gender() == 1 && currentUser.realmGet$tuhao() != null
                ? String.format("wealth_%s", currentUser.realmGet$tuhao().realmGet$level())
                : currentUser.realmGet$charm() != null
                ? String.format("charm_%s", currentUser.realmGet$charm().realmGet$level()) : "";
        // Example: gender 1 with a wealth level of 3 gives the key "wealth_3"; otherwise a charm
        // level of 2 gives "charm_2". When the lookup returns null, addLabelIcon adds nothing.
        IconInfo levelIcon = AppConfigHolder.getInstance().getIconInfo(iconKey);
        addLabelIcon(levelIcon, new ImageView(getContext()));

        // VIP tags come first and then top-right tags; this merged order is the display order
        // after the level icon.
        RealmList<IconInfo> tags = new RealmList<>();
        if (currentUser.realmGet$tags_vips() != null) {
            tags.addAll(currentUser.realmGet$tags_vips());
        }
        if (currentUser.realmGet$tags_top_right() != null) {
            tags.addAll(currentUser.realmGet$tags_top_right());
        }
        if (tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                ImageView image = new ImageView(getContext());
                addLabelIcon(tags.get(i), image);
            }
        }
    }

    public final void addLabelIcon(IconInfo icon, ImageView imageView) {
        if (icon != null) {
            // Icons wrap their content with a 5 dp right margin to space them in the row.
            LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.rightMargin = DensityUtils.dp2px(5f);
            imageView.setLayoutParams(marginLayoutParams);
            // The icon is loaded at a size of 14 dp before it is added to the row.
            ImageLoader.loadIcon(icon.realmGet$url(), imageView, DensityUtils.dp2px(14.0F));
            ll_label.addView(imageView);

            // Status "2" shows the renew tip and status "1" the lapse tip; any other or null
            // status leaves the icon with no click action.
            if (icon.realmGet$status() != null && icon.realmGet$status().equals("2")) {
                imageView.setOnClickListener(view -> showTipPopup(getString(R.string.vip_renew_tip)));
            } else if (icon.realmGet$status() != null && icon.realmGet$status().equals("1")) {
                imageView.setOnClickListener(view -> showTipPopup(getString(R.string.vip_lap_out_tip)));
            } else {
                imageView.setOnClickListener(null);
            }
        }
    }

    @Override
    public void showUserExtInfo(UserExtInfo userExtInfo) {
        // When the result is null or the activity is gone or finishing, the view is not touched;
        // ext info is requested again for the current user, if there is one.
        if (userExtInfo == null || getActivity() == null || getActivity().isFinishing()) {
            if (currentUser != null) {
                presenter.loadUserExtInfo(currentUser.realmGet$userid());
            }
            return;
        }
        if (currentUser != null) {
            // Gender 1 shows the gold balance as HTML and blanks the discount line. Other genders
            // show shell and evaluation from myEarning, and if myEarning is null both lines keep
            // their old text.
            if (currentUser.realmGet$gender() == 1) {
                coin_num_tv.setText(Html.fromHtml(userExtInfo.gold_balance));
                discount_tv.setText("");
            } else {
                if (userExtInfo.myEarning != null) {
                    coin_num_tv.setText(Html.fromHtml(userExtInfo.myEarning.shell));
                    discount_tv.setText(Html.fromHtml(userExtInfo.myEarning.evaluation));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and the adapter listener cleared before the superclass
        // teardown.
        if (presenter != null) {
            presenter.detachView();
        }
        if (contentMenuAdapter != null) {
            contentMenuAdapter.clearListener();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Ext info is reloaded each time the fragment becomes visible again, if a presenter and a
        // user exist.
        if (!hidden && presenter != null && currentUser != null) {
            presenter.loadUserExtInfo(currentUser.realmGet$userid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is rebuilt from the cached user on every resume.
        refreshUserInfo();
    }

    @OnClick({R.id.charge_tv, R.id.tv_arrow_right, R.id.edit_rl, R.id.attention_rl, R.id.ll_fans,
            com.netease.nim.demo.R.id.blog_ll, R.id.guard_rl})
    public void onViewClicked(View view) {
        // The blog item's id comes from a different R class than the others; every case is matched
        // by view id.
        switch (view.getId()) {
            case R.id.guard_rl:
                // Opens a fixed page in the in-app browser, titled with the localized guards
                // string.
                ActivityNavigator.openBrowserSimple(getActivity(), "https://chat.example/user/myguardian.php", getString(R.string.my_guards), true);
                break;
            case com.netease.nim.demo.R.id.blog_ll:
                startActivity(new Intent(getContext(), BlogMineActivity.class));
                break;
            case R.id.edit_rl:
                // Edit, charge and the profile arrow need a user and do nothing without one;
                // guard, blog, follow and fan items do not check.
                if (currentUser == null) {
                    return;
                }
                ActivityNavigator.openEditMain(getActivity());
                break;
            case R.id.charge_tv:
                if (getContext() == null || currentUser == null) {
                    return;
                }
                // Gender 1 opens coin recharge; any other value opens the earnings page in the
                // in-app browser.
                if (currentUser.realmGet$gender() == 1) {
                    ActivityNavigator.openChargeCoin(getContext());
                } else {
                    ActivityNavigator.openBrowserSimple(getContext(), "https://chat.example/pay/income.php", getContext().getString(com.netease.nim.demo.R.string.my_earnings), true);
                }
                break;
            case R.id.tv_arrow_right:
                if (currentUser == null) {
                    return;
                }
                ActivityNavigator.openFriendDetails(getActivity(), currentUser.realmGet$userid());
                break;
            case R.id.attention_rl:
                // Follow and fan pages use the same fixed title and differ only in the page they
                // open.
                ActivityNavigator.openBrowserSimple(getActivity(), "https://chat.example/user/followlist.php", "关注与粉丝", true);
                break;
            case R.id.ll_fans:
                ActivityNavigator.openBrowserSimple(getActivity(), "https://chat.example/user/funslist.php", "关注与粉丝", true);
                break;
        }
    }

    public final void refreshUserInfo() {
        // When there is no cached user the method returns at once and the views keep whatever they
        // showed before.
        currentUser = UserManager.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        ImageLoader.loadAvatar(currentUser.realmGet$avatar(), ivHead);
        tvName.setText(currentUser.realmGet$nickname());
        tvId.setText(getString(com.netease.nim.demo.R.string.format_id, currentUser.realmGet$username()));
        // Gender 1 gets the male background and icon; any other value gets the female ones.
        tv_age.setBackgroundResource(currentUser.realmGet$gender() == 1
                ? com.netease.yunxin.nertc.nertcvideocall.R.drawable.bg_male_age
                : com.netease.yunxin.nertc.nertcvideocall.R.drawable.bg_female_age);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == currentUser.realmGet$gender()
                ? com.netease.yunxin.nertc.nertcvideocall.R.drawable.ic_sex_male
                : com.netease.yunxin.nertc.nertcvideocall.R.drawable.ic_sex_female, 0, 0, 0);
        tv_age.setText(String.valueOf(currentUser.realmGet$age()));
        refreshLabels();

        UserInfo_Guardstat guardStatus = currentUser.realmGet$guardstat();
        if (guardStatus != null) {
            // The guard count is converted with String.valueOf; follows and fans are passed to
            // setText as returned.
            tvGuardMeNum.setText(String.valueOf(guardStatus.realmGet$guardme()));
            tv_attention_num.setText(guardStatus.realmGet$follows());
            tv_fans_num.setText(guardStatus.realmGet$funs());
        }
        if (currentUser.realmGet$blog() != null) {
            tv_blog_num.setText(currentUser.realmGet$blog().realmGet$total());
        }

        // Before initDo the presenter is null, so an early resume fills the header but requests no
        // ext info.
        if (presenter != null) {
            presenter.loadUserExtInfo(currentUser.realmGet$userid());
        }
    }

    public void updateMenuSetting(Integer menuId, Integer itemType, int position) {
        // The loading dialog is dismissed in both the success and the error callbacks.
        loadingDialog.show();

        FeedbackApi.updateCallSetting(menuId, itemType, null).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult data) {
                ToastUtil.showToast(R.string.set_success);
                if (itemType != null) {
                    // setSelected gets the inverse of the type: type 1 passes false and type 0
                    // passes true. The entry at the given position is then set back into the
                    // adapter so its row redraws.
                    contentMenuAdapter.setSelected(itemType != 1);
                    MenuEntity entity = contentMenuAdapter.getItem(position);
                    if (entity != null) {
                        contentMenuAdapter.setData(position, entity);
                    }
                    // Only a MainActivity host is told; type 1 passes true to updateOnlineStatus
                    // and type 0 passes false.
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).updateOnlineStatus(itemType == 1);
                    }
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                // On failure there is only a toast; the adapter and the online status stay
                // unchanged.
                ToastUtil.showToast(com.netease.nim.demo.R.string.set_failed);
                loadingDialog.dismiss();
            }
        });
    }
}
