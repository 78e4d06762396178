/*
 * Shows a user's profile page, either another user's or the signed-in user's own, keyed by the
 * "friendid" intent extra. A cached Friend record is painted first, then refreshData fetches full
 * user info, binds it to the header, tabs and bottom bar through bindUserInfo, and loads that
 * user's gifts. Follow, blacklist, report and greet call remote APIs and, on success, patch the
 * in-memory userInfo and the affected views instead of refetching. The selfProfile flag set in
 * initDo picks own-profile or visitor controls, and onResume refetches after a video call was
 * started or a self-profile refresh was requested.
 */
package cn.pelletec.chat.module.home;

import app.sdk.EventTracker;

import cn.pelletec.chat.R;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import dialog.LoadingDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import blur.BlurBuilder;

import cn.pelletec.chat.module.blogs.FriendBlogView;
import cn.pelletec.chat.module.home.adapter.FriendUserTagAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.common.ui.widget.GrowingItemView;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.pingan.baselibs.widget.MPVideoView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.HomeAdapterRefreshEvent;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.ReportReason;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Growing;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.ErrorParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.CallSettingResult;
import callback.ResultCallback;

import image.ImageLoader;

import utils.StatusBarUtil;
import utils.ToastUtil;
import util.VideoCacheManager;

import api.BlogApi;
import api.GiftRepository;
import api.UserManager;

import intent.ActivityNavigator;

import app.session.CallHelper;

import config.ConfigManager;

import screen.ScreenUtils;

import event.AppEventBus;

import alert.AlertDialogBuilder;

/**
 * All view fields are public and are bound by view id through the binding annotations, so they are
 * only usable after the content view from getContentViewId has been inflated and bound.
 */
public class FriendDetailsActivity extends BaseActivity {

    @BindView(2131493258) public TitleLayout mTitleBar;
    @BindView(2131493101) public ImageView mBtnFollow;
    @BindView(2131493078) public View mBottomBar;
    @BindView(2131493147) public RelativeLayout grass_rl;
    @BindView(2131493152) public ImageView grass_bg_img;
    @BindView(2131493179) public AppBarLayout appbar_layout;
    @BindView(2131493198) public ImageView btn_greet;
    @BindView(2131493123) public View btn_gift;
    @BindView(2131493075) public View ll_blog_send;

    // Header widgets
    @BindView(R.id.top_detail_rl) public RelativeLayout top_detail_rl;
    @BindView(2131493171) public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(2131493283) public GrowingItemView givRichValue;
    @BindView(2131493284) public GrowingItemView givCharmValue;
    @BindView(2131493282) public GrowingItemView givFansValue;
    @BindView(2131493155) public View giv_l;
    @BindView(2131493156) public ImageView ivHead;
    @BindView(2131493253) public LinearLayout flagLayout;
    @BindView(2131492984) public TextView fans_number;
    @BindView(2131493241) public TextView tvName;
    @BindView(2131493242) public TextView tvVideoPrice;
    @BindView(2131493243) public TextView tvAudioPrice;
    @BindView(2131493244) public TextView tvGenderAge;
    @BindView(2131493134) public View view_bg;
    @BindView(2131492995) public RecyclerView tags_rv;
    @BindView(2131492996) public View usertags_ll;
    @BindView(2131492985) public JudgeNestedScrollView scrollView;
    @BindView(2131492989) public ViewPager vp_content;
    @BindView(2131493160) public Toolbar toolbar;
    @BindView(2131493190) public SlidingTabLayout tabLayout;
    @BindView(2131493120) public GlobalAnimView vGlobAnim;
    /**
     * Created in initDo before the first refreshData; shown by refreshData, startReport,
     * followUser and unfollowUser, whose callbacks dismiss it on both the success and the error
     * path.
     */
    public LoadingDialog loadingDialog;

    /**
     * Reassigned in initView to an anonymous subclass whose page titles are read from aboutTitle
     * and dynamicTitle.
     */
    public ViewPagerAdapter pagerAdapter;
    public FriendGiftView giftView; //礼物
    public FriendBlogView blogView; //动态
    /**
     * Title for page 0; starts as a placeholder in initView and is rewritten by bindUserInfo,
     * which also pushes it into the tab's title view directly.
     */
    public String aboutTitle;
    /**
     * Title for page 1; bindUserInfo rebuilds it with the user's blog count, for example 3 posts
     * gives "动态3".
     */
    public String dynamicTitle;
    public FriendUserTagAdapter userTagAdapter;


    // Data fields
    public int gradeShow;
    /**
     * Read from the "friendid" extra; used for the cache lookup, every refetch, the gift request
     * and the video preview page.
     */
    public String friendId = null;
    /**
     * True only when a current user exists and its userid equals friendId.
     */
    public boolean selfProfile;
    /**
     * Set from outside through setNeedRefresh; onResume only acts on it when selfProfile is true,
     * and refreshData clears it.
     */
    public boolean needRefresh = false;
    /**
     * Index of the last page selected through the pager, used to shrink the previous tab title
     * back to 16 when another page is selected.
     */
    public int tabIndex = 0;
    /**
     * Set after a video call is started so that the next onResume refetches the profile;
     * refreshData clears it.
     */
    public boolean videoCallPending = false;

    /**
     * Cached record from ConfigManager; when non-null, onDestroy asks ConfigManager to update the
     * friend with this id.
     */
    public Friend friend;
    /**
     * Null until the fetch in refreshData returns; toggleFollow, report and most click branches
     * return early while it is null.
     */
    public UserInfo userInfo;
    /**
     * Copy of the fetched user's id, appended as the query parameter of the rich and charm value
     * links and filled only by bindUserInfo.
     */
    public String userId;
    /**
     * Last gift reported by giftListener; passed back into the gift button listener on the next
     * gift tap.
     */
    public GiftChatMsg selectedGift;
    /**
     * Built muted and looping in initView, attached to grass_rl by bindUserInfo only when the user
     * has an avatar video, and released and set to null in onDestroy.
     */
    public MPVideoView videoView;


    /**
     * true gives dark back and more icons on a white bar with a divider; false gives white icons
     * on a transparent bar with no divider, for sitting over the header image. initView calls it
     * with false.
     */
    public final void updateTitleStyle(boolean isTop) {
        mTitleBar.setLeftIcon(isTop ? com.netease.nim.demo.R.mipmap.icon_back : com.netease.nim.demo.R.mipmap.ic_back_white);
        mTitleBar.setRightIcon(isTop ? com.netease.nim.demo.R.mipmap.ic_more_black_option : com.netease.nim.demo.R.mipmap.ic_more_option);
        mTitleBar.setBackgroundResource(isTop ? com.netease.nim.demo.R.color.white : com.netease.nim.demo.R.color.transparent);
        mTitleBar.setBottomLineColor(isTop ? com.netease.nim.demo.R.color.common_window_background : com.netease.nim.demo.R.color.transparent);

        mTitleBar.titleView.setTextColor(ContextCompat.getColor(this, isTop ? com.netease.nim.demo.R.color.black : com.netease.nim.demo.R.color.white));
    }

    /**
     * Turns off the base activity's title bar; this page uses its own TitleLayout, mTitleBar, laid
     * over the header.
     */
    @Override
    public boolean showTitleBar() {
        return false;
    }

    /**
     * Plays the full-screen gift animation for a sent gift; called from giftListener.
     */
    public final void showGiftAnim(GiftChatMsg msg) {
        if (vGlobAnim != null) {
            vGlobAnim.showGiftAnim(msg);
        }
    }

    /**
     * Paints the cached Friend before the network fetch returns, so the header is not empty while
     * loading; bindUserInfo later overwrites the same views.
     */
    public final void bindFriend(Friend friend){
        ImageLoader.loadRounded(friend.realmGet$avatar(), ivHead, 5);

        // ImageLoader.loadBitmap returns a Bitmap directly, so it runs on a new thread and the
        // blur is posted back with runOnUiThread because views may only be touched on the UI
        // thread. A null bitmap leaves the background unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ImageLoader.loadBitmap(friend.realmGet$avatar());
                if (bitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Blur radius 8 on an image downsampled by 8, then a white overlay at
                            // alpha 66 of 255, about 26 percent, lightens the result behind the
                            // header.
                            BlurBuilder.with(FriendDetailsActivity.this.getMContext())
                                    .blur(8)
                                    .downsample(8)
                                    .overlayColor(Color.argb(66, 255, 255, 255))
                                    .apply()
                                    .source(bitmap)
                                    .into(grass_bg_img);
                        }

                    });



                }
            }
        }).start();


        // The three growing items get title-only placeholders so their labels show before
        // bindUserInfo sets real values.
        UserInfo_Growing richGrowing = new UserInfo_Growing(getString(R.string.rich_value));
        givRichValue.setGrowing(richGrowing);
        UserInfo_Growing charmGrowing= new UserInfo_Growing(getString(R.string.charm_value));
        givCharmValue.setGrowing(charmGrowing);
        UserInfo_Growing fansGrowing = new UserInfo_Growing(getString(R.string.fans_value));
        givFansValue.setGrowing(fansGrowing);

        tvName.setText(friend.realmGet$nickname());

        tvVideoPrice.setText(friend.realmGet$videoRateText());

        // Gender 1 gets the male icon; any other value, including 0, gets the female icon.
        int genderIcon = friend.realmGet$gender() == 1 ? R.mipmap.ic_detail_gender_male : R.mipmap.ic_detail_gender_female;
        tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(genderIcon, 0, 0, 0);
        tvGenderAge.setText(getString(R.string.format_age, friend.realmGet$age()));
        // The cached record uses showFlags, which sizes each icon from its own w and h;
        // bindUserInfo uses showRatioFlags instead.
        showFlags(friend.realmGet$tags());
    }
    /**
     * Lays out tag icons at a fixed height of 16dp with width scaled to keep each icon's aspect
     * ratio.
     */
    public final void showRatioFlags(List<IconInfo> flagsList) {
        // Clearing happens before the empty check so that an empty or null list leaves no icons
        // from an earlier call.
        flagLayout.removeAllViews();
        if (flagsList == null || flagsList.isEmpty()) return;

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        float px;
        int w = 0,h = 0;
        for (int i = 0; i < flagsList.size(); i++) {
            IconInfo item = flagsList.get(i);
            // Null entries and entries with zero width or height are skipped; a zero height would
            // otherwise divide by zero below.
            if (item == null || item.realmGet$w() == 0 || item.realmGet$h() == 0) continue;
            ImageView iv = new ImageView(this);

            // Width in dp is 16 times the width-to-height ratio; an icon sized 60 by 20 gives 16 *
            // 60 / 20 = 48dp before conversion to pixels.
            w = (int) (16 * item.realmGet$w() / item.realmGet$h()); //w = h * originW / originH
            w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, metrics);

            h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);

            ImageLoader.loadInto(item.realmGet$url(), iv, ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);

            // Each icon gets a 5dp right margin as spacing in the horizontal row.
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
            lp.rightMargin = (int) px;
            flagLayout.addView(iv, lp);
        }
    }

    /**
     * Lays out tag icons using each icon's own w and h, converted from dp to pixels, as the image
     * load size, while the view itself wraps its content.
     */
    public final void showFlags(List<IconInfo> flagsList) {
        flagLayout.removeAllViews();
        if (flagsList == null || flagsList.isEmpty()) return;

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        float px;
        int w = 0,h = 0;
        for (int i = 0; i < flagsList.size(); i++) {
            ImageView iv = new ImageView(this);
            IconInfo item = flagsList.get(i);
            w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, item.realmGet$w(), metrics);

            h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, item.realmGet$h(), metrics);

            ImageLoader.loadSized(item.realmGet$url(), iv, w, h);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
            lp.rightMargin = (int) px;
            flagLayout.addView(iv, lp);
        }
    }

    public final void showTopRightTags(List<IconInfo> tags){
    }

    /**
     * reason is the type of the ReportReason picked in showReportDialog; a toast reports the
     * outcome and the loading dialog is dismissed either way.
     */
    public final void startReport(int reason) {
        loadingDialog.show();
        BlogApi.reportUser(userInfo.realmGet$userid(), reason).subscribe(new ResultCallback<CallSettingResult>() {

            @Override
            public void onSuccess(CallSettingResult data) {
                ToastUtil.showToastRes(com.netease.nim.demo.R.string.tip_off_success);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToastRes(com.netease.nim.demo.R.string.tip_off_failed);
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * Reached only through the confirm dialog. On success blocked is set to 1 on the local
     * userInfo so the next report menu offers the unblock item without a refetch.
     */
    public final void addToBlack() {
        BlogApi.addBlack(userInfo.realmGet$userid()).subscribe(new ResultCallback<CallSettingResult>() {

            @Override
            public void onSuccess(CallSettingResult data) {
                ToastUtil.showToast("加入黑名单成功");
                userInfo.realmSet$blocked(1);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast("加入黑名单失败");
            }
        });
    }

    /**
     * Besides returning the layout, makes the status bar transparent and switches it to light mode
     * so the header image shows under it.
     */
    @Override
    public int getContentViewId() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setLightMode(true, this);
        return R.layout.activity_friend_details;
    }

    /**
     * The launch intent must carry "friendid": when a current user exists, equals is called on
     * friendId directly.
     */
    @Override
    public void initDo() {
        Intent intent = getIntent();
        if (intent != null) {
            friendId = intent.getStringExtra("friendid");
        }
        final UserInfo self = UserManager.getCurrentUser();
        selfProfile = self != null && friendId.equals(self.realmGet$userid());
        if (selfProfile) {
            mTitleBar.setRightText(com.netease.nim.uikit.R.string.edit, this);
        } else {
            mTitleBar.initRight(com.netease.nim.demo.R.mipmap.ic_more_option, this);

            // Asks the UI kit's user info provider to load this user asynchronously, with no
            // callback.
            NimUIKit.getUserInfoProvider().getUserInfoAsync(friendId, null);
        }
        mBottomBar.setVisibility(selfProfile ? View.GONE : View.VISIBLE);
        ll_blog_send.setVisibility(selfProfile ? View.VISIBLE : View.GONE);

        // The cached Friend, if any, is bound first so the header shows something before
        // refreshData returns.
        friend = ConfigManager.getInstance().getFriend(friendId);
        if (friend != null) {
            bindFriend(friend);
        }

        // Must be created before refreshData, which shows it straight away.
        loadingDialog = new LoadingDialog(this);
        refreshData();

        // The current user's gender picks the action: gender 1 sees the gift button, anyone else
        // (or no current user) sees greet.
        if(self == null || self.realmGet$gender() != 1){
            btn_gift.setVisibility(View.GONE);
            btn_greet.setVisibility(View.VISIBLE);
        }else{
            btn_gift.setVisibility(View.VISIBLE);
            btn_greet.setVisibility(View.GONE);
        }
    }

    /**
     * Also reads gradeShow from the init config; bindUserInfo depends on it, on videoView and on
     * the tab title views set up here, so this must run before user data arrives.
     */
    @Override
    public void initView() {
        EventTracker.putEventType("detail");
        InitConfig initConfig = ConfigManager.getInstance().getInitConfig();
        if (initConfig != null && initConfig.realmGet$config() != null) {
            gradeShow = initConfig.realmGet$config().realmGet$grade_show();
        }

        isStatusBarTextBlack = false;


        // White back icon on a fully transparent bar, so the header image shows through until
        // updateTitleStyle is called.
        mTitleBar.initLeft(Color.TRANSPARENT, com.netease.nim.demo.R.mipmap.ic_back_white, this);
        mTitleBar.setBackgroundAlpha(0);

        // The player is configured muted, looping and center-cropped to fill its container, but it
        // is only added to the layout by bindUserInfo when an avatar video exists.
        this.videoView = new MPVideoView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        this.videoView.setLayoutParams(layoutParams);
        this.videoView.setLooping(true);
        this.videoView.setVolume(0, 0); // 关闭声音
        this.videoView.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP);


        setSupportActionBar(toolbar);
        scrollView.setNeedScroll(false);
        scrollView.setFocusable(true);
        scrollView.requestFocus();

        pagerAdapter = new ViewPagerAdapter();
        List<View> viewList = new ArrayList<>();

        giftView = new FriendGiftView(this); // 礼物
        blogView = new FriendBlogView(this); // 动态
        aboutTitle = "关于TA";
        dynamicTitle = "动态0";
        // Position 0 returns aboutTitle and any other position returns dynamicTitle; reading the
        // fields lets bindUserInfo change the titles later.
        pagerAdapter = new ViewPagerAdapter() {
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return aboutTitle;
                }
                return dynamicTitle;
            }
        };

        // Order fixes the pages: index 0 is the gift view under the "about" title, index 1 the
        // blog view under the dynamic title.
        viewList.add(giftView);
        viewList.add(blogView);
        pagerAdapter.setData(viewList, null);
        vp_content.setAdapter(pagerAdapter);

        // Bound after the adapter is set so the tab layout can read the titles from it.
        tabLayout.setViewPager(vp_content);

        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        updateTitleStyle(false);


        // On each page selection the previous tab title drops to 16 and the new one grows to 22.
        // Starting on tab 0 and swiping to 1: tab 0 loses its bold typeface and shrinks to 16, tab
        // 1 becomes 22, tabIndex becomes 1.
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (tabIndex == 0) {
                    TextView titleView = tabLayout.getTitleView(0);
                    titleView.setTypeface(Typeface.DEFAULT);
                }
                tabLayout.getTitleView(tabIndex).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(22);
                tabIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // 修改tabLayout的样式
        TextView aboutTitleView = tabLayout.getTitleView(0);
        aboutTitleView.setTextSize(22);
        aboutTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Tab taps resize the titles too but do not change tabIndex; only the page change listener
        // updates it.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.getTitleView(tabIndex).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(22);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
        tabLayout.setSelected(true);


        // The link takes the fetched user's id as its userid parameter and opens in the in-app
        // browser titled with the rich value label.
        givRichValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://portal.example/user/caifu_desc.php?userid=" + userId;
                ActivityNavigator.openBrowserSimple(FriendDetailsActivity.this, url, getString(R.string.rich_value), true);
            }
        });

        givCharmValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://portal.example/user/meili_desc.php?userid=" + userId;
                ActivityNavigator.openBrowserSimple(FriendDetailsActivity.this, url, getString(R.string.charm_value), true);
            }
        });

        // The fans list link only opens on the user's own profile; for other users the tap does
        // nothing.
        givFansValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selfProfile) return;
                String url = "https://portal.example/user/funslist.php";
                ActivityNavigator.openBrowserSimple(FriendDetailsActivity.this, url, null, true);
            }
        });

        // User tags scroll horizontally; the list is filled by bindUserInfo.
        tags_rv.setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.HORIZONTAL, false));
        userTagAdapter = new FriendUserTagAdapter();
        tags_rv.setAdapter(userTagAdapter);
    }

    /**
     * Title bar right actions: initDo sets the more icon for other users, which opens the report
     * menu, and the edit text for the own profile, which opens the edit page.
     */
    @Override
    @OnClick
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == com.netease.nim.demo.R.id.iv_title_right) {
            report();
        } else if (id == com.netease.nim.demo.R.id.tv_title_right) {
            ActivityNavigator.openEditMain(this);
        }
    }

    @OnClick({com.netease.nim.demo.R.id.btn_chat, com.netease.nim.demo.R.id.btn_video,
            com.netease.yunxin.nertc.nertcvideocall.R.id.btn_gift, R.id.ll_blog_send, R.id.btn_video_preview, R.id.btn_greet, R.id.btn_follow})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_follow:
                toggleFollow();
                break;
            case com.netease.nim.demo.R.id.btn_chat:
                if (userInfo == null) return;
                EventTracker.trackEvent(this, "DetailsPage_ChatClick");
                // When the launching intent sets ISP2P_JUMP, the page only finishes instead of
                // opening a new P2P session.
                if (getIntent().getBooleanExtra("ISP2P_JUMP", false)) {
                    finish();
                } else {
                    NimUIKit.startP2PSession(this, userInfo.realmGet$userid());
                }
                break;
            case com.netease.nim.demo.R.id.btn_video:
                EventTracker.trackEvent(this, "DetailsPage_VideoClick");
                if (userInfo != null) {
                    // The pending flag makes the next onResume refetch the profile once the call
                    // screen returns.
                    CallHelper.startCallGuarded(FriendDetailsActivity.this, userInfo.realmGet$userid(), AVChatType.VIDEO);
                    videoCallPending = true;
                }
                break;
            case com.netease.yunxin.nertc.nertcvideocall.R.id.btn_gift:
                if(userInfo == null) return;
                // The gift tap is handed to the P2P session customization's gift listener together
                // with the last selected gift and giftListener, which receives the sent or
                // dismissed gift; with no customization or listener the tap does nothing.
                SessionCustomization customization = SessionHelper.getP2pCustomization();
                if (customization != null) {
                    final SessionCustomization.GiftButtonClickListener buttonClickListener =
                            customization.onSendGiftButtonClickListener;
                    if (buttonClickListener != null) {
                        buttonClickListener.onClick(this.getMContext(),
                                userInfo.realmGet$userid(),
                                selectedGift,
                                MsgUserInfo.from(userInfo),
                                giftListener);
                    }
                }
                break;
            case R.id.btn_greet:
                if(userInfo == null) return;
                // A selected greet button marks this user as already greeted, so further taps send
                // nothing.
                if (!view.isSelected()) {
                    sendGreet(this.userInfo.realmGet$userid());
                }
                break;
            case R.id.ll_blog_send:
                ActivityNavigator.openPostImgDynamic(this, 2);
                break;
            case R.id.btn_video_preview:
                ActivityNavigator.openFriendVideo(getMContext(), friendId);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a greet with a timestamp in seconds, for example 1700000000123 ms becomes
     * "1700000000". Success stores or sends the greeting message and marks the button greeted;
     * some API errors are shown in a dialog instead of a toast.
     */
    public void sendGreet(String userId){
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
        BlogApi.greet(userId, timeStamp).subscribe(new SingleObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiError) {
                    ApiError apiError = (ApiError) e;
                    // Error codes 200 and 205 carry a message meant for the user, shown in a
                    // dialog; 205 also switches the button to the greeted state.
                    if(apiError.getCode() == 200 || apiError.getCode() == 205) {
                        String content = apiError.getErrorMessage();
                        new AlertDialogBuilder(FriendDetailsActivity.this.getMContext())
                                .setTitle("温馨提示").setMessage(content).setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show(scrollView);

                        if(apiError.getCode() == 205){
                            btn_greet.setImageResource(R.mipmap.ic_detail_greeted);
                            btn_greet.setSelected(true);
                        }
                        // Returning here keeps the generic error toast from also appearing after
                        // the dialog.
                        return;
                    }
                }
                // Any other failure, a network error included, is shown as its text.
                ToastUtil.showToast(ErrorParser.parse(e));
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Object response) {
                // The response is handled as a Map whose "info" entry is itself a Map with
                // "text_ext", "msg" and, for audio, "duration".
                Map infoMap = (Map) response;
                if(infoMap != null && infoMap.containsKey("info")){
                    infoMap = (Map) infoMap.get("info");
                    String text_ext = (String) infoMap.get("text_ext");
                    String msg = (String) infoMap.get("msg");
                    // Any text_ext other than "shouye_audio" takes the text branch; the audio
                    // branch uses msg as the audio URL.
                    if(!"shouye_audio".equals(text_ext)){
                        // 文字
                        CommonTextMsg extMsg = new CommonTextMsg();
                        extMsg.text_ext = text_ext;
                        extMsg.msg = msg;

                        // The text greeting is built as a custom P2P message and only saved
                        // locally, marked outgoing and read and not counted as unread, so it
                        // appears in the chat history without a new send.
                        IMMessage message = createMessage(userId, extMsg, SessionTypeEnum.P2P,null, null);
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableUnreadCount = false;
                        message.setConfig(config);
                        message.setDirect(MsgDirectionEnum.Out);
                        message.setStatus(MsgStatusEnum.read);

                        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                        sendAudioIfNotEmpty(null, null, null);
                    }else{
                        // audio
                        String duration = (String) infoMap.get("duration");
                        sendAudioIfNotEmpty(msg, duration, userId);
                    }
                }
                // The greeted state is set after either branch, and also when the response has no
                // "info" entry.
                btn_greet.setImageResource(R.mipmap.ic_detail_greeted);
                btn_greet.setSelected(true);
                //send event
                HomeAdapterRefreshEvent event = new HomeAdapterRefreshEvent();
                event.id = userId;
                AppEventBus.getInstance().post(event);
            }
        });
    }

    /**
     * Reorders the arguments for MessageBuilder.createCustomMessage; content and config may be
     * passed as null.
     */
    @NonNull
    public static IMMessage createMessage(String account, MsgAttachment attachment, SessionTypeEnum sessionTypeEnum, String content, CustomMessageConfig config) {
        return MessageBuilder.createCustomMessage(account, sessionTypeEnum, content, attachment, config);
    }

    /**
     * Null or empty URLs are skipped, so no audio is sent.
     */
    public void sendAudioIfNotEmpty(String audioUrl, String duration, String toAccid){
        if(!TextUtils.isEmpty(audioUrl))
            sendAudioAsync(audioUrl, duration, toAccid);
    }

    /**
     * Note the argument order: AudioSendTask takes the URL, then the recipient, then the duration.
     */
    public void sendAudioAsync(String url, String duration, String toAccid){
        new Thread(new AudioSendTask(this, url, toAccid, duration)).start();
    }

    /**
     * Only a successful result with request code 101 is forwarded, and only to the blog view so it
     * can update its list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && requestCode == 101) {
            // 更新blogs
            if (blogView != null) {
                blogView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The cached friend is updated only when one was found in initDo; the player is released and
     * nulled so later lifecycle calls skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (friend != null) {
            ConfigManager.getInstance().updateFriend(friendId);
        }
        if (this.videoView != null) {
            this.videoView.release();
        }
        this.videoView = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.videoView != null) {
            // A player still preparing is released; any other state only pauses it.
            if (this.videoView.getCurrentPlayState() == BaseVideoView.STATE_PREPARING) {
                this.videoView.release();
            } else {
                this.videoView.pause();
            }
        }
    }

    /**
     * Refetches after a requested self-profile refresh or a started video call, then resumes the
     * header video if there is one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((needRefresh && selfProfile) || videoCallPending) {
            refreshData();
        }
        if (this.videoView != null) {
            this.videoView.resume();
        }
    }

    /**
     * isfollowed 0 follows; any other value unfollows.
     */
    public final void toggleFollow() {
        if (userInfo == null) return;
        if (userInfo.realmGet$isfollowed() == 0) {
            followUser();
        } else {
            unfollowUser();
        }
    }

    /**
     * blocked is captured when the sheet is built, so the second item's label and action both
     * reflect the state at that moment.
     */
    public final void report() {
        if (userInfo == null) return;
        final boolean blocked = userInfo.realmGet$blocked() == 1;
        new ActionSheetDialog(FriendDetailsActivity.this)
                .init()
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showReportDialog();
                            }
                        })
                .addSheetItem(blocked ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                toBlackList(blocked);
                            }
                        })
                .show();


    }

    /**
     * Both flags are cleared first, even when friendId is empty, so onResume only refetches again
     * once one of them is set anew.
     */
    public final void refreshData() {
        needRefresh = false;
        videoCallPending = false;
        if (TextUtils.isEmpty(friendId)) {
            return;
        }


        loadingDialog.show();
        // The user info fetch and the gift fetch run in sequence; a failure in either goes to
        // onError, and the gift request is never made if the user fetch fails.
        UserManager.fetchUserInfo(friendId)
                .flatMap(new Function<UserInfo, Single<List<MyGift>>>() {
                    @Override
                    public Single<List<MyGift>> apply(UserInfo userinfo) throws Exception {
                        // Binding happens before the gift request starts, so the header stays
                        // filled even if the gift call later fails.
                        bindUserInfo(userinfo);
                        return GiftRepository.getMyGifts(friendId);
                    }
                })
                .subscribe(new ResultCallback<List<MyGift>>() {
                    @Override
                    public void onSuccess(List<MyGift> data) {
                        if(giftView != null){
                            giftView.setGifts(data);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtil.showToast(errorMessage);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * A null user is stored and the method returns, leaving the views from the previous bind in
     * place.
     */
    public final void bindUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (this.userInfo == null) {
            return;
        }
        userId = userInfo.realmGet$userid();

        // The avatar video URL is turned into a cache proxy URL before playback.
        String videoUrl = VideoCacheManager.getInstance().getProxyUrl(this, this.userInfo.realmGet$avatar_video());


        // The video header is set up only while the player has no URL yet; on a later refresh the
        // player already has one, so the else branch runs and reblurs the avatar into
        // grass_bg_img.
        if (!TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(videoView.getUrl())) {
            grass_rl.removeAllViews();
            grass_rl.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams linearParams = grass_rl.getLayoutParams(); //取控件grass_rl当前的布局参数
            // The video container is 420dp tall and the detail block is pushed down 310dp, so the
            // block overlaps the bottom 110dp of the video.
            linearParams.height = ScreenUtils.dpToPx(getMContext(), 420);
            grass_rl.setLayoutParams(linearParams); //使设置好的布局参数应用到控件grass_rl
            grass_rl.addView(videoView);
            grass_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openFriendVideo(getMContext(), friendId);
                }
            });

            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) top_detail_rl.getLayoutParams();
            topParams.topMargin = ScreenUtils.dpToPx(getMContext(), 310);
            top_detail_rl.setLayoutParams(topParams);
            // Playback starts at volume 0, matching the muted setup in initView.
            videoView.playWithVolume(videoUrl, 0);


        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = ImageLoader.loadBitmap(FriendDetailsActivity.this.userInfo.realmGet$avatar());
                    if (bitmap != null) {
                        FriendDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BlurBuilder.with(FriendDetailsActivity.this.getMContext())
                                        .blur(8)
                                        .downsample(8)
                                        .overlayColor(Color.argb(66, 255, 255, 255))
                                        .apply()
                                        .source(bitmap)
                                        .into(grass_bg_img);
                            }

                        });
                    }
                }
            }).start();
        }


        // Both pages receive the fetched user and whether it is the viewer's own profile.
        if (giftView != null) {
            giftView.setUserInfo(this.userInfo, selfProfile);
        }
        if (blogView != null) {
            blogView.showBlogs(this.userInfo, selfProfile);
        }


        ImageLoader.loadRounded(this.userInfo.realmGet$avatar(), ivHead, 5);

        int followResId = userInfo.realmGet$isfollowed() == 0 ? R.mipmap.ic_detail_follow : R.mipmap.ic_detail_followed;
        mBtnFollow.setImageResource(followResId);
        // info and bio
        aboutTitle = "关于" + (userInfo.realmGet$gender() == 1 ? "他" : "她");
        dynamicTitle = "动态" + userInfo.realmGet$blog().realmGet$dynamicModels().size();

        TextView titleView = tabLayout.getTitleView(0);
        titleView.setText(aboutTitle);
        titleView = tabLayout.getTitleView(1);
        titleView.setText(dynamicTitle);
        tvVideoPrice.setText(userInfo.realmGet$videoRateText());
        tvAudioPrice.setText(userInfo.realmGet$audioRateText());
        tvName.setText(userInfo.realmGet$nickname());
        int genderIcon = userInfo.realmGet$gender() == 1 ? R.mipmap.ic_detail_gender_male : R.mipmap.ic_detail_gender_female;
        tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(genderIcon, 0, 0, 0);
        tvGenderAge.setText(getString(R.string.format_age, userInfo.realmGet$age()));


        // growings
        giv_l.setVisibility(gradeShow == 1 ? View.VISIBLE : View.GONE);
        fans_number.setVisibility(gradeShow == 1 ?  View.GONE : View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_bg.getLayoutParams();

        // With no growing data view_bg keeps its current height and neither branch runs.
        if (userInfo.realmGet$growing() != null && !userInfo.realmGet$growing().isEmpty()) {
            if (giv_l.getVisibility() == View.VISIBLE) {
                // The first up to three growing entries map in order to rich, charm and fans; with
                // two entries the fans item keeps its placeholder. The background grows to 157dp
                // to fit them.
                final GrowingItemView[] views = new GrowingItemView[]{
                        givRichValue, givCharmValue, givFansValue
                };
                for (int i = 0; i < userInfo.realmGet$growing().size() && i < views.length; i++) {
                    UserInfo_Growing item = userInfo.realmGet$growing().get(i);
                    views[i].setGrowing(item);
                }
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 157, getResources().getDisplayMetrics());
            }

            if (fans_number.getVisibility() == View.VISIBLE) {
                // The fans count comes from the third growing entry; value 128 shows "128 粉丝" with
                // the first 3 characters in dark grey, and the background is 75dp tall.
                if (userInfo.realmGet$growing().size() >= 3) {
                    UserInfo_Growing item_fans = userInfo.realmGet$growing().get(2);
                    if (item_fans != null){
                        int itemVal = item_fans.realmGet$value();
                        SpannableStringBuilder fans_ssb = new SpannableStringBuilder();
                        fans_ssb.append(String.valueOf(itemVal)).append(" 粉丝");
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1A1A1A"));
                        fans_ssb.setSpan(foregroundColorSpan, 0, String.valueOf(itemVal).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fans_number.setText(fans_ssb);
                    }
                }
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());
            }

        }
        // Fetched tags use the aspect-ratio layout with a fixed 16dp height.
        showRatioFlags(userInfo.realmGet$tags());
        showTopRightTags(userInfo.realmGet$tags_top_right());
        // Any index_say_hello other than "0", including null, marks the user as already greeted.
        btn_greet.setSelected(!"0".equals(userInfo.realmGet$index_say_hello()));
        if(btn_greet.isSelected()){
            btn_greet.setImageResource(R.mipmap.ic_detail_greeted);
            btn_greet.setSelected(true);
        }

        // The user tags row is hidden when the list is null or empty.
        if (this.userInfo.realmGet$user_tags() != null && !this.userInfo.realmGet$user_tags().isEmpty()) {
            usertags_ll.setVisibility(View.VISIBLE);
            userTagAdapter.setNewData(this.userInfo.realmGet$user_tags());
        } else {
            usertags_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Lets other code ask for a refetch on the next onResume; it only takes effect on the user's
     * own profile.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Removing from the blacklist happens at once, while adding needs confirmation first.
     */
    public final void toBlackList(boolean black) {
        if (black) {
            removeFromBlack();
        } else {
            showConfirmDialog();
        }
    }


    /**
     * On success blocked is reset to 0 locally so the next report menu offers blocking again.
     */
    public final void removeFromBlack() {
        BlogApi.removeBlack(userInfo.realmGet$userid()).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult data) {
                ToastUtil.showToast("移除黑名单成功");
                userInfo.realmSet$blocked(0);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast("移除黑名单失败");
            }
        });
    }

    /**
     * On success the local user is marked followed and the fans item is bumped by one, for example
     * 10 to 11, then set again so the view redraws.
     */
    public final void followUser() {
        loadingDialog.show();
        UserManager.follow(userInfo.realmGet$userid()).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult data) {
                ToastUtil.showToastRes(com.netease.nim.demo.R.string.follow_success);
                userInfo.realmSet$isfollowed(1);
                mBtnFollow.setImageResource(R.mipmap.ic_detail_followed);
                UserInfo_Growing growingItem = givFansValue.getGrowing();
                if (growingItem != null) {
                    growingItem.realmSet$value(growingItem.realmGet$value() + 1);
                }
                givFansValue.setGrowing(growingItem);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(errorMessage);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The fans count drops by one but never below zero: 10 becomes 9, 0 stays 0.
     */
    public final void unfollowUser() {
        loadingDialog.show();
        UserManager.unfollow(userInfo.realmGet$userid()).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult data) {
                ToastUtil.showToastRes(com.netease.nim.demo.R.string.del_follow_success);
                userInfo.realmSet$isfollowed(0);
                mBtnFollow.setImageResource(R.mipmap.ic_detail_follow);
                UserInfo_Growing growingItem = givFansValue.getGrowing();
                if (growingItem != null && growingItem.realmGet$value() > 0) {
                    growingItem.realmSet$value(growingItem.realmGet$value() - 1);
                }
                givFansValue.setGrowing(growingItem);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(errorMessage);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Lists the report reasons with a plain list item layout, which shows each item's text form;
     * tapping one reports with its type and closes the dialog.
     */
    public final void showReportDialog() {
        final List<ReportReason> list = ReportReason.get();
        final ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1,
                list);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(com.netease.nim.demo.R.string.tip_off)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ReportReason reason = (ReportReason) adapter.getItem(i);
                        if (reason != null) {
                            startReport(reason.type);
                        }
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Confirming calls addToBlack; cancelling or tapping outside only closes the dialog.
     */
    public final void showConfirmDialog() {

        new AlertDialog.Builder(this)
                .setMessage(com.netease.yunxin.nertc.nertcvideocall.R.string.black_list_tip)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addToBlack();
                        dialog.dismiss();
                    }
                }).show();


    }

    /**
     * Receives results from the gift flow started by the gift button: a sent gift is remembered
     * and animated, a dismissed picker still stores its gift, null included, and the spend
     * reported back is always 0.
     */
    public GiftShopListener giftListener = new GiftShopListener() {
        @Override
        public void onSendGiftMsg(GiftChatMsg msg) {
            if (msg == null) {
                return;
            }
            selectedGift = msg;
            showGiftAnim(selectedGift);
        }

        @Override
        public void onGiftDismiss(GiftChatMsg msg) {
            selectedGift = msg;
        }

        @Override
        public int getSpend() {
            return 0;
        }
    };


}
