/*
 * Shows a friend's profile: a horizontally paged gallery of photos and videos, a thumbnail strip,
 * tag icons and a button that starts a video call. initDo reads the friend id from the intent,
 * wires both lists and asks the presenter to load the user. The presenter answers through
 * onUserInfoLoaded, which stores userInfo and fills the views via showUserInfo. Scrolling the
 * gallery moves the shared videoView and coverView to the fully visible page, plays or pauses it,
 * and highlights the matching thumbnail. The lifecycle callbacks, the mute button and the tap
 * handler all act on that same videoView, which is released on close and on destroy.
 */
package cn.pelletec.chat.module.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelletec.chat.module.home.adapter.FriendPhotoVideoAdapter;
import cn.pelletec.chat.module.home.adapter.FriendvidoAdapter;
import cn.pelletec.chat.module.home.manager.HorizontalRecyclerView;
import cn.pelletec.chat.mvp.presenter.FriendPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.MPVideoView;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.Plist;
import com.dalretec.modellib.data.model.UserInfo;

import lifecycle.ActivityHolder;
import image.ImageLoader;
import config.ConfigManager;
import api.UserManager;
import app.session.CallHelper;
import log.AppLog;
import intent.ActivityNavigator;
import contract.FriendVideoView;

import java.util.List;

import screen.ScreenUtils;
import utils.StatusBarUtil;
import util.VideoCacheManager;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Acts as the presenter's view through onUserInfoLoaded, onGiftsLoaded and closeActivity, and
 * handles child clicks from the paged gallery adapter.
 */
public class FriendVideoActivity extends BaseActivity implements FriendVideoView , BaseQuickAdapter.OnItemChildClickListener, HorizontalRecyclerView.GlideListener {
    @BindView(R.id.ivHander)
    public RoundedImageView ivHander;
    @BindView(R.id.flag_layout)
    public LinearLayout flagLayout;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rl_hander)
    public RelativeLayout rlHander;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.friendVieorlview)
    public RecyclerView friendVieorlview;
    @BindView(R.id.iv_vido)
    public TextView ivVido;
    @BindView(com.netease.nim.demo.R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.recyclerView)
    public HorizontalRecyclerView recyclerView;
    @BindView(R.id.iv_mute)
    public ImageView iv_mute;
    /**
     * Player of the video page made current by the last settled scroll; null until a video page is
     * fully visible, and set back to null in onDestroy.
     */
    public MPVideoView videoView;
    public FriendPresenter presenter;
    public FriendvidoAdapter thumbAdapter;
    public FriendPhotoVideoAdapter photoAdapter;
    public UserInfo userInfo;
    /**
     * Cover image of the last fully visible page; hidden while that page's video plays and shown
     * again when it is paused.
     */
    public ImageView coverView;
    public String friendId;
    /**
     * Set true once a video page starts playing, so scrolling onto a photo page pauses and hides
     * the player only once rather than on every scroll callback.
     */
    public boolean autoPlayEnabled = true;
    /**
     * Static, so every instance of this activity shares the one-second click throttle.
     */
    public static long lastClickTime = 0;

    @Override
    public boolean showTitleBar() {
        return false;
    }


    @Override
    public int getContentViewId() {
        // The status bar is made transparent before the layout is inflated; initView then pushes
        // the toolbar down by the status bar height so nothing is drawn under it.
        StatusBarUtil.setTransparentStatusBar(this);
        isStatusBarTextBlack  = false;
        return R.layout.activity_friend_video;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initDo() {
        Intent intent = getIntent();
        if (null != intent) {
            // friendId stays null when the extra is missing, and the call button then does
            // nothing.
            friendId = intent.getStringExtra("friendid");
        }
        presenter = new FriendPresenter(this);


        // The thumbnail strip and the paged gallery use separate adapters, but showUserInfo gives
        // both the same album list, so a position means the same item in each.
        thumbAdapter = new FriendvidoAdapter();

        LinearLayoutManager friendLayoutManger = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        friendVieorlview.setLayoutManager(friendLayoutManger);
        friendVieorlview.setAdapter(thumbAdapter);

        photoAdapter = new FriendPhotoVideoAdapter();
        photoAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setUpGlideListener(this);
        recyclerView.setAdapter(photoAdapter);

        // The snap helper stops the gallery on one whole page per fling, so once the snap settles
        // onScrolled finds exactly one fully visible page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AppLog.d("onScrollStateChanged", newState + "");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While a swipe is in progress no page fits completely, so nothing switches until
                // a page settles.
                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position < 0) {  // 如果未找到完全可见的项或列表为空，则直接返回
                    return;
                }

                // The holder is null when the page at that position is not laid out yet.
                BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder==null){
                    return;
                }

                coverView = holder.getView(R.id.iv_cover);
                // videoView is the player of the video page shown; moving to another video page
                // releases the one before and takes that page's own view.
                if (!TextUtils.isEmpty(userInfo.realmGet$album_photo().realmGet$album().get(position).realmGet$avatar_video()) && videoView != holder.getView(R.id.videoView)) {
                    if (videoView != null) {
                        videoView.release();
                    }
                    videoView = holder.getView(R.id.videoView);
                }
                // For a video page the player loops the proxy URL from VideoCacheManager and hides
                // the cover; playback is muted unless iv_mute is selected.
                if (!TextUtils.isEmpty(userInfo.realmGet$album_photo().realmGet$album().get(position).realmGet$avatar_video()) && videoView != null) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setLooping(true);
                    String proxyUrl = VideoCacheManager.getInstance().getProxyUrl(getMContext(), userInfo.realmGet$album_photo().realmGet$album().get(position).realmGet$avatar_video());
                    videoView.play(proxyUrl);

                    videoView.setMute(!iv_mute.isSelected());
                    coverView.setVisibility(View.GONE);
                    autoPlayEnabled = true;
                } else {
                    // For a photo page the previous player is paused and hidden only while
                    // autoPlayEnabled is still true, so later scroll callbacks on the same page
                    // skip this.
                    if (coverView != null && videoView != null) { // 确保coverView和videoView不为null
                        if (autoPlayEnabled) { // 检查自动开始播放的标志位
                            videoView.pause();
                            videoView.setVisibility(View.GONE);
                            autoPlayEnabled = false; // 重置标志位
                        }
                    }
                }
                // Keeps the thumbnail highlight in step with the settled page, even when the user
                // swipes instead of tapping a thumbnail.
                thumbAdapter.setSelectedPosition(position);
            }
        });
        // Loading starts only after both lists and the scroll listener are set up, because the
        // result fills both adapters.
        presenter.loadFriend(friendId,false);

        thumbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position comes from the thumbnail adapter, which shares the album list, so
                // get(position) is the same item the gallery shows there.
                if (userInfo.realmGet$album_photo().realmGet$album().get(position) == null) {
                    return;
                }
                // Tapping the thumbnail that is already selected does nothing. Otherwise the
                // gallery jumps without animation, and onScrolled, which RecyclerView also calls
                // after such a jump, plays or pauses that page.
                if (thumbAdapter.getSelectedPosition() == position) return;
                recyclerView.scrollToPosition(position);
            }
        });

        // These controls and iv_flag all go through onClick, so they share one throttle.
        ivClose.setOnClickListener(this);
        rlHander.setOnClickListener(this);
        ivVido.setOnClickListener(this);
        iv_mute.setOnClickListener(this);

        findViewById(R.id.iv_flag).setOnClickListener(this);
    }

    /**
     * Allows at most one click per second. With lastClickTime at 10000 ms, a click at 10600 gives
     * 600 < 1000 and is refused without moving the time; a click at 11000 is allowed and becomes
     * the new lastClickTime. The first click always passes because lastClickTime starts at 0.
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 1000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        View toolbarLayout = findViewById(R.id.toolbar_layout);
        // The cast requires the toolbar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParamsLayout = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParamsLayout.topMargin = ScreenUtils.getStatusBarHeight(getMContext());
        toolbarLayout.setLayoutParams(layoutParamsLayout);

    }


    @SuppressLint("SetTextI18n")
    public final void showUserInfo(UserInfo userInfo) {


        // Tags are drawn first; showFlagIcons clears flagLayout itself, so repeated loads don't
        // stack icons.
        showFlagIcons(userInfo.realmGet$tags());


        ImageLoader.display(userInfo.realmGet$avatar(), ivHander);

        // Gender 1 picks the male badge and icon; any other value picks the female ones.
        tvAge.setBackgroundResource(userInfo.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age);
        tvName.setText(userInfo.realmGet$nickname());
        tvAge.setCompoundDrawablesWithIntrinsicBounds(userInfo.realmGet$gender() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        tvAge.setText(String.valueOf(userInfo.realmGet$age()));

        tvAge.setVisibility(View.VISIBLE);


        // When calls are free the button shows only the label; otherwise the user's rate text is
        // appended in parentheses.
        if (ConfigManager.getInstance().isVideoCallFree()) {
            ivVido.setText("开始约会");
        } else {
            ivVido.setText("开始约会 （" + userInfo.realmGet$videoRateText() + "）");
        }
        ivVido.setVisibility(View.VISIBLE);
        // The call button is hidden on one's own profile. The check calls equals on the current
        // user's id, so that id must be non-null.
        if (UserManager.getCurrentUser().realmGet$userid().equals(userInfo.realmGet$userid())) {
            ivVido.setVisibility(View.GONE);
        }

// A profile video becomes a new first album entry built from the video URL, its preview picture
// and the avatar. This shifts every photo one position to the right and changes userInfo's own
// album list.
if (!TextUtils.isEmpty(userInfo.realmGet$avatar_video())) {
    Plist plist = new Plist();
    plist.realmSet$avatar_video(userInfo.realmGet$avatar_video());
    plist.realmSet$src(userInfo.realmGet$avatar_video_pictures());
    plist.realmSet$avatar(userInfo.realmGet$avatar());
    userInfo.realmGet$album_photo().realmGet$album().add(0, plist);
}

        // With no album at all, the avatar alone becomes a single photo page, so the gallery is
        // never empty.
        if (userInfo.realmGet$album_photo().realmGet$album().isEmpty()){
            Plist plist = new Plist();
            plist.realmSet$src(userInfo.realmGet$avatar());
            userInfo.realmGet$album_photo().realmGet$album().add(plist);
        }

        // Both adapters receive the same list object. The thumbnail strip is hidden when there is
        // only one item, since there is nothing to pick between.
        if (!userInfo.realmGet$album_photo().realmGet$album().isEmpty()){
            thumbAdapter.setNewData(userInfo.realmGet$album_photo().realmGet$album());
            if (userInfo.realmGet$album_photo().realmGet$album().size()<=1){
                friendVieorlview.setVisibility(View.GONE);
            }
            photoAdapter.setNewData(userInfo.realmGet$album_photo().realmGet$album());
        }else {
            friendVieorlview.setVisibility(View.GONE);
        }

    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // userInfo is stored before the views are filled, because the scroll listener reads this
        // field once pages are laid out.
        this.userInfo = userInfo;

        showUserInfo(userInfo);
    }

    @Override
    public void onGiftsLoaded(List<MyGift> giftInfo) {

    }

    @Override
    public void closeActivity() {
        // When no FriendDetailsActivity is open, it is opened with a transition before this one
        // finishes; otherwise this one simply finishes back to it. The player is paused and
        // released in both branches.
        if (!ActivityHolder.getInstance().hasActivity(FriendDetailsActivity.class)) {
            ActivityNavigator.openFriendDetailsWithTransition(this, friendId);
            if (null != videoView) {
                videoView.pause();
                videoView.release();
            }
            finish();
        } else {
            if (null != videoView) {
                videoView.pause();
                videoView.release();
            }
            finish();

            overridePendingTransition(2130771982, 0);

        }
    }

    /**
     * Each tag becomes an ImageView loaded at its w and h converted from dp to pixels; for
     * example, w 20 at density 3.0 gives 60 px. Each icon has a 5 dp right margin. A null or empty
     * list leaves the layout empty.
     */
    public final void showFlagIcons(List<IconInfo> iconFlag) {
        // 清空之前的内容
        flagLayout.removeAllViews();

        if (iconFlag == null || iconFlag.isEmpty()) {
            // 没有标签，不进行任何操作
            return;
        }

        // 获取屏幕密度，用于将dp转换为像素
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        for (int i = 0; i < iconFlag.size(); i++) {
            ImageView imageView = new ImageView(this);
            // 设置图标
            IconInfo icon = iconFlag.get(i);

            int widthInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, icon.realmGet$w(), displayMetrics);
            int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, icon.realmGet$h(), displayMetrics);

            ImageLoader.load(icon.realmGet$url(), imageView, widthInPixels, heightInPixels);
            // 设置布局参数，包括右边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            int marginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);
            params.rightMargin = marginInPixels;

            // 将View添加到LinearLayout中
            flagLayout.addView(imageView, params);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The throttle is checked after super.onClick, so the base class still sees every click.
        if (!isClickAllowed()) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_hander:
                ActivityNavigator.openFriendDetails(this, friendId);

                break;
            case com.netease.nim.demo.R.id.iv_close:
                finish();
                break;
            case R.id.iv_vido:


                UserManager.getCurrentUser();

                // Without a friend id there is no one to call.
                if (friendId == null) {
                    return;
                }
                CallHelper.startCallGuarded(this, friendId, AVChatType.VIDEO);
                break;
            case R.id.iv_flag:
                closeActivity();
                break;
            case R.id.iv_mute:
                // The selected state of iv_mute means sound on. Toggling it updates the current
                // player and the thumbnail adapter, which is then redrawn in full.
                iv_mute.setSelected(!iv_mute.isSelected());

                if (videoView!=null){
                    videoView.setMute(!iv_mute.isSelected());
                }
                thumbAdapter.setMuted(!iv_mute.isSelected());
                thumbAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released so it stops holding decoder and network resources after the
        // activity is gone.
        if (null != videoView) {
            videoView.pause();
            videoView.release();
        }

        videoView = null;
    }

    /**
     * Flipped on each tap of a video page and only changed in onItemChildClick; true means the
     * last tap paused the player.
     */
    public boolean videoPaused = false;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if(adapter==null){
            return;
        }

        // The item comes from the gallery adapter; taps on photo pages, which have no video, are
        // ignored.
        Plist item = (Plist) adapter.getItem(position);
        if (item==null){
            return;
        }
        if (!TextUtils.isEmpty(item.realmGet$avatar_video())) {
            if (null != videoView) {
                // A tap toggles playback: when paused it resumes and hides the cover, when playing
                // it shows the cover and pauses.
                if (videoPaused) {
                    videoView.resume();
                    coverView.setVisibility(View.GONE);
                } else {
                    coverView.setVisibility(View.VISIBLE);
                    videoView.pause();

                }
                videoPaused = !videoPaused;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != videoView) {
            // A player that is still preparing is released instead of paused; onResume then finds
            // it idle and starts it afresh.
            if (videoView.getCurrentPlayState() == BaseVideoView.STATE_PREPARING) {
                videoView.release();
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != videoView) {
            // A player released in onPause while preparing starts again from its url.
            if (videoView.getCurrentPlayState() == BaseVideoView.STATE_IDLE) {
                videoView.start();
            } else {
                videoView.resume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen also brings back the cover of the first page, so a stopped video
        // isn't shown as a frozen frame.
        showCoverAndPause();
    }

    public final void showCoverAndPause() {
        // Only position 0 is checked, which is the page holding the profile video when there is
        // one. The method returns when there is no data or that page is not laid out.
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
        if (photoAdapter.getData().size() == 0) {
            return;
        }
        if (holder == null) {
            return;
        }

        // The pause happens only while that page's video is showing, that is while its cover is
        // gone.
        if (!TextUtils.isEmpty(photoAdapter.getData().get(0).realmGet$avatar_video()) && coverView.getVisibility() == View.GONE) {
            videoView.pause();
            coverView.setVisibility(View.VISIBLE);
        }
    }

}
