/*
 * Shows a paged list of interaction notices in a pull-to-refresh list, and opens the related post
 * or user when a row is tapped. initDo builds the presenter and adapter, wires the refresh,
 * load-more and click listeners, then calls onRefresh to load the first page. The presenter
 * answers loadBlogs with showBlogList or showError, and answers onBlogClicked with openBlog. The
 * shared loadOffset tells those callbacks whether a reply belongs to a refresh (0) or to a
 * load-more page.
 */
package cn.pelletec.chat.module.blogs;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;

import java.util.List;

import cn.pelletec.chat.mvp.presenter.BlogNewsPresenter;
import intent.ActivityNavigator;
import mvp.BlogNewsView;

import util.ClickUtils;
import utils.JsonUtils;
import utils.ToastUtil;

/**
 * 动态通知
 */
public class BlogNewsActivity extends BaseActivity implements BlogNewsView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {


    @BindView
    public SwipeRefreshLayout refreshLayout;
    @BindView
    public RecyclerView rv_list;
    public BlogNewsAdapter adapter;
    public BlogNewsPresenter presenter;

    /**
     * Offset passed to loadBlogs, where 0 marks a refresh. It grows by 20 after each non-null
     * page, so after two pages the next load-more asks for offset 40.
     */
    public int loadOffset;

    @Override
    public int getContentViewId() {
        return R.layout.common_recycler_activity;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("互动提醒");
    }





    @Override
    public void initDo() {
        presenter = new BlogNewsPresenter(this);
        adapter = new BlogNewsAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator)rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        //refresh layout
        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.blue_57aef5));
        refreshLayout.setOnRefreshListener(this);
        //adapter
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, rv_list);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_list_blog, null);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("您还没有新的消息哦");
        // The adapter shows this view whenever its data is empty, for example when a refresh
        // returns no notices.
        adapter.setEmptyView(emptyView);
        onRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when initDo never ran and presenter is still null.
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    public void showBlogList(List<BlogNewsInfo> data) {
        rv_list.setVisibility(View.VISIBLE);
        // A zero offset means this reply answers onRefresh, so the spinner stops and the rows are
        // replaced. Otherwise it is a load-more page: an empty page ends load-more, a non-empty
        // page completes it, and null marks it as failed.
        if (loadOffset == 0) {
            refreshLayout.setRefreshing(false);
            adapter.setNewData(data);
        } else if (data != null) {
            if (data.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.addData(data);
        } else {
            adapter.loadMoreFail();
        }
        // The offset moves on by 20 even when the page is short or empty. A null page leaves it
        // unchanged, so the next request asks for the same offset again.
        if (data != null) {
            loadOffset += 20;
        }
    }

    @Override
    public void showError(String msg) {
        if (isFinishing()) {
            return;
        }
        rv_list.setVisibility(View.VISIBLE);
        ToastUtil.showToast(msg);
        // A failed refresh only stops the spinner and keeps the old rows, while a failed page
        // marks load-more as failed. In both cases loadOffset stays where it was.
        if (loadOffset == 0) {
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) return;
        final BlogNewsInfo info = (BlogNewsInfo) adapter.getItem(position);
        if (info == null) return;
        // BlogNewsAdapter registers only the avatar as a child click target, so this branch
        // handles iv_head alone.
        if (view.getId() == com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head) {
            ActivityNavigator.openFriendDetails(this, info.userid);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) return;
        final BlogNewsInfo info = (BlogNewsInfo) adapter.getItem(position);
        if (info == null) return;
        // The position travels through the presenter and comes back in openBlog.
        presenter.onBlogClicked(info.blogid, position);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadBlogs(loadOffset);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes showBlogList and showError treat the reply as a refresh.
        loadOffset = 0;
        refreshLayout.setRefreshing(true);
        presenter.loadBlogs(loadOffset);
    }

    @Override
    public void openBlog(DynamicDetailModel content, int position) {
        // Only the blog part of the detail model is passed on, as JSON, together with the row
        // position.
        ActivityNavigator.openBlogDetail(this, JsonUtils.toJson(content.blog), position);
    }
}
