/*
 * Shows a tab strip over a ViewPager whose pages are blog lists, one per tab entry from the init
 * config cached in Realm and read in onCreate, or fetched through ConfigRepository when the cache
 * has none. initView builds the adapter, the pager and tab listeners and the title styling, then
 * registers with TipsManager. After that the fragment receives page positions from the list pages
 * to slide the send button, pending follow counts to badge the follow tab, and tip messages to
 * fill the news banner. currentTab and followTab are shared by the pager listener, the tab
 * listener and these callbacks, and onDestroy releases TipsManager.
 */
package cn.pelletec.chat.module.blogs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.base.BaseMainFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.pagerfragment.RealVisibleOnPageChangeListener;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Tab;

import dialog.LoadingDialog;
import image.ImageLoader;
import com.flyco.tablayout.listener.OnTabSelectListener;
import api.ConfigRepository;
import app.sdk.AppHelper;
import intent.ActivityNavigator;
import io.realm.Realm;
import callback.ResultCallback;
import util.AnimUtils;
import util.ClickUtils;

import java.util.List;

/**
 * Hosts the blog tabs, one list page per configured tab. It also hears page positions from those
 * lists and tip events from TipsManager.
 */
public class BlogFragment extends BaseMainFragment implements BlogListCallback, TipsManager.TipListener {


    @BindView(R.id.tv_fail_tips)
    View tv_fail_tips;

    @BindView(R.id.btn_send)
    ImageView btn_send;

    @BindView(R.id.btn_mine)
    ImageView btn_mine;

    @BindView(com.netease.nim.demo.R.id.viewPager)
    ViewPager viewPager;

    @BindView(com.netease.nim.demo.R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.ll_news_tips)
    LinearLayout ll_news_tips;

    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(com.netease.nim.demo.R.id.tv_tips)
    TextView tv_tips;

    /**
     * Filled in onCreate from a detached copy of the stored config, or later by loadBlogTabs; null
     * or empty means the tabs still have to be loaded.
     */
    private List<InitConfig_Tab> blogTabs = null;

    @BindView(R.id.tv_top_unread)
    TextView tv_top_unread;

    BlogPagerAdapter pagerAdapter;

    /**
     * Index of the tab named "follow"; it stays 0 when no tab matches, so badges then land on the
     * first tab.
     */
    private int followTab;

    private LoadingDialog loadingDialog;

    /**
     * Selected page index, moved only by the pager listener; it starts at 0 to match the first
     * title, which initView styles as selected.
     */
    private int currentTab;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * Passed to TextView.setTextSize, so they are read as sp; initView lowers them to 14 and 16
     * for one distribution channel.
     */
    private int unselectedTextSize = 16;
    private int selectedTextSize = 22;

    @Override
    public int getContentViewId() {
        return R.layout.blog_main_fragment;
    }


    @Override
    public void initView() {
        // Runs before any title is styled, so every later setTextSize call uses the adjusted pair.
        if ("alibaba".equalsIgnoreCase(AppHelper.getChannel())) {
            unselectedTextSize = 14;
            selectedTextSize = 16;
        }

        // Measures btn_send with unspecified specs before layout so its natural width is known as
        // the slide distance; without it sendBtnWidth stays 0 and the button would not move.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        btn_send.measure(w, h);

        sendBtnWidth = btn_send.getMeasuredWidth();
        pagerAdapter = new BlogPagerAdapter();
        pagerAdapter.setData(blogTabs);
        viewPager.setAdapter(pagerAdapter);
        // With no cached tabs the adapter stays empty until the async load; otherwise the
        // offscreen limit equals the tab count, so every list page is kept once created.
        if (blogTabs == null || blogTabs.isEmpty()) {
            loadBlogTabs();
        } else {
            tv_fail_tips.setVisibility(View.GONE);
            viewPager.setOffscreenPageLimit(this.blogTabs.size());
        }

        viewPager.addOnPageChangeListener(new RealVisibleOnPageChangeListener(pagerAdapter) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the first title is ever made bold, so leaving position 0 resets it to the
                // normal typeface, and no code makes it bold again.
                if (currentTab == 0) {
                    tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT);
                }

                // Example with the default sizes: moving from page 0 to page 2 sets title 0 to 16
                // and title 2 to 22, then currentTab becomes 2.
                tabLayout.getTitleView(currentTab).setTextSize(unselectedTextSize);
                tabLayout.getTitleView(position).setTextSize(selectedTextSize);
                currentTab = position;
            }
        });

        // The tab strip builds its title views from the adapter here, so getTitleView and
        // updateFollowTab only work after this call.
        tabLayout.setViewPager(viewPager);
        // The follow badge needs the title views too.
        updateFollowTab();

        // With no tabs yet (no cached config) there is no first title; loadBlogTabs adds them.
        if (tabLayout.getTabCount() > 0) {
            TextView firstTabView = tabLayout.getTitleView(0);
            firstTabView.setTextSize(selectedTextSize);
            firstTabView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps resize titles as well; currentTab is not changed here but by the pager
                // listener once the tap changes the page.
                tabLayout.getTitleView(currentTab).setTextSize(unselectedTextSize);
                tabLayout.getTitleView(position).setTextSize(selectedTextSize);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tabLayout.setCurrentTab(0);
        tabLayout.setSelected(true);

        TipsManager.getInstance().attachListener(this);
    }

    /**
     * Shows a loading dialog and asks ConfigRepository for the config. A success with tabs fills
     * the adapter, refreshes the strip and the follow badge and hides the failure text; an error
     * or an empty list shows tv_fail_tips, whose click calls this again. The dialog is dismissed
     * on both paths.
     */
    private void loadBlogTabs() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        ConfigRepository.getInstance().loadConfig(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig initConfig) {
                if (initConfig != null) {
                    blogTabs = initConfig.realmGet$blogtab();
                }
                // A null config leaves blogTabs as it was, so an earlier empty value still shows
                // the failure text.
                if (blogTabs == null || blogTabs.isEmpty()) {
                    tv_fail_tips.setVisibility(View.VISIBLE);
                } else {
                    pagerAdapter.setData(blogTabs);
                    pagerAdapter.notifyDataSetChanged();
                    // The strip keeps its own title views, so it is refreshed separately from the
                    // pager adapter.
                    tabLayout.notifyDataSetChanged();
                    updateFollowTab();
                    tv_fail_tips.setVisibility(View.GONE);
                    viewPager.setOffscreenPageLimit(blogTabs.size());
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String message) {
                tv_fail_tips.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Measured in initView and used as the translationX distance for hiding and showing btn_send.
     */
    private int sendBtnWidth = 0;

    /**
     * Set after the button is shown and cleared after it is hidden; onPageChanged uses it so a
     * hide runs once per return to page 0.
     */
    private boolean sendBtnHidden;

    /** Slides the send button out by its own width. */
    public void hideSendButton() {
        AnimUtils.animateProperty(btn_send, "translationX", 0.0f, sendBtnWidth, 300, new LinearInterpolator()).start();
    }

    /** Slides the send button back into place. */
    public void showSendButton() {
        AnimUtils.animateProperty(btn_send, "translationX", sendBtnWidth, 0.0f, 300, new LinearInterpolator()).start();
    }

    @Override
    public void initDo() {

    }

    /**
     * Copies the first stored InitConfig out of Realm before closing the instance, so blogTabs can
     * still be read after close; this runs before initView, which reads blogTabs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Realm realm = Realm.getDefaultInstance();
        InitConfig config = realm.where(InitConfig.class)
                .findFirst();
        if (config != null) {
            config = realm.copyFromRealm(config);
        }
        if (config != null) {
            blogTabs = config.realmGet$blogtab();
        }
        realm.close();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachListener in initView.
        TipsManager.getInstance().release();
    }

    @OnClick({R.id.btn_send, R.id.btn_mine, R.id.tv_fail_tips, R.id.ll_news_tips})
    public void onViewClicked(View view) {
        // Drops rapid repeat clicks for all four bound views.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_fail_tips:
                loadBlogTabs();
                break;
            case R.id.btn_send:
                openSendPage();
                break;
            case R.id.btn_mine:
                startActivity(new Intent(getActivity(), BlogMineActivity.class));
                break;
            case R.id.ll_news_tips:
                // The tip is cleared and the banner hidden before the news page opens, so
                // returning does not show the old tip.
                TipsManager.getInstance().clearTip();
                ll_news_tips.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), BlogNewsActivity.class));
                break;
        }
    }

    private void openSendPage() {
        ActivityNavigator.openPostImgDynamic(getActivity(), 2);
    }

    /**
     * Last value passed to onHiddenChanged; starts true.
     */
    public boolean hidden = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visible fragment replays onHiddenChanged(false) on resume.
        if (!hidden) {
            onHiddenChanged(false);
        }
    }

    // Position 0 brings the send button back; any other position slides it out once.
    @Override
    public void onPageChanged(BlogListFragment fragment, int position) {
        // Page callbacks can arrive while views are unbound, when btn_send is null.
        if (btn_send == null)
            return;
        // Example for positions 0, 3, 5, 0, 4: at 0 the button slides in and the flag is set, at 3
        // it slides out and the flag clears, at 5 nothing runs, at 0 it slides in, at 4 out again.
        if (position == 0) {
            showSendButton();
            sendBtnHidden = true;
        } else if (sendBtnHidden) {
            hideSendButton();
            sendBtnHidden = false;
        }
    }

    /**
     * Scans the tabs for the name "follow", stores its index in followTab and badges it with
     * TipsManager's pending count when that is above zero; with several matches the last one is
     * kept. Does nothing while blogTabs is null.
     */
    private void updateFollowTab() {
        if (blogTabs == null)
            return;
        for (int i = 0; i < blogTabs.size(); i++) {
            String type = blogTabs.get(i).realmGet$name();
            if ("follow".equals(type)) {
                int pendingCount = TipsManager.getInstance().getPendingCount();
                if (pendingCount > 0) {
                    tabLayout.showMsg(i, pendingCount);
                }
                followTab = i;
            }
        }
    }

    /**
     * When the follow tab is selected this returns false and adds no badge; otherwise it badges a
     * positive count and returns true.
     */
    @Override
    public boolean onFocusCountChanged(int pendingCount) {
        if (currentTab == followTab)
            return false;
        if (pendingCount > 0) {
            tabLayout.showMsg(followTab, pendingCount);
        }
        return true;
    }

    @Override
    public void onTipChanged(ToolTipsMsg msg) {
        // A null message leaves the banner as it is.
        if (msg == null) {
            return;
        }
        ll_news_tips.setVisibility(View.VISIBLE);

        ImageLoader.loadImage(msg.avatar, iv_head);
        tv_tips.setText(msg.content);
        tv_top_unread.setText(String.valueOf(msg.number));
    }

    @Override
    public void onFollowRead() {
        // The count is set to 0 before hiding the badge, and the pending count is cleared so
        // updateFollowTab will not badge it again.
        tabLayout.showMsg(followTab, 0);
        tabLayout.hideMsg(followTab);
        TipsManager.getInstance().clearPending();
    }

    /**
     * Turns each InitConfig_Tab into a BlogListFragment page titled by the tab's title.
     */
    private class BlogPagerAdapter extends BaseFragmentPagerAdapter<InitConfig_Tab> {

        public BlogPagerAdapter() {
            super(getActivity(), getChildFragmentManager());
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int pos) {
            return getData(pos).realmGet$title();
        }

        @Override
        public Fragment generateFragment(int position, InitConfig_Tab data) {
            // Only page 0 is created with isFirst true; each page gets the tab name under "type"
            // and reports page changes back to this fragment through setCallback.
            boolean isFirst = position == 0;
            Bundle bundle = new Bundle();
            bundle.putString("type", data.realmGet$name());
            BlogListFragment fragment = BasePagerFragment.newInstance(mContext, BlogListFragment.class, bundle, isFirst);
            fragment.setCallback(BlogFragment.this);
            return fragment;
        }


    }
}
