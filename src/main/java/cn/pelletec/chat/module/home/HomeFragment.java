/*
 * Builds the home screen: a tab strip over a ViewPager whose pages are friend-list fragments made
 * from the home tab list in the cached init config, or fetched from the server when the cache has
 * none. onCreate reads the cached config and registers an incoming-message observer, which
 * onDestroy removes. initView wires the adapter and tab styling. onResume and onHiddenChanged
 * refresh the user banners, system settings and new-message popup. The currentPosition and hidden
 * fields are shared by the page listeners, lifecycle callbacks and adapter, and network callbacks
 * update the banners and dismiss the shared loading dialog.
 */
package cn.pelletec.chat.module.home;

import app.sdk.EventTracker;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.base.BaseMainFragment;
import cn.pelletec.chat.module.MainActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.uinfo.RecentInfo;
import com.netease.nim.uikit.common.ui.dialog.PopNewMsgView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.pagerfragment.RealVisibleOnPageChangeListener;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Tab;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;

import app.sdk.AppHelper;
import api.UserManager;
import api.FeedbackApi;
import api.ConfigRepository;
import intent.ActivityNavigator;
import io.realm.Realm;

import dialog.LoadingDialog;
import config.ConfigManager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import observer.SafeObserver;
import callback.ResultCallback;
import net.CallSettingResult;

import utils.PermissionHelper;
import utils.ToastUtil;
import util.FloatWindowHelper;

import java.util.List;

public class HomeFragment extends BaseMainFragment {

    /**
     * Null until onCreate finds a cached config or loadHomeTabs succeeds; initView hands it to the
     * adapter as it is, and a null or empty list starts a fetch.
     */
    public List<InitConfig_Tab> tabList =null;
    public InitConfig initConfig;
    /**
     * Index of the tab drawn at the larger size; only onPageSelected updates it, while the tab
     * listener, onHiddenChanged and onPageSelected itself read it.
     */
    public int currentPosition;
    /**
     * Sizes passed to setTextSize for unselected and selected titles; initView lowers them to 14
     * and 16 for the "alibaba" channel.
     */
    public int normalTabSize=16;
    public int selectedTabSize=22;
    /**
     * Holds the last onHiddenChanged value; onResume and refreshUserState skip their visible-only
     * work while it is true.
     */
    public boolean hidden;
    @BindView(R.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.btnRank)
    public View btnRank;
    @BindView(R.id.pop_msg_view)
    public PopNewMsgView pop_msg_view;
    @BindView(R.id.btnSearch)
    public View btnSearch;
    @BindView(R.id.tv_fail_tips)
    public View tv_fail_tips;
    @BindView(R.id.action_drag_iv)
    public View action_drag_iv;
    @BindView(R.id.layoutVideoVerifyTip)
    public View layoutVideoVerifyTip;
    @BindView(R.id.rl_alert_setting)
    public RelativeLayout rl_alert_setting;
    @BindView(R.id.rl_video_setting)
    public RelativeLayout rl_video_setting;
    @BindView(R.id.tv_alert_setting_tips)
    public TextView tv_alert_setting_tips;


    public TabPagerAdapter pagerAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initDo() {
    }

    @Override
    public void initView() {
        // True when the channel equals "alibaba", ignoring case; it selects the smaller tab sizes
        // and the colored permission hint below.
        boolean isOppo = "alibaba".equalsIgnoreCase(AppHelper.getChannel());
        if (isOppo) {
            normalTabSize = 14;
            selectedTabSize = 16;
        }

        pagerAdapter = new TabPagerAdapter ();
        // The adapter is attached before the data check, so the pager has one even with no tabs;
        // loadHomeTabs fills it later and notifies.
        pagerAdapter.setData(tabList);
        viewPager.setAdapter(pagerAdapter);
        if (tabList == null || tabList.isEmpty()) {
            loadHomeTabs();
        } else {
            tv_fail_tips.setVisibility(View.GONE);
            // A limit equal to the tab count keeps every created page alive; with 4 tabs the limit
            // is 4.
            viewPager.setOffscreenPageLimit(tabList.size());
        }
        viewPager.addOnPageChangeListener(new RealVisibleOnPageChangeListener(pagerAdapter){

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Tab 0 starts bold from initView; whenever a page is selected while
                // currentPosition is 0, its typeface goes back to default. Moving from 0 to 2: tab
                // 0 loses bold and drops to 16, tab 2 grows to 22.
                if(currentPosition==0) {
                    tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT);
                }
                tabLayout.getTitleView(currentPosition).setTextSize(normalTabSize);
                tabLayout.getTitleView(position).setTextSize(selectedTabSize);
                // Saving the position after resizing lets the next call shrink the right tab.
                currentPosition=position;
            }
        });
        tabLayout.setViewPager(viewPager);
        // The lookup of tab 0 is guarded because no title may exist yet when the pager started
        // empty; any exception is only printed.
        try {
            TextView tempTv = tabLayout.getTitleView(0);
            tempTv.setTextSize(selectedTabSize);
            tempTv.setTypeface(Typeface.DEFAULT_BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onTabSelect resizes but leaves currentPosition alone; the pager's onPageSelected updates
        // it when the page changes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.getTitleView(currentPosition).setTextSize(normalTabSize);
                tabLayout.getTitleView(position).setTextSize(selectedTabSize);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        tabLayout.setCurrentTab(0);
        tabLayout.setSelected(true);
        // Gives the video-setting click a settings object before the first getSystemSettings
        // result arrives.
        systemSettings = new SystemSettings();
        if (isOppo) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            appendPermissionHint(ssb, Color.parseColor("#EC343D"));
            tv_alert_setting_tips.setText(ssb);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first InitConfig in the default Realm is copied out with copyFromRealm, so it and
        // its hometab list stay readable after realm.close below.
        Realm realm = Realm.getDefaultInstance();
        initConfig = realm.where(InitConfig.class).findFirst();
        if(initConfig!=null){
            initConfig = realm.copyFromRealm(initConfig);
        }
        if (initConfig!=null) {
            tabList = initConfig.realmGet$hometab();
        }
        realm.close();
        // 监听是否有新消息发送过来
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same observer instance registered in onCreate.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        // Passes the hidden change on to the page at currentPosition.
        if (pagerAdapter != null && pagerAdapter.getItem(currentPosition)!=null) {
            pagerAdapter.getItem(currentPosition).onHiddenChanged(hidden);
        }
        if (!hidden) {
            refreshUserState();
            if (pop_msg_view != null) {
                pop_msg_view.resetData();
            }
        }
        if (pop_msg_view != null) {
            // inMain is true while this fragment is shown; onPause also clears it and onResume
            // sets it again when not hidden.
            pop_msg_view.inMain = !hidden;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pop_msg_view != null) {
            pop_msg_view.inMain = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refreshUserState();
            if (pop_msg_view != null) {
                pop_msg_view.resetData();
                pop_msg_view.inMain = true;
            }
            // The config is reread from ConfigManager on every resume; the drag icon shows only
            // when is_frist_pay is "1", and stays as it was when there is no config.
            initConfig = ConfigManager.getInstance().getInitConfig();
            if(initConfig!=null) {
                if("1".equals(initConfig.realmGet$is_frist_pay()))
                    action_drag_iv.setVisibility(View.VISIBLE);
                else
                    action_drag_iv.setVisibility(View.GONE);
            }

            // Calls onResume on the current child page directly, but only once the adapter has
            // built fragments.
            if (pagerAdapter != null && pagerAdapter.getmFragmentList()!=null && pagerAdapter.getmFragmentList().size() > 0) {
                pagerAdapter.getItem(tabLayout.getCurrentTab()).onResume();
            }
        }
        // Runs even while hidden, unlike the block above.
        updateAlertSetting();
    }

    public SystemSettings systemSettings;
    /**
     * On Android 6.0 and later the alert bar shows when the app cannot draw overlays and hides
     * when it can; on older versions it is left unchanged.
     */
    public final void updateAlertSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (rl_alert_setting != null) {
                rl_alert_setting.setVisibility(Settings.canDrawOverlays(getActivity()) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void refreshUserState() {
        if (!hidden) {
            notifyMainActivity();
        }
        UserInfo mineInfo = UserManager.getCurrentUser();

        if (mineInfo != null) {
            if (layoutVideoVerifyTip != null) {
                // The tip shows only when is_real_verifty is 0 and videoVerifyTip is 1; any other
                // pair hides it, and with no current user it keeps its state.
                if (mineInfo.realmGet$is_real_verifty() != 0) {
                    layoutVideoVerifyTip.setVisibility(View.GONE);
                } else {
                    if (mineInfo.realmGet$videoVerifyTip() == 1) {
                        layoutVideoVerifyTip.setVisibility(View.VISIBLE);
                    } else {
                        layoutVideoVerifyTip.setVisibility(View.GONE);
                    }
                }
            }

        }

        // When callaccept is 2 the video-setting bar shows and the method returns before
        // updateAlertSetting, so the overlay bar keeps its earlier state; otherwise, including a
        // null result or missing view, the overlay bar is rechecked.
        FeedbackApi.getSystemSettings(false).subscribe(new SafeObserver<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings result) {
                systemSettings = result;
                if (rl_video_setting != null) {
                    if (systemSettings != null) {
                        rl_video_setting.setVisibility(systemSettings.realmGet$callaccept() == 2 ? View.VISIBLE : View.GONE);
                        if (systemSettings.realmGet$callaccept() == 2) {
                            return;
                        }
                    }
                }
                updateAlertSetting();
            }

            @Override
            public void onError(String msg) {
                // On failure only the overlay bar is rechecked.
                updateAlertSetting();
            }
        });
    }

    public LoadingDialog loadingDialog;
    /**
     * Shows a loading dialog and sends the call-accept value. On success it hides the video bar,
     * rechecks the overlay bar and tells MainActivity to update its online status; either outcome
     * dismisses the dialog.
     */
    public void updateCallSettings(Integer rules, Integer accept) {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        FeedbackApi.setCallAccept(rules, accept, null).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult result) {
                ToastUtil.showToast(com.netease.nim.uikit.R.string.set_success);
                rl_video_setting.setVisibility(View.GONE);
                updateAlertSetting();
                loadingDialog.dismiss();
                // The cast assumes the host context is a MainActivity; any other context would
                // throw ClassCastException.
                MainActivity activity = (MainActivity)getContext();
                activity.updateOnlineStatus(true);

            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(R.string.set_failed);
                loadingDialog.dismiss();
            }
        });
    }

    public void notifyMainActivity() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshIfStale();
        }
    }

    @OnClick({R.id.tv_fail_tips
            , R.id.btnRank
            , R.id.layoutVideoVerifyTip
            , R.id.btnSearch
            , R.id.btn_alert_float_setting
            , R.id.ll_assist_permission_setting
            , R.id.action_drag_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the failure tip retries the tab fetch.
            case R.id.tv_fail_tips:
                loadHomeTabs();
                break;
            case R.id.btnRank:
                ActivityNavigator.openBrowserSimple(getActivity(), "https://app.example/user/topusers.php",null, true);
                break;
            case R.id.btnSearch:
                ActivityNavigator.openSearch(getActivity());
                EventTracker.trackEvent(getContext(), "SearchBtn_Click");
                break;
            case R.id.layoutVideoVerifyTip:
                PermissionHelper.requestPermissions(getActivity(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onRequestFail(String permission) {
                        // Asks the user to grant the named permission for audio and video capture;
                        // success opens real-name verification.
                        ToastUtil.showMessage(String.format("请同意%s，用于采集音视频数据", permission));
                    }

                    @Override
                    public void onRequestSuccess() {
                        ActivityNavigator.openRealVerify(getActivity());
                    }
                });

                break;
            case R.id.rl_alert_setting:
                FloatWindowHelper.openSettings(getActivity());
                break;
            case R.id.rl_video_setting:
                // Toggles the call-accept value: a current 1 sends 2, and any other value sends 1;
                // rules is sent as null.
                updateCallSettings(null, systemSettings.realmGet$callaccept() == 1 ? 2 : 1);
                break;
            case R.id.action_drag_iv:
                // Opens the prize_url of the config most recently assigned to initConfig.
                ActivityNavigator.openBrowserSimple(getActivity(),initConfig.realmGet$prize_url(),null, true);
                break;
            default:
                break;
        }
    }

    /**
     * Appends two lines saying the floating-window permission is off and the app may miss video
     * calls in the background; both highlighted segments get textColor.
     */
    public void appendPermissionHint(SpannableStringBuilder ssb, int textColor) {
        SpannableString blueText = new SpannableString("未打开");
        SpannableString redText = new SpannableString("无法收到视频呼叫");
        blueText.setSpan(new ForegroundColorSpan(textColor), 0, blueText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        redText.setSpan(new ForegroundColorSpan(textColor), 0, redText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("悬浮窗权限").append(blueText).append("\n").append("权限未打开，应用在后台可能").append(redText);
    }


    /**
     * 加载当前Tab列表
     */
    public final void loadHomeTabs() {
        // The dialog goes into the shared loadingDialog field, and both callbacks dismiss it.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        ConfigRepository.requestInitConfig().subscribe(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig result) {
                if (result != null) {
                    // A null result keeps the previous tabList, but initConfig is still set to the
                    // result.
                    tabList = result.realmGet$hometab();
                }
                initConfig = result;
                // A non-empty list refreshes the adapter and hides the failure tip; a null or
                // empty one shows the tip so the user can tap to retry.
                if (tabList != null && !tabList.isEmpty()) {
                    pagerAdapter.setData(tabList);
                    pagerAdapter.notifyDataSetChanged();
                    // The tab strip was bound to the empty pager in initView, so it takes the new titles.
                    tabLayout.notifyDataSetChanged();
                    tv_fail_tips.setVisibility(View.GONE);
                    viewPager.setOffscreenPageLimit(tabList.size());
                } else {//拉取数据为空
                    tv_fail_tips.setVisibility(View.VISIBLE);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                tv_fail_tips.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
            }
        });
    }

    public class TabPagerAdapter  extends BaseFragmentPagerAdapter< InitConfig_Tab > {

        public TabPagerAdapter() {
            // The child fragment manager makes this fragment the owner of the pages.
            super(HomeFragment.this.getActivity(), HomeFragment.this.getChildFragmentManager());
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getData(position).realmGet$title();
        }

        @Override
        public Fragment generateFragment(final int position, InitConfig_Tab bean) {
            // Only position 0 is flagged as current and uses NewFriendListFragment; other
            // positions use FriendListFragment. The arguments carry the name, the type and
            // position+1, so the third tab passes 3.
            boolean isCurrentFragment = position == 0;
            int type;
            // Type 3 when the name is a suffix of "discovery", such as "discovery" itself or
            // "very", otherwise 2.
            if ("discovery".endsWith(bean.realmGet$name())) {
                type = 3;
            } else {
                type = 2;
            }
            Bundle bundle = FriendListFragment.createArguments(bean.realmGet$name(), type,position+1);
            return BasePagerFragment.newInstance(mContext,position == 0 ? NewFriendListFragment.class : FriendListFragment.class, bundle,isCurrentFragment);
        }

    }
   /**
    * Runs for each batch of received messages but looks only at the first one. It skips the four
    * listed session ids and any non-P2P session, then shows the popup for the sender.
    */
   public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
       @Override
        public void onEvent(List<IMMessage> messages) {
           if(messages.size()>0){
               IMMessage message=messages.get(0);
               if(!message.getSessionId().equals("10000")&&!message.getSessionId().equals("1000")&&!message.getSessionId().equals("10001")&&!message.getSessionId().equals("10003")&&message.getSessionType().equals(SessionTypeEnum.P2P)){
                   String account=message.getFromAccount();
                   showRecentMessage(account);
               }
           }
        }
    };

    /**
     * Looks up cached user info and returns without showing anything when it is null. It then
     * posts work that reads the unread count and adds a RecentInfo to the popup on the UI thread.
     */
    public void showRecentMessage(final String account){
        /**
         * 获取用户头像和昵称等信息
         */
        com.netease.nimlib.sdk.uinfo.model.UserInfo userInfo= NIMClient.getService(UserService.class).getUserInfo(account);
        if(userInfo==null){
            return;
        }
        final String avatarUrl=userInfo.getAvatar();
        final String nickname=userInfo.getName();
        // A no-argument Handler posts to the looper of the calling thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                /**
                 * 获取最近会话的未读消息数
                 */
                RecentContact recentContact=NIMClient.getService(MsgService.class).queryRecentContact(account,SessionTypeEnum.P2P);
                // Falls back to 1 when no recent contact exists for the account; otherwise the
                // contact's unread count is used.
                int newCount=1;
                if(recentContact!=null){
                    newCount=recentContact.getUnreadCount();
                }
                final RecentInfo recentInfo = new RecentInfo(avatarUrl,nickname,newCount, account);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pop_msg_view.addNewMessage(recentInfo);
                    }
                });
            }
        });

    }
}
