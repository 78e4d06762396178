/*
 * Shows a paged home grid of friends backed by a FriendListPresenter. Visibility and lifecycle
 * callbacks ask the presenter to load, refresh or page, and the presenter answers through
 * onHomeDataLoaded, onListLoaded and onLoadError, which fill the adapter. Headers sit above the
 * list: an optional menu, a recommend strip and webview banners. Their count is pushed into the
 * item decoration and subtracted in the scroll listener that drives inline video playback and a
 * floating ad. After the first load, refreshes run only when the last load is over three minutes
 * old, and opening an item suppresses the next such refresh once. Say-hello results mark the
 * friend and may start a background task that fetches an audio file and stores it as an outgoing
 * message in local chat history.
 */
package cn.pelletec.chat.module.home;

import ad.FloatAdController;

import alert.AlertDialogBuilder;

import dialog.CustomDialog;

import screen.ScreenUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sdk.AppHelper;
import appcontext.AppContextHolder;

import butterknife.BindView;

import cn.pelletec.chat.module.home.adapter.HomListAdapter;
import cn.pelletec.chat.module.home.floatad.FloatAdView;
import cn.pelletec.chat.mvp.presenter.FriendListPresenter;
import cn.pelletec.chat.web.BrowserView;
import cn.pelletec.chat.widget.HomeItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.rabbit.mvideoplayer.HomeSingleRecyclerHelper;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FloatAdInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import contract.HomeListView;

import data.RealmManager;

import event.AppEventBus;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import intent.ActivityNavigator;

import observer.SafeObserver;

import okhttp3.ResponseBody;

import api.ConfigRepository;
import api.UserManager;

import route.RouteHelper;

import util.ClickUtils;
import utils.ToastUtil;

/**
 * 主页好友列表
 */
public class NewFriendListFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeListView, ItemClickStateListener {
    @BindView(R.id.rv_list)
    public RecyclerView mFriendRecycleView;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.float_ad_view)
    public FloatAdView floatAdView;
    /**
     * Built in initView and given the adapter's header count after each full load, so that its
     * spacing skips header rows.
     */
    public HomeItemDecoration itemDecoration;
    public UserInfo userInfo;
    // 根据性别显示不同的列数
    public int spanCount = 2;
    // 主页data下标
    public int position = 1;
    public HomListAdapter adapter;

    /**
     * Created by initScrollListener on the first real visibility, so it stays null before then;
     * the null checks below rely on this.
     */
    public HomeSingleRecyclerHelper playerHelper;
    public CustomDialog popupWindow;
    /**
     * Mirrors the last onHiddenChanged value; onResume only refreshes while this is false.
     */
    public boolean isHidden = false;
    /**
     * Wall-clock milliseconds of the last refresh or page request, compared with a three-minute
     * window in refreshIfStale.
     */
    public long lastRefreshTime = 0;
    public HomeRecommendHeadView recommendHeadView;

    public FriendListPresenter presenter;

    public View bannerHeaderView;
    /**
     * Every webview banner added by the last full load, kept so that the next load can remove
     * exactly those headers.
     */
    public List<View> bannerHeaderViews = new ArrayList<>();
    /**
     * Offset passed to loadMore; onRefresh resets it to 0 and each page delivered adds 20.
     */
    public int loadedCount = 0; // 已经加载数
    public String tabName;

    /**
     * Latest visibility reported by onRealVisible; onResume refreshes only while the page is
     * really on screen.
     */
    public boolean realVisible = false;

    /**
     * One-shot flag set by skipNextAutoRefresh; refreshIfStale consumes it instead of refreshing,
     * but only once the data is stale.
     */
    public boolean skipNextRefresh = false;

    /**
     * Tracks scroll state for the floating ad view; built together with the player helper in
     * initScrollListener.
     */
    public FloatAdController floatAdController;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void setRecommendHeaderVisible(boolean visible) {
        // The head view is created lazily and shared with updateRecommendHead, so whichever runs
        // first builds it.
        if (recommendHeadView == null) {
            recommendHeadView = new HomeRecommendHeadView(getActivity());
            recommendHeadView.setItemClickStateCallback(this);
        }
        // A null parent means the view is not attached yet; index 0 puts it before any other
        // header. The parent check keeps it from being added or removed twice.
        if (visible && recommendHeadView.getParent() == null) {
            adapter.addHeaderView(recommendHeadView, 0);
        } else if (!visible && recommendHeadView.getParent() != null) {
            adapter.removeHeaderView(recommendHeadView);
        }
    }

    /**
     * Delegates to handleItemClick, which ignores fast repeat taps and full-row items.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        handleItemClick(adapter, position);
    };

    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (adapter, view, position) -> {
        // Only the two info labels inside an item react; each opens the same tip dialog with its
        // own string resource.
        switch (view.getId()) {
            case R.id.tv_like_info:
                showTipPopup(getString(R.string.home_item_like_info), mFriendRecycleView);
                break;
            case R.id.tv_fatigue_info:
                showTipPopup(getString(R.string.home_item_fatigue_info), mFriendRecycleView);
                break;
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.home_new_fragment_friend_list_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            refreshIfStale();
        }
    }

    /**
     * Example: a refresh at time t followed by a check at t + 120000 ms is within the 180000 ms
     * window and returns early, leaving skipNextRefresh set for a later check.
     */
    public final void refreshIfStale() {
        boolean isStale = (System.currentTimeMillis() - lastRefreshTime) > 3 * 60 * 1000;
        if (!isStale) {
            return;
        }
        // The skip flag is checked after staleness, so a suppressed refresh is delayed until the
        // next stale check rather than lost.
        if (skipNextRefresh) {
            skipNextRefresh = false;
            return;
        }
        onRefresh();
    }

    // 首次 onResume 不刷新
    public boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            // All three conditions must hold, so a resume behind another tab or while the fragment
            // is hidden does not reload.
            if (!isHidden && isVisible() && realVisible) {
                refreshIfStale();
            }
        }
        // The presenter is told of every resume, including the first, whether or not a refresh
        // ran.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    public void showTipPopup(String tip, View showView) {
        Context context = getContext();
        View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_custom2, null, false);
        View btnSure = popupView.findViewById(R.id.action_tv);
        TextView contentTv = popupView.findViewById(R.id.content_tv);
        // Dialog width is the screen width minus 30 dp, leaving 15 dp on each side when centred.
        int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 30);
        popupWindow = new CustomDialog.DialogBuilder(getContext())
                .setFocusable(true)
                .setBackgroundAlpha(0.5f)
                .setView(popupView)
                .setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();

        popupWindow.show();
        // The listener dismisses whatever dialog popupWindow refers to when tapped; each call
        // replaces that field with a new dialog.
        btnSure.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        contentTv.setText(tip);
        popupWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onRefresh() {
        // Resets the paging offset before the full load, so the following onHomeDataLoaded brings
        // it back to 20.
        loadedCount = 0;
        lastRefreshTime = System.currentTimeMillis();
        if (presenter != null) {
            // Cache reading is off here, unlike the first load, which honours the READ_CACHE
            // setting; the presenter may be null if no visibility has arrived yet.
            presenter.loadHomeData(tabName, false, userInfo, spanCount, position, true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging is refused while a pull-to-refresh is running, so a page cannot be appended to
        // data that is about to be replaced.
        if (mRefreshLayout == null || mRefreshLayout.isRefreshing()) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        // The offset is loadedCount, so after one full load and one page the next request asks
        // from 40.
        presenter.loadMore(tabName, loadedCount, userInfo, spanCount);
    }

    @Override
    public void onRealVisible(boolean firstVisibility, boolean visible) {
        // Recorded before the null check, so onResume sees the latest visibility even when the
        // view is gone.
        realVisible = visible;
        if (visible && mRefreshLayout != null) {
            if (presenter == null) {
                presenter = new FriendListPresenter(this);
            }

            // Stamping the refresh time first keeps refreshIfStale from firing a second load
            // straight after this one.
            if (firstVisibility) {
                lastRefreshTime = System.currentTimeMillis();
                mRefreshLayout.setRefreshing(true);
                initScrollListener();
                boolean readCache = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, false);
                // With no current user nothing is requested and the spinner set above stays on.
                if (userInfo != null) {
                    presenter.loadHomeData(tabName, readCache, userInfo, spanCount, position, true);
                }
            } else {
                // On later visibilities the list reloads only if stale, and the player listener is
                // reattached.
                refreshIfStale();
                playerHelper.reSetPlayListener();
            }
            presenter.onResume();
        }
        if (playerHelper != null) {
            // Reporting an idle scroll state lets the helper pick a video to play for the items
            // now on screen; hiding pauses playback.
            if (visible) {
                playerHelper.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            } else {
                playerHelper.pause();
            }
        }
    }

    @Override
    public void initView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Guards against building a second adapter and decoration when the view setup is invoked
        // again.
        if (viewInitialized) {
            return;
        }

        if (presenter == null) {
            presenter = new FriendListPresenter(this);
        }
        userInfo = UserManager.getCurrentUser();
        if (userInfo == null) {
            return;
        }

        // Example: gender 2 with videoVerified 1 gives homeMultiLine false and spanCount 1; gender
        // 2 with videoVerified 0 gives 2 columns, as does gender 1.
        boolean homeMultiLine = userInfo.realmGet$videoVerified() != 1 && userInfo.realmGet$gender() == 2;
        // This overrides the spanCount taken from the fragment arguments in onCreate.
        spanCount = (userInfo.realmGet$gender() == 1 || homeMultiLine) ? 2 : 1;
        mFriendRecycleView.setBackgroundColor(Color.WHITE);
        int itemSpace = this.getResources().getDimensionPixelSize(R.dimen.home_item_margin);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
        mFriendRecycleView.setLayoutManager(gridLayoutManager);
        adapter = new HomListAdapter(new ArrayList<>());
        adapter.setFragment(this);
        // The single-column layout gets the explicit spacing form of the decoration; the grid form
        // takes only the item space.
        if (userInfo.realmGet$gender() != 1 && !homeMultiLine) {
            itemDecoration = new HomeItemDecoration(adapter, spanCount, itemSpace, 0, itemSpace, 0);
        } else {
            itemDecoration = new HomeItemDecoration(adapter, spanCount, itemSpace);
        }
        mFriendRecycleView.addItemDecoration(itemDecoration);
        adapter.setOnLoadMoreListener(this, mFriendRecycleView);
        mFriendRecycleView.setAdapter(adapter);
        // A type-0 item spans the whole row; other items take one column. With spanCount 2, a
        // type-0 item fills a row by itself.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                BaseMultiItem multiItem = adapter.getItem(position);
                return multiItem != null && multiItem.getItemType() == 0 ? spanCount : 1;
            }
        });

        mRefreshLayout.setFocusable(true);
        mRefreshLayout.setFocusableInTouchMode(true);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, com.netease.nim.demo.R.color.blue_57aef5));
        mRefreshLayout.setOnRefreshListener(this);
        // Set before the channel header is added, so the guard at the top already holds from here
        // on.
        viewInitialized = true;
        String channel = AppHelper.getChannel();
        // On one distribution channel a menu header is placed first among the headers.
        if ("alibaba".equalsIgnoreCase(channel)) {
            HomeMenuHeadView menuHeadView = new HomeMenuHeadView(getActivity());
            adapter.addHeaderView(menuHeadView, 0);
        }
    }

    public boolean viewInitialized = false;

    @Override
    public void initDo() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        int bundleSpanCount = 0;
        // Without arguments tabName stays null, position keeps 1 and spanCount becomes 2.
        if (bundle != null) {
            tabName = bundle.getString("tabName");
            bundleSpanCount = bundle.getInt("spanCount", 0);
            position = bundle.getInt("pos", 1);
        }
        spanCount = bundleSpanCount == 0 ? 2 : bundleSpanCount;
        // Registration is skipped if already present, so recreating state does not register twice;
        // onDestroy unregisters.
        if (!AppEventBus.getInstance().isRegistered(this)) {
            AppEventBus.getInstance().register(this);
        }
    }

    public final void initScrollListener() {
        if (playerHelper == null) {
            // The helper is given the id of the video view inside each item, which it uses to find
            // the player to drive.
            playerHelper = new HomeSingleRecyclerHelper(mFriendRecycleView, com.netease.yunxin.nertc.nertcvideocall.R.id.videoView);
        }
        if (floatAdController == null) {
            floatAdController = new FloatAdController(floatAdView);
            // The ad controller starts in the idle state, so the ad is treated as resting before
            // any scroll happens.
            floatAdController.setScrollState(RecyclerView.SCROLL_STATE_IDLE);
        }
        // A new listener is added on each call; the caller runs this only on the first visibility.
        mFriendRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the layout manager set in initView is a
                // GridLayoutManager, which extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                // The header count is read on every scroll event, as a refresh may add or remove
                // headers.
                int headerCount = adapter.getHeaderLayoutCount();
                // Positions are shifted from adapter positions to data positions. Example: with 2
                // headers, first 5 becomes 3, and first 1 gives -1, which clamps to 0.
                if (first - headerCount > 0) {
                    first = first - headerCount;
                } else {
                    first = 0;
                }
                if (last - headerCount > 0) {
                    last = last - headerCount;
                } else {
                    last = 0;
                }
                playerHelper.onScroll(first, last);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The player and the floating ad both follow the scroll state, so playback and the
                // ad react when scrolling starts and stops.
                playerHelper.onScrollStateChanged(newState);
                floatAdController.setScrollState(newState);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback drops the head view's reference back to this fragment.
        if (recommendHeadView != null) {
            recommendHeadView.setItemClickStateCallback(null);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (playerHelper != null) {
            playerHelper.destroy();
        }
      // Matches the registration made in onCreate.
      AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void onPresenterResult(int action, String msg) {
        if (presenter != null) {
            presenter.handleResult(action, msg);
        }
    }

    @Override
    public void onHomeDataLoaded(List<BaseMultiItem> datas, List<BannerInfo> bannerInfoList, List<Friend> recommendList, FloatAdInfo floatAdInfo) {
        // Any of these is null when the view was never set up or is gone, so a late result is
        // dropped.
        if (mRefreshLayout == null || adapter == null || mFriendRecycleView == null || itemDecoration == null) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
        // Every banner header of the last load is removed before the new banners are added.
        for (View banner : bannerHeaderViews) {
            adapter.removeHeaderView(banner);
        }
        bannerHeaderViews.clear();


        // Updates the recommend strip's content only; attaching or detaching it is left to
        // setRecommendHeaderVisible.
        updateRecommendHead(recommendList);

        addBannerHeaders(bannerInfoList);

        // Headers are final at this point, so the decoration learns the count before the new items
        // are laid out.
        itemDecoration.setHeaderCount(adapter.getHeaderLayoutCount());

        adapter.setNewData(datas);
        // A full load always jumps back to the top, even when it was triggered by a stale check.
        mFriendRecycleView.scrollToPosition(0);
        // A fixed 20 is added, not the size of datas.
        loadedCount += 20;
    }

    @Override
    public void onListLoaded(List<BaseMultiItem> datas) {
        // A null page changes nothing, not even the load-more state; an empty page marks the end
        // so no further requests are made.
        if (datas != null) {
            if (adapter != null) {
                adapter.addData(datas);
                if (datas.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
            loadedCount += 20;
        }
    }

    public void sendAudioMessage(String url, String duration, String accountId) {
        // Runs on a plain thread because the task may read the file system and start a download.
        new Thread(new SendAudioTask(this, url, accountId, duration)).start();
    }

    @Override
    public void showWarning(String warning) {
        if (mFriendRecycleView == null) {
            return;
        }
        new AlertDialogBuilder(getContext())
                .setTitle("温馨提示")
                .setMessage(warning)
                .setPositiveButton("我确定", v -> {

                }).show(mFriendRecycleView);
    }

    @Override
    public void onSayHelloResult(String url, String duration, String accountId, int position) {
        if (adapter == null) {
            return;
        }
        // The position indexes the adapter's data; an empty slot skips the marking but still
        // redraws.
        BaseMultiItem entity = adapter.getItem(position);
        if (entity != null) {
            Friend friend = entity.item;
            // The say-hello flag is set to "1" on the shown friend object, and the full redraw
            // below makes the list show it.
            friend.realmSet$index_say_hello("1");
        }
        adapter.notifyDataSetChanged();

        // An audio message is only produced when a url came back.
        if (!TextUtils.isEmpty(url)) {
            sendAudioMessage(url, duration, accountId);
        }

    }

    @Override
    public void skipNextAutoRefresh() {
        skipNextRefresh = true;
    }

    public final void handleItemClick(BaseQuickAdapter adapter, int position) {
        FragmentActivity activity = getActivity();
        // A fast repeat tap or a detached fragment ignores the click.
        if (activity == null || ClickUtils.isFastClick()) {
            return;
        }
        BaseMultiItem entity = (BaseMultiItem) adapter.getItem(position);
        // Type-0 items, which span the full row, and entries without a friend do nothing when
        // clicked.
        if (entity != null && entity.item != null && entity.itemType != 0) {
            // Opening a profile or route suppresses the next stale refresh, so the list keeps its
            // place when the user comes back.
            skipNextAutoRefresh();
            Friend friend = entity.item;
            // The friend is written to Realm, inserted or updated by primary key, before
            // navigating.
            RealmManager.getInstance().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(friend);
                }
            });
            // A non-empty new_target wins over the default profile screen opened by userid.
            if (!TextUtils.isEmpty(friend.realmGet$new_target())) {
                RouteHelper.openRoute(activity, friend.realmGet$new_target());
            } else {
                ActivityNavigator.openFriendDetails(activity, friend.realmGet$userid());
            }
        }
    }

    public final void updateRecommendHead(List<Friend> recommendList) {
        FragmentActivity activity = getActivity();
        // A null or empty list leaves any existing strip content unchanged.
        if (activity == null || recommendList == null || recommendList.isEmpty()) {
            return;
        }
        if (recommendHeadView == null) {
            recommendHeadView = new HomeRecommendHeadView(getActivity());
            recommendHeadView.setItemClickStateCallback(this);
        }
        recommendHeadView.setRecommendList(recommendList);
    }

    @Override
    public void onLoadError(String msg, boolean isRefresh) {
        ToastUtil.show(msg);
        // The flag tells which indicator to reset: the pull spinner for a full load, or a failed
        // load-more footer for a page.
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        } else {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    }

    public class SendAudioTask implements Runnable {

        public final String url;
        public final String duration;
        public final String accountId;
        public final NewFriendListFragment fragment;

        public SendAudioTask(NewFriendListFragment fragment, String url, String accountId, String duration) {
            this.fragment = fragment;
            this.url = url;
            this.accountId = accountId;
            this.duration = duration;
        }

        @Override
        public void run() {
            // An empty url returns at once, so no file or message is made.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The name is the text after the last slash, e.g. "a/b/c.mp3" gives "c.mp3"; with no
            // slash the whole url is used.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            // The application's files dir, as the fragment may be detached by the time this runs.
            File audioFile = new File(AppContextHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName);
            if (!audioFile.exists()) {
                ConfigRepository.downloadFile(url, audioFile.getAbsolutePath())
                        .subscribe(new SendAudioCallback(this, audioFile));
            } else {
                // duration must parse as a long. The message is marked outgoing and read, does not
                // raise the unread count, and is saved to local history stamped with the current
                // time.
                IMMessage message = MessageBuilder.createAudioMessage(accountId, SessionTypeEnum.P2P, audioFile, Long.parseLong(duration));
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableUnreadCount = false;
                message.setConfig(config);
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
            }
        }

        /**
         * Waits for the download into file to complete and then stores the same outgoing audio
         * message as the cached path does.
         */
        public class SendAudioCallback extends SafeObserver<ResponseBody> {
            public final File file;
            public final SendAudioTask task;

            public SendAudioCallback(SendAudioTask task, File file) {
                this.task = task;
                this.file = file;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The sender, duration and file come from the owning task, and the file path is
                // the one passed to downloadFile.
                IMMessage message = MessageBuilder.createAudioMessage(task.accountId, SessionTypeEnum.P2P, file, Long.parseLong(task.duration));
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableUnreadCount = false;
                message.setConfig(config);
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
            }

            @Override
            public void onError(String msg) {

            }
        }
    }

    public final void addBannerHeaders(List<BannerInfo> bannerInfoList) {
        // Only banners whose container is "webview" become headers; others are skipped, and a null
        // list adds none.
        if (bannerInfoList != null) {
            for (BannerInfo bannerInfo : bannerInfoList) {
                if ("webview".equals(bannerInfo.realmGet$container())) {
                    // Each banner gets its own inflated view and browser, added after the existing
                    // headers and tracked so the next full load can remove it.
                    bannerHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.tab_recommended_item, null);
                    BrowserView browserView = bannerHeaderView.findViewById(R.id.webView);
                    browserView.loadUrl(bannerInfo.realmGet$url());
                    browserView.setFocusableInTouchMode(false);
                    adapter.addHeaderView(bannerHeaderView);
                    bannerHeaderViews.add(bannerHeaderView);
                }
            }
        }
    }
}
