/*
 * Fills a profile panel for one user. The constructor inflates a layout into this frame and binds
 * its child views. bindUserInfo then fills the guardian bar and the signature itself and hands the
 * labels, album, VIP icons, medals and live status to one binder each. Each binder shows or hides
 * only its own section, so a section with no data is either hidden or left as it was, depending on
 * the binder. The host Activity and the user id are kept in fields because click handlers set up
 * during binding read them later to open browser pages, photo screens or the guard flow.
 */
package cn.pelletec.chat.module.home;

import app.sdk.AppConfigHolder;
import api.ConfigRepository;
import intent.ActivityNavigator;
import route.RouteHelper;
import image.ImageLoader;
import callback.ResultCallback;
import utils.JsonUtils;
import utils.ToastUtil;
import utils.DensityUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelletec.chat.module.home.adapter.MedalAdapter;
import cn.pelletec.chat.module.mine.ManagePhotoActivity;
import cn.pelletec.chat.module.mine.PhotoViewActivity;
import cn.pelletec.chat.module.mine.adapter.FriendInfoPhotoAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.rabbit.guard.GuardUtils;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LabelInfo;
import com.dalretec.modellib.data.model.MedalModel;
import com.dalretec.modellib.data.model.MedalsInfo;
import com.dalretec.modellib.data.model.Plist;
import com.dalretec.modellib.data.model.UserAlbumInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Live;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoView extends FrameLayout {

    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.vip_bar)
    public View vipBar;
    @BindView(R.id.vip_bar_divider)
    public View vipBarDivider;
    @BindView(R.id.vip_ll)
    public LinearLayout vip_ll;
    @BindView(R.id.guard_bar)
    public View guardBar;
    @BindView(R.id.iv_guard)
    public RoundedImageView ivGuard;
    @BindView(R.id.tv_guard_title)
    public TextView tvGuardTitle;
    @BindView(R.id.tv_guard_subtitle)
    public TextView tvGuardSubtitle;
    @BindView(R.id.tv_guard_score)
    public TextView tvGuardScore;
    @BindView(R.id.iv_guard_icon)
    public ImageView ivGuardIcon;
    @BindView(R.id.medal_title)
    public TextView medalTitle;
    @BindView(R.id.medal_subtitle)
    public TextView medalSubtitle;
    @BindView(R.id.rv_medals)
    public RecyclerView rvMedals;
    @BindView(R.id.ll_medal)
    public LinearLayout ll_medal;
    @BindView(R.id.rv_label)
    public RecyclerView rv_label;
    @BindView(R.id.tv_gift_sum)
    public TextView tvGiftSum;

    @BindView(R.id.iv_live_label)
    public ImageView iv_live_label;
    @BindView(R.id.tv_live_level)
    public TextView tv_live_level;
    @BindView(R.id.tv_live_value)
    public TextView tv_live_value;
    @BindView(R.id.tv_live_state)
    public TextView tv_live_state;
    @BindView(R.id.ll_live)
    public LinearLayout ll_live;
    @BindView(R.id.ll_album)
    public LinearLayout ll_album;
    @BindView(R.id.tv_num_photo)
    public TextView tv_num_photo;
    @BindView(R.id.rv_photo)
    public RecyclerView rv_photo;

    /**
     * Host used to inflate the layout, build layout managers and start the browser, photo and
     * manage screens.
     */
    public Activity activity;
    /**
     * Null until bindUserInfo runs with non-null user info.
     */
    public String userId;

    /**
     * activity is assigned before initViews because the inflation inside initViews goes through
     * it.
     */
    public FriendInfoView(@NonNull Activity context) {
        super(context);
        this.activity = context;
        initViews();
    }

    /**
     * Binds every section from one UserInfo. isMe marks the viewer's own profile and only changes
     * album behaviour.
     */
    public void bindUserInfo(final UserInfo userInfo, boolean isMe) {
        // On null it shows an error toast and returns, leaving every view as it was before.
        if (userInfo == null) {
            ToastUtil.showToast("初始化信息出错，请返回重试");
            return;
        }
        // Stored before the section binders run because the medal click handler reads it later.
        userId = userInfo.realmGet$userid();

        // The guard bar appears only when a guardian exists and its isAngel is non-null. That
        // check also makes the later isAngel == 1 comparisons safe to unbox.
        if (userInfo.realmGet$guardian() != null && userInfo.realmGet$guardian().realmGet$isAngel() != null) {
            ImageLoader.load(userInfo.realmGet$guardian().realmGet$avatar(), ivGuard);
            tvGuardTitle.setText(userInfo.realmGet$guardian().realmGet$nickname());
            tvGuardSubtitle.setText(userInfo.realmGet$guardian().realmGet$description());
            if (userInfo.realmGet$guardian().realmGet$icon() != null&& !TextUtils.isEmpty(userInfo.realmGet$guardian().realmGet$icon().realmGet$url())) {
                ivGuardIcon.setVisibility(VISIBLE);
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Icon size arrives in dp and is converted to pixels; for example, 20 dp at a
                // density of 3 becomes 60 px.
                int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, userInfo.realmGet$guardian().realmGet$icon().realmGet$w(), displayMetrics);
                int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, userInfo.realmGet$guardian().realmGet$icon().realmGet$h(), displayMetrics);
                ImageLoader.loadSized(userInfo.realmGet$guardian().realmGet$icon().realmGet$url(), ivGuardIcon, w, h);

            } else {
                ivGuardIcon.setVisibility(GONE);
            }
            // The score is shown only for isAngel == 1; any other value hides it.
            if (userInfo.realmGet$guardian().realmGet$isAngel() == 1) {
                tvGuardScore.setVisibility(VISIBLE);
                tvGuardScore.setText(String.valueOf(userInfo.realmGet$guardian().realmGet$guardscore()));
            } else {
                tvGuardScore.setVisibility(GONE);
            }
            guardBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Click priority: a non-empty guardian url wins, then isAngel == 1 opens the
                    // guard detail page for this user, and otherwise the guard condition request
                    // runs.
                    if (!TextUtils.isEmpty(userInfo.realmGet$guardian().realmGet$url())) {
                        RouteHelper.openCoinChargeSuccess((Activity) getContext(), userInfo.realmGet$guardian().realmGet$url());
                    }else if(userInfo.realmGet$guardian().realmGet$isAngel()==1){
                        ActivityNavigator.openBrowserSimple(activity,
                                "https://app.example/user/guarddetail.php?userid=" +
                                        userInfo.realmGet$userid(), null, true);
                    } else {
                        GuardUtils.requestGuardCondition(activity, userInfo.realmGet$userid());
                    }
                }
            });
            guardBar.setVisibility(VISIBLE);
        } else {
            guardBar.setVisibility(GONE);
        }
        tvSignature.setText(userInfo.realmGet$signtext());
        bindLabels(userInfo.realmGet$profile()); //资料标签
        bindAlbum(userInfo.realmGet$album_photo(), isMe);//相册
        bindVipIcons(userInfo.realmGet$vip_tag());    //vip 勋章
        bindMedals(userInfo.realmGet$medals());  //勋章
        bindLive(userInfo.realmGet$live());  //直播
        // Takes focus away from the label list after binding, and setFocusable(false) stops it
        // from taking focus again.
        rv_label.setFocusable(false);
        rv_label.clearFocus();
    }

    /**
     * Independent of bindUserInfo; the text is shown exactly as given.
     */
    public void setGiftSum(String count) {
        tvGiftSum.setText(count);
    }


    /**
     * A null or empty list returns at once, so any earlier adapter and layout manager on rv_label
     * stay in place.
     */
    public final void bindLabels(List<LabelInfo> labels) {
        if (labels ==null||labels.isEmpty()) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_label.setLayoutManager(layoutManager);
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new FriendInfoLabelAdapter();
        adapter.setNewData(labels);
        rv_label.setAdapter(adapter);
    }

    /**
     * Old icons are removed first so that rebinding does not add to them; an empty or null list
     * hides the bar and its divider.
     */
    public final void bindVipIcons(List<IconInfo> vipIcons) {
        vip_ll.removeAllViews();
        if (vipIcons != null && vipIcons.size() != 0) {
            vipBar.setVisibility(VISIBLE);
            vipBarDivider.setVisibility(VISIBLE);
        } else {
            vipBar.setVisibility(GONE);
            vipBarDivider.setVisibility(GONE);
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        for (int i = 0; i < vipIcons.size(); i++) {
            IconInfo iconInfo = vipIcons.get(i);
            ImageView imageView = new ImageView(getContext());
            // The height is fixed at 14 dp and the width keeps the icon's aspect ratio using
            // integer division. For example, w=60 and h=20 give 14*60/20 = 42 dp. A zero w or h
            // falls back to 70 dp, which also avoids dividing by zero.
            int width = iconInfo.realmGet$w() == 0 || iconInfo.realmGet$h() == 0 ? 70 : 14 * iconInfo.realmGet$w() / iconInfo.realmGet$h();
            int widthPx = DensityUtils.dp2px(width);
            int heightPx = DensityUtils.dp2px(14f);
            ImageLoader.loadWithSize(iconInfo.realmGet$url(), imageView, widthPx, heightPx);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 5 dp right margin separates the icons, including after the last one.
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);
            vip_ll.addView(imageView, layoutParams);
        }

    }

    /**
     * Binding must follow inflation because the bound ids live in the inflated layout. The init
     * config is requested only when the holder has none, and the callback shown overrides only
     * onError, where it does nothing.
     */
    public final void initViews() {
        LayoutInflater.from(activity).inflate(R.layout.view_friendinfo, this);
        ButterKnife.bind(this, this);
        if (AppConfigHolder.getInstance().getInitConfig() == null) {
            ConfigRepository.getInstance().fetchInitConfig(new ResultCallback<InitConfig>() {
                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * If the album info or its list is null, nothing changes and ll_album keeps whatever
     * visibility it had.
     */
    public final void bindAlbum(UserAlbumInfo albumInfo, boolean isMe) {
        if (albumInfo != null && albumInfo.realmGet$album() != null) {
            // The count is taken before the placeholder is inserted, so it covers real entries
            // only.
            tv_num_photo.setText(String.format("%s张", albumInfo.realmGet$album().size()));
            if (isMe) {
                // Leading empty item opens photo management
                albumInfo.realmGet$album().add(0, new Plist());
            }
            // For the owner the inserted placeholder keeps the list non-empty, so the section
            // shows even when there are no photos.
            if (albumInfo.realmGet$album().isEmpty()) {
                ll_album.setVisibility(GONE);
            } else {
                ll_album.setVisibility(VISIBLE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                rv_photo.setLayoutManager(layoutManager);
                BaseQuickAdapter<Plist, BaseViewHolder> adapter = new FriendInfoPhotoAdapter();
                adapter.setNewData(albumInfo.realmGet$album());
                rv_photo.setAdapter(adapter);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Rebuilt on every click from the current list, keeping only entries whose
                        // src is non-empty.
                        List<Plist> resourcesList = new ArrayList<>();
                        for (int i = 0; i < albumInfo.realmGet$album().size(); i++) {
                            if (!TextUtils.isEmpty(albumInfo.realmGet$album().get(i).realmGet$src())) {
                                resourcesList.add(albumInfo.realmGet$album().get(i));
                            }
                        }
                        // For the owner, position 0 is the inserted leading item, and it opens the
                        // manage screen with the filtered list as JSON.
                        if (isMe && position == 0) {
                            ActivityNavigator.openActivityWithExtra(activity, ManagePhotoActivity.class, "album_photo", JsonUtils.toJson(resourcesList));
                        } else {
                            // Any other tap opens the viewer with the tapped adapter position, the
                            // isMe flag and the filtered list as JSON.
                            Intent intent = new Intent(activity, PhotoViewActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("position", position);
                            intent.putExtra("isMe", isMe);
                            intent.putExtra("dataList", JsonUtils.toJson(resourcesList));
                            // The start uses the host Activity but still sets the
                            // new-task flag.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }
    }


    /**
     * Null medals leave the section untouched; non-null medals show it with title and subtitle
     * even if the list is empty.
     */
    public final void bindMedals(final MedalsInfo medals) {
        if (medals == null) return;
        ll_medal.setVisibility(VISIBLE);
        medalTitle.setText(medals.realmGet$title());
        medalSubtitle.setText(medals.realmGet$subtitle());
        List<MedalModel> medalModels = medals.realmGet$medallist();

        if(medalModels==null||medalModels.isEmpty()) return;
        // Four medals per row. Nested scrolling is turned off so that the grid moves with its
        // scrolling parent instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        rvMedals.setNestedScrollingEnabled(false);
        rvMedals.setLayoutManager(layoutManager);
        BaseQuickAdapter<MedalModel, BaseViewHolder> adapter = new MedalAdapter();
        adapter.setNewData(medalModels);
        rvMedals.setAdapter(adapter);
        rvMedals.setFocusable(false);
        // Every item opens the same medals page; it uses the userId field that bindUserInfo
        // stores.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "https://app.example/user/medals.php?userid=" + userId;
                ActivityNavigator.openBrowserSimple(activity, url, medals.realmGet$title(), true);
            }
        });

    }


    /**
     * Hidden when there is no live info or no xingguang entry.
     */
    public final void bindLive(UserInfo_Live live) {
        if (live == null || live.realmGet$xingguang() == null) {
            ll_live.setVisibility(GONE);
            return;
        }
        ll_live.setVisibility(VISIBLE);
        String str = String.format("<font color=\"#ff5c81\">%s</font>主播", live.realmGet$xingguang().realmGet$title());
        // API 24 and above use the flags overload of fromHtml; older versions fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_live_level.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_live_level.setText(Html.fromHtml(str));
        }
        tv_live_value.setText(String.format("%s星光", live.realmGet$xingguang().realmGet$value()));
        ImageLoader.loadWithScaleType(live.realmGet$xingguang().realmGet$icon(), iv_live_label, ImageView.ScaleType.CENTER_INSIDE);
        // Status 1 picks one of two on-air labels depending on whether live_category equals
        // "voice"; any other status picks the off-air label.
        String liveStateStr = live.realmGet$status() == 1 ? ("voice".equals(live.realmGet$live_category()) ? "聊天室" : "正在直播中") : "未开播";
        tv_live_state.setText(liveStateStr);
    }
}
