/*
 * Shows a paged, pull-to-refresh list of blog posts whose kind comes from the "type" argument, and
 * acts as the view for BlogPresenter, which answers each request through the BlogView callbacks
 * below. Paging rests on the offset field: onRefresh sets it to 0, each non-null page adds 20, and
 * onDataLoaded uses offset == 0 to choose between replacing and appending rows. Row taps go
 * through onItemChildClick to chat, profile, praise, flower, expand and delete actions, and the
 * presenter's results come back with the same adapter position so that only that row is patched.
 * Before a flower is sent, a stored per-user record decides whether a confirmation popup is shown
 * first.
 */
package cn.pelletec.chat.module.blogs;

import dialog.CustomDialog;

import screen.ScreenUtils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelletec.chat.mvp.presenter.BlogPresenter;
import cn.pelletec.chat.ui.animor.HeartLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.BlogBannerInfo;
import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.UserFlower;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import api.UserManager;

import app.sdk.AppHelper;
import app.sdk.EventTracker;

import intent.ActivityNavigator;

import io.realm.OrderedRealmCollection;

import java.util.Date;
import java.util.List;

import contract.BlogView;

import util.ClickUtils;
import utils.JsonUtils;

/**
 * The fragment is itself the refresh, load-more, item-click and child-click listener; initView
 * registers it for each of them.
 */
public class BlogListFragment extends BasePagerFragment implements BlogView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(com.netease.nim.demo.R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    public BlogPresenter presenter;
    public BlogAdapter adapter;
    /**
     * Start index sent with each loadData call. A value of 0 means the first page; it grows by 20
     * after each non-null result.
     */
    public int offset;
    public String blogType;
    public ObjectAnimator flowerAnimator;
    /**
     * Mirrors the last onHiddenChanged value and starts as true; onResume fires
     * onHiddenChanged(false) again while the fragment is shown.
     */
    public boolean hidden = true;

    public BlogListCallback callback;
    /**
     * Makes the list setup in initView run once per instance. The presenter and userInfo above the
     * check are still replaced on every call.
     */
    public boolean initialized;
    public CustomDialog popupDialog;

    public UserInfo userInfo;

    public void setCallback(BlogListCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_list;
    }

    @Override
    public void initDo() {
    }

    @Override
    public void initView() {
        // The channel check chooses the row layout and is also passed to the adapter as a flag.
        boolean isAlibaba = "alibaba".equalsIgnoreCase(AppHelper.getChannel());

        presenter = new BlogPresenter(this);

        userInfo= UserManager.getUserInfo();

        if (initialized) {
            return;
        }
        initialized = true;

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the presenter built in the first initView call.
        adapter = new BlogAdapter(presenter, isAlibaba ? R.layout.item_blog_swipe : R.layout.item_blog, true, isAlibaba);
        rv_list.setAdapter(adapter);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), com.netease.nim.demo.R.color.blue_57aef5));
        refreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_blog, null);
        TextView tv_empty_desc = empty.findViewById(R.id.tv_empty_desc);
        tv_empty_desc.setText("好像有点冷清，你来热个场吧");
        adapter.setEmptyView(empty);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Passing rv_list lets the adapter call onLoadMoreRequested when the list is scrolled near
        // its end.
        adapter.setOnLoadMoreListener(this, rv_list);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Forwards every scroll-state change, together with this fragment, to the host
                // when a callback is set.
                if (callback != null) {
                    callback.onPageChanged(BlogListFragment.this, newState);
                }
            }
        });
        presenter.loadBanners();
        rv_list.setNestedScrollingEnabled(false);
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        // BlogMineActivity passes "myblog" here, and onDataLoaded checks for "follow"; the value
        // is sent as is with every loadData call.
        blogType = bundle.getString("type");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires the hidden-changed hook again on resume, so the same logic runs as when the
        // fragment is first shown.
        if (!hidden) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter collapseAdapter, View view, int position) {

        // Missing items and fast repeated taps are dropped before any action starts.
        DynamicModel dynamicModel = (DynamicModel) collapseAdapter.getItem(position);
        if (dynamicModel == null) {
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case com.netease.nim.demo.R.id.btn_chat:
                SessionHelper.startP2PSession(getContext(), dynamicModel.realmGet$userid());
                break;
            case R.id.ll_praise:
            case R.id.tv_praised:
            case R.id.iv_praise: {
                // A post already praised (praised == 1) sends no request; the count itself only
                // changes in onPraiseSuccess.
                if (1 == dynamicModel.realmGet$praised())
                    return;

                presenter.praise(dynamicModel.realmGet$blogid(), position);
            }
            break;
            case R.id.ll_flower: {
                // With no stored record for the current user, the popup is shown. With a record
                // whose is_shown is true and whose click_time is not on today's date, the popup is
                // shown again. Otherwise the flower is sent at once. For example, a record saved
                // with is_shown false always skips the popup.
                UserFlower userFlower = FlowerPopInfo.getEntityById(userInfo.realmGet$userid());
                if (userFlower == null) {
                    showFlowerPopup(dynamicModel, view, position);
                    return;
                }
                if (userFlower.realmGet$is_shown() &&
                        !FlowerPopInfo.isSameDay(userFlower.realmGet$click_time(), new Date())) {
                    showFlowerPopup(dynamicModel, view, position);
                    return;
                }
                playFlowerAnimation(dynamicModel, view, position);
            }
            break;
            case R.id.iv_head:
                EventTracker.trackEvent(getActivity(), "ForumLitst_Head_Click");
                ActivityNavigator.openFriendDetails(getActivity(), dynamicModel.realmGet$userid());
                break;
            case R.id.tv_expand:
            case R.id.tv_more:
                // Expand flags are kept per adapter position and switch the description between
                // unlimited lines and 6. If the row is off-screen, getViewByPosition returns null,
                // so only the flag and the tapped view's label change.
                if (!adapter.getExpandFlags().get(position)) {
                    adapter.getExpandFlags().set(position, true);
                    TextView expandTV = (TextView) collapseAdapter.getViewByPosition(position, R.id.tv_desc);
                    if (expandTV != null) {
                        expandTV.setMaxLines(Integer.MAX_VALUE);
                    }

                    ((TextView) view).setText("收起");
                } else {
                    adapter.getExpandFlags().set(position, false);
                    TextView expandTV = (TextView) collapseAdapter.getViewByPosition(position, R.id.tv_desc);
                    if (expandTV != null) {
                        expandTV.setMaxLines(6);
                    }
                    ((TextView) view).setText("展开");
                }
                break;
            case R.id.iv_delete:
                // The delete request is sent only from the OK action; the result comes back
                // through onDynamicDeleted with the same position.
                EasyAlertDialogHelper.createOkCancelDiolag(getContext(), null,
                        "该条内容删除后不可恢复，确定删除吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {

                            }

                            @Override
                            public void doOkAction() {
                                presenter.deleteBlog(dynamicModel.realmGet$blogid(), position);
                            }
                        }).show();
                break;
        }
    }

    /**
     * The flower request is sent first, and then iv_flower inside the tapped view is animated.
     * Both axes scale 1 → 0.1 → 1 → 0.6 → 1 over 1200 ms. The five keyframes split progress into
     * four equal parts, and the decelerating interpolator makes the earlier parts pass faster.
     */
    public void playFlowerAnimation(DynamicModel dynamicModel, View view, int position) {
        presenter.sendFlower(dynamicModel.realmGet$blogid(), position);

        PropertyValuesHolder valuesHolderX = PropertyValuesHolder.ofFloat("scaleX",
                1.0F, 0.1F, 1.0F, 0.6F, 1.0F);
        PropertyValuesHolder valuesHolderY = PropertyValuesHolder.ofFloat("scaleY",
                1.0F, 0.1F, 1.0F, 0.6F, 1.0F);

        flowerAnimator = ObjectAnimator.ofPropertyValuesHolder(view.findViewById(R.id.iv_flower),
                valuesHolderX, valuesHolderY).setDuration(1200);
        flowerAnimator.setInterpolator(new DecelerateInterpolator(1.0F));
        flowerAnimator.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        DynamicModel item = (DynamicModel) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The presenter loads the full post and answers through onDetailClick with the same
        // position.
        presenter.loadBlogDetail(item.realmGet$blogid(), position);
    }

    @Override
    public void onPraiseSuccess(int position) {
        DynamicModel dynamicModel = adapter.getItem(position);
        if (dynamicModel == null) {
            return;
        }
        // The post is updated locally: praises goes up by one and praised is set to 1, so a second
        // tap is ignored by the check in onItemChildClick.
        dynamicModel.realmSet$praises(dynamicModel.realmGet$praises() + 1);
        dynamicModel.realmSet$praised(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFlowerSucceeded(Object result, int position) {
        DynamicModel dynamicModel = adapter.getItem(position);
        if (dynamicModel == null) {
            return;
        }
        // The result is cast to String and stored as the post's flowers value, and is_flowers
        // marks the post as flowered.
        dynamicModel.realmSet$flowers((String) result);
        dynamicModel.realmSet$is_flowers(1);
        // Stop the heart animation on the previously selected item
        if (adapter.selectedPosition != -1 && adapter.selectedPosition != position) {
            HeartLayout previousLayout = (HeartLayout) adapter.getViewByPosition(adapter.selectedPosition, R.id.heartLayout);
            if (previousLayout != null)
                previousLayout.stop();
        }
        // selectedPosition records the one row whose heart animation is running, so the next
        // success can stop it.
        adapter.selectedPosition = position;
        HeartLayout heartLayout = (HeartLayout) adapter.getViewByPosition(adapter.selectedPosition, R.id.heartLayout);
        if (heartLayout != null) {
            heartLayout.start();
        }
        adapter.notifyItemChanged(position);
    }


    @Override
    public void onLoadMoreRequested() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            // Prevents loading more data onscroll when refreshing
            return;
        }

        EventTracker.trackEvent(getActivity(), "ForumLitst_Count");

        // Here offset holds the start of the next page, because each earlier non-null result
        // already advanced it.
        presenter.loadData(blogType, offset);
    }

    @Override
    public void onTipMsg(String msg) {

    }

    @Override
    public void onRealVisible(boolean isVisibleToUser, boolean isReady) {
        // Every time the page becomes visible and ready, the list reloads from the first page.
        if (isReady && isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes onDataLoaded replace the rows instead of appending them.
        offset = 0;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }

        EventTracker.trackEvent(getActivity(), "ForumLitst_Count");
        presenter.loadData(blogType, offset);
    }

    @Override
    public void onBannersLoaded(List<BlogBannerInfo> banners) {
    }

    @Override
    public void onDataLoaded(OrderedRealmCollection<DynamicModel> models) {
        if (rv_list != null) {
            if (rv_list.getVisibility() == View.GONE) {
                rv_list.setVisibility(View.VISIBLE);
            }
        }

        if (adapter != null) {
            // Trace: a refresh has offset 0, so the rows are replaced and offset becomes 20. The
            // next load asks for 20; a non-empty page is appended and offset becomes 40. An empty
            // page ends load-more, and a null page marks load-more as failed.
            if (offset == 0) {

                // The host hears about it only when the first page of the "follow" list has
                // loaded.
                if ("follow".equals(blogType)&&callback!=null) {
                    callback.onFollowRead();
                }

                adapter.setNewData(models);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            } else {
                if (models == null) {
                    adapter.loadMoreFail();
                } else if (models.size() > 0) {
                    adapter.addData(models);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }

        // The step is a fixed 20, whatever the page size, and applies to empty pages too; a null
        // result leaves offset unchanged.
        if (models != null) {
            offset += 20;
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        if (rv_list != null) {
            if (rv_list.getVisibility() == View.GONE) {
                rv_list.setVisibility(View.VISIBLE);
            }
        }

        // A failed first page only stops the refresh spinner. A failed later page puts the
        // load-more footer into its failed state, and offset stays where it was.
        if (offset == 0) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onDynamicDeleted(int position) {
        // The bounds check skips positions that have become stale. The whole list is then redrawn,
        // not just the removed row.
        if (position >= 0 && adapter != null && adapter.getData().size() > position) {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 101, "from_tag" holds the row position, and -1 when it is missing,
        // which skips everything. A "type" of "blog_delete" removes the row; any other type
        // replaces it with the post parsed from the "data" JSON, and the row is left unchanged
        // when parsing returns null.
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            int position = data.getIntExtra("from_tag", -1);
            String blogOperateType = data.getStringExtra("type");
            if (position >= 0 && adapter != null && adapter.getData().size() > position) {
                if ("blog_delete".equals(blogOperateType)) {
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    DynamicModel newModel =
                            JsonUtils.fromJson(data.getStringExtra("data"), DynamicModel.class);
                    if (newModel != null) {
                        adapter.setData(position, newModel);
                    }
                }
            }
        }
    }

    @Override
    public void onDetailClick(DynamicDetailModel dynamicDetailModel, int position) {
        // The post from the loaded detail is sent as JSON, along with the list position.
        ActivityNavigator.openBlogDetailForResult(this, JsonUtils.toJson(dynamicDetailModel.blog), position);
    }

    /**
     * The toggle is kept in a field so the OK listener can read its selection when the popup is
     * confirmed.
     */
    public View showToggle;

    /**
     * Tapping the toggle flips its selection. Cancel only closes the popup and saves nothing, so
     * the next tap shows it again. OK saves a record with is_shown set to the opposite of the
     * toggle and the current time, and then sends the flower. So a selected toggle stops later
     * popups, while an unselected one brings the popup back only on a later day.
     */
    public void showFlowerPopup(DynamicModel dynamicModel, View view, int position) {
        LayoutInflater inflate = getLayoutInflater();
        View contentView = inflate.inflate(R.layout.pop_flower_action, null, false);
        showToggle = contentView.findViewById(R.id.iv_toggle);
        showToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToggle.setSelected(!showToggle.isSelected());
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFlower userFlower = new UserFlower();
                userFlower.realmSet$uid(userInfo.realmGet$userid());
                userFlower.realmSet$is_shown(!showToggle.isSelected());
                userFlower.realmSet$click_time(new Date().getTime());
                FlowerPopInfo.saveUserFlower(userFlower);

                popupDialog.dismiss();

                playFlowerAnimation(dynamicModel, view, position);
            }
        });

        // Width is the screen width minus 30 dp, and the height wraps the content.
        CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(getActivity())
                .setCancelable(true)
                .setDimAmount(0.5F)
                .setContentView(contentView)
                .setSize(ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is shown and then placed in the centre relative to the tapped view.
        popupDialog = builder.create();
        popupDialog.show();
        popupDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the fragment is destroyed before initView has
        // created a presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
