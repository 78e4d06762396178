package cn.pelletec.chat.module;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;
import cn.pelletec.chat.module.blogs.BlogFragment;
import cn.pelletec.chat.module.home.HomeFragment;
import cn.pelletec.chat.module.login.RedPacketDialog;
import cn.pelletec.chat.module.mine.MineAlibabaFragment;
import cn.pelletec.chat.module.mine.MineFragment;
import cn.pelletec.chat.web.BrowserView;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.google.android.material.tabs.TabLayout;
import com.pingan.baselibs.base.BaseActivity;

import java.io.Serializable;

import api.FeedbackApi;
import api.UserManager;
import app.sdk.AppHelper;
import callback.ResultCallback;
import intent.ActivityNavigator;

/**
 * The main screen: a bottom bar of five tabs (home, dynamic, live in the centre, msg, mine) whose
 * pages stay added and are switched with hide/show, since the pages reload in onHiddenChanged.
 * Opened by ActivityNavigator.openMain / openMainWithRedpacket; the latter's "data" extra (a
 * UserUpdateResp.Redpacket) is shown in a RedPacketDialog.
 */
public class MainActivity extends BaseActivity {
    public static final String EXTRA_RED_PACKET = "data";
    public static final int TAB_HOME = 0;
    public static final int TAB_DYNAMIC = 1;
    public static final int TAB_LIVE = 2;
    public static final int TAB_MSG = 3;
    public static final int TAB_MINE = 4;
    /** User and call settings are fetched again at most once in this period (ms). */
    public static final long STALE_MILLIS = 3 * 60 * 1000;
    private static final String TAG_RED_PACKET = "red_packet_dialog";
    private static final String TAG_PAGE = "main_page_";

    @BindView
    public BrowserView webView;
    @BindView
    public ImageView iv_hide;
    @BindView
    public RelativeLayout rl_web;
    @BindView
    public TabLayout bottomNavigation;
    @BindView
    public ImageView iv_tab_center;
    @BindView
    public RelativeLayout rl_fast_tips;
    @BindView
    public TextView tv_option;

    @BindDrawable
    public Drawable icBottomTabMsg;
    @BindDrawable
    public Drawable icBottomTagDynamic;
    @BindDrawable
    public Drawable icBottomTabDiscoverMale;
    @BindDrawable
    public Drawable icBottomTabMine;
    @BindDrawable
    public Drawable icBottomTabLive;

    @BindString
    public String msg;
    @BindString
    public String home;
    @BindString
    public String mine;
    @BindString
    public String dynamic;
    @BindString
    public String live;

    public final Fragment[] pages = new Fragment[5];
    public int currentTab = TAB_HOME;
    /** Whether the user takes calls (call settings' callaccept == 1); null until known. */
    public Boolean online;
    /** SystemClock.elapsedRealtime() of the last refresh, 0 before the first. */
    public long lastRefreshTime;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        String[] labels = {home, dynamic, live, msg, mine};
        // The centre tab's icon is the raised button iv_tab_center; the tab keeps an empty icon
        // of the same size so its label lines up with the others.
        Drawable[] icons = {icBottomTabDiscoverMale, icBottomTagDynamic, new ColorDrawable(Color.TRANSPARENT),
                icBottomTabMsg, icBottomTabMine};
        for (int i = 0; i < labels.length; i++) {
            bottomNavigation.addTab(bottomNavigation.newTab().setText(labels[i]).setIcon(icons[i]), false);
        }
        iv_tab_center.setImageDrawable(icBottomTabLive);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            Fragment page = fm.findFragmentByTag(TAG_PAGE + i);
            if (page != null) {
                if (!page.isHidden()) {
                    currentTab = i;
                }
            } else {
                page = createPage(i);
                transaction.add(R.id.main_container, page, TAG_PAGE + i);
            }
            pages[i] = page;
        }
        // A fresh start shows home; after a recreation the page that was visible stays so.
        for (int i = 0; i < pages.length; i++) {
            if (i == currentTab) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
        TabLayout.Tab selected = bottomNavigation.getTabAt(currentTab);
        if (selected != null) {
            selected.select();
        }
        iv_tab_center.setSelected(currentTab == TAB_LIVE);

        bottomNavigation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The page of each tab. The "mine" page is MineAlibabaFragment on the "alibaba" channel, as
     * elsewhere in the app.
     */
    public Fragment createPage(int index) {
        switch (index) {
            case TAB_HOME:
                return new HomeFragment();
            case TAB_DYNAMIC:
                return new BlogFragment();
            case TAB_LIVE:
                return TabTitleFragment.newInstance(live);
            case TAB_MSG:
                return new RecentContactsFragment();
            default:
                return "alibaba".equalsIgnoreCase(AppHelper.getChannel()) ? new MineAlibabaFragment() : new MineFragment();
        }
    }

    /**
     * Hides the visible page and shows the one at index; the pages learn it in onHiddenChanged.
     */
    public void showPage(int index) {
        if (index < 0 || index >= pages.length || index == currentTab || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(pages[currentTab]);
        transaction.show(pages[index]);
        transaction.commitAllowingStateLoss();
        currentTab = index;
        iv_tab_center.setSelected(index == TAB_LIVE);
    }

    @Override
    public void initDo() {
        showRedPacket();
        refreshIfStale();
    }

    /**
     * Shows the red packet that openMainWithRedpacket passed, once (a recreated screen finds the
     * dialog already restored).
     */
    public void showRedPacket() {
        Serializable data = getIntent().getSerializableExtra(EXTRA_RED_PACKET);
        if (!(data instanceof UserUpdateResp.Redpacket)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_RED_PACKET) != null) {
            return;
        }
        UserUpdateResp.Redpacket redpacket = (UserUpdateResp.Redpacket) data;
        RedPacketDialog dialog = new RedPacketDialog().setRedPacket(redpacket);
        Bundle args = new Bundle();
        args.putSerializable("red_packet", redpacket);
        dialog.setArguments(args);
        dialog.show(fm, TAG_RED_PACKET);
    }

    /**
     * Fetches the current user and the call settings again when the last fetch is older than
     * STALE_MILLIS (HomeFragment asks each time it becomes visible). A failed fetch lets the next
     * call try again.
     */
    public void refreshIfStale() {
        long now = SystemClock.elapsedRealtime();
        if (lastRefreshTime != 0 && now - lastRefreshTime < STALE_MILLIS) {
            return;
        }
        LoginInfo loginInfo = UserManager.getLoginInfo();
        if (loginInfo == null || loginInfo.userid == null) {
            return;
        }
        lastRefreshTime = now;
        // The answer for the logged-in user is kept by UserManager.
        UserManager.requestUserInfo(loginInfo.userid).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onError(String message) {
                lastRefreshTime = 0;
            }
        });
        FeedbackApi.getSystemSettings(false).subscribe(new ResultCallback<SystemSettings>() {
            @Override
            public void onSuccess(SystemSettings settings) {
                if (settings != null && !isFinishing()) {
                    updateOnlineStatus(settings.realmGet$callaccept() == 1);
                }
            }

            @Override
            public void onError(String message) {
                lastRefreshTime = 0;
            }
        });
    }

    /**
     * Called with the new call setting (callaccept == 1 means the user takes calls). While calls
     * are off, the tips bar above the tabs says so and links to the call settings.
     */
    public void updateOnlineStatus(boolean online) {
        this.online = online;
        if (rl_fast_tips != null) {
            rl_fast_tips.setVisibility(online ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_tab_center) {
            TabLayout.Tab tab = bottomNavigation.getTabAt(TAB_LIVE);
            if (tab != null) {
                tab.select();
            }
        } else if (id == R.id.tv_option) {
            ActivityNavigator.openNotifySettings(this);
        } else {
            super.onClick(view);
        }
    }
}
