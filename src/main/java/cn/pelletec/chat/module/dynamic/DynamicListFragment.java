package cn.pelletec.chat.module.dynamic;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.BlogApi;
import api.UserManager;

import cn.pelletec.chat.module.dynamic.adapter.DynamicListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pingan.baselibs.base.BaseFragment;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;
import com.dalretec.modellib.net.ErrorParser;

import observer.SafeObserver;

import io.reactivex.ObservableSource;

import utils.ToastUtil;

/**
 * A two-column grid of dynamic posts for one tab, with pull-to-refresh and load-more. offset counts
 * items, not pages.
 */
public class DynamicListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public RecyclerView recyclerView;
    public DynamicListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String tabName;
    public int offset;
    public int spanCount = 2;

    @Override
    public int getContentViewId() {
        return 0;
    }

    public boolean viewCreated;

    @Override
    public View getContentView() {
        Log.e("DynamicListFragment", "getContentView");
        FragmentActivity activity = getActivity();
        // Without an activity no view can be built, so this returns null.
        if (activity == null) {
            return null;
        }
        // The view is built once and the same refresh layout is returned on later calls.
        if (!viewCreated) {
            recyclerView = new RecyclerView(activity);
            recyclerView.setBackgroundColor(Color.WHITE);
            recyclerView.setClipToPadding(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
            adapter = new DynamicListAdapter();
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setAdapter(adapter);

            swipeRefreshLayout = new SwipeRefreshLayout(activity);
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, com.netease.nim.demo.R.color.blue_57aef5));
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.addView(recyclerView);
            viewCreated = true;
        }
        return swipeRefreshLayout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        swipeRefreshLayout.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabName = bundle.getString("tabName");
            spanCount = bundle.getInt("spanCount", 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recyclerView = null;
        adapter = null;
        swipeRefreshLayout = null;
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a refresh runs, so two requests never share one offset value.
        if (!swipeRefreshLayout.isRefreshing()) {
            loadData(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next request a refresh that replaces the list.
        offset = 0;
        loadData(false);
    }

    public final void loadData(boolean loading) {
        Log.e("DynamicListFragment", "getContentView");
        // No request is sent without a logged-in user.
        if (UserManager.getUser() == null)
            return;
        // Captured before the request is made, because offset changes when the request completes.
        final boolean isRefresh = offset == 0;
        final int requestOffset = offset;
        requestList(loading, isRefresh).subscribe(new SafeObserver<DynamicResult>() {
            // -1 while no page is taken: the request failed, or a refresh reset offset since.
            public int resultCount = -1;

            @Override
            public void onSafeNext(DynamicResult result) {
                // Nothing reaches a destroyed fragment, nor a list refreshed since the request.
                if (result == null || adapter == null || offset != requestOffset) {
                    return;
                }
                // Stored so onComplete can tell whether the last page came back empty.
                resultCount = result.realmGet$dynamicList().size();
                if (isRefresh)
                    adapter.setNewData(result.realmGet$dynamicList());
                else adapter.addData(result.realmGet$dynamicList());

            }

            @Override
            public void onError(String msg) {
                if (adapter == null) return;
                ToastUtil.show(msg);
                if (isRefresh)
                    swipeRefreshLayout.setRefreshing(false);
                else adapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (adapter == null) return;
                if (isRefresh)
                    swipeRefreshLayout.setRefreshing(false);
                else {
                    if (resultCount == 0) {
                        adapter.loadMoreEnd();
                    } else if (resultCount > 0) {
                        adapter.loadMoreComplete();
                    }
                }
                // The offset advances by the page size of 20 after each page taken, for example 0
                // to 20 to 40; a failed request asks for the same page again.
                if (resultCount >= 0) offset += 20;

            }
        });
    }

    /**
     * Errors are shown as a toast and replaced by Observable.empty(). On load-more, the
     * adapter is also marked as failed here.
     */
    public final Observable<DynamicResult> requestList(boolean loading, boolean isRefresh) {
        // Sends offset as the item offset and 20 as the count.
        return BlogApi
                .getDynamicList(tabName, offset, 20, loading)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<DynamicResult>>() {
                    @Override
                    public ObservableSource<DynamicResult> apply(Throwable throwable) throws Exception {
                        ToastUtil.show(ErrorParser.parse(throwable));
                        if (!isRefresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                        return Observable.empty();
                    }
                });
    }

}
