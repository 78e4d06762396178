/*
 * Shows a paged list of dynamic posts with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped post. Both onRefresh and onLoadMoreRequested go through loadData. onRefresh
 * first resets offset to 0, while load-more keeps it. buildRequest asks for 20 items from the
 * current offset. The observer either replaces or appends to both dynamicList and the adapter
 * data, then advances offset in onComplete. A tap fetches the post's detail, puts it into the
 * adapter at that position, and starts DynamicDetailActivity from the fragment. activity,
 * fragment, adapter and targetUserId are read here and need to be set before loading or tapping.
 */
package cn.pelletec.chat.module.dynamic;

import com.google.gson.Gson;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelletec.chat.base.BaseMainFragment;
import cn.pelletec.chat.module.dynamic.adapter.DynamicListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;
import com.dalretec.modellib.net.ErrorParser;

import java.util.ArrayList;
import java.util.List;

import api.BlogApi;

import callback.ResultCallback;
import observer.SafeObserver;

import utils.ToastUtil;

public class DynamicListView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener {
    @BindView
    public SwipeRefreshLayout mRefreshLayout;
    @BindView
    public RecyclerView mFriendRecycleView;
    public DynamicListAdapter adapter;
    /**
     * Time in milliseconds of the latest refresh or load-more trigger, taken from
     * System.currentTimeMillis.
     */
    public long lastRequestTime;
    /**
     * Count of items taken so far. It is the server offset of the next page, and 0 marks the next
     * request as a first page. Example: after pages of 20 and 20 it is 40, and a page of 13 then
     * makes it 53.
     */
    public int offset;
    public Activity activity;
    /**
     * Copy of the loaded items, kept in step with the adapter data by loadData.
     */
    public List<DynamicModel> dynamicList;
    public BaseMainFragment fragment;
    public String targetUserId;


    /**
     * Fetches the blog by the item's blogid before opening the screen, so the detail view gets the
     * server's full record rather than the list entry.
     */
    public final void openDetail(DynamicModel item, int position) {
        BlogApi.getBlogDetail(item.realmGet$blogid())
                .subscribe(new ResultCallback<DynamicDetailModel>() {

                    @Override
                    public void onSuccess(DynamicDetailModel result) {
                        super.onSuccess(result);
                        if (result != null && result.blog != null && adapter != null) {
                            // The fetched blog replaces the list entry at the tapped position, so
                            // the JSON below carries the full record for that item.
                            adapter.getData().set(position, result.blog);
                            adapter.notifyItemChanged(position);
                            Intent intent = new Intent(activity, DynamicDetailActivity.class);
                            // The whole adapter list is serialized, not only the tapped item, and
                            // the position picks that item out of it.
                            intent.putExtra("data", new Gson().toJson(adapter.getData()));
                            intent.putExtra("position", position);
                            // Started through the fragment, so that fragment's onActivityResult
                            // receives request code 101.
                            fragment.startActivityForResult(intent, 101);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // An empty error message falls back to a fixed prompt telling the user to
                        // refresh the list.
                        ToastUtil.show(TextUtils.isEmpty(message) ? "查看该详情失败，请刷新列表" : message);
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This adapter is the listener parameter, which shadows the field of the same name.
        DynamicModel item = ((DynamicModel) adapter.getItem(position));
        if (item != null) {
            this.openDetail(item, position);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // While a refresh is running the offset is 0, so a load-more here would be taken as a
        // first page. It is dropped instead.
        if (!mRefreshLayout.isRefreshing()) {
            lastRequestTime = System.currentTimeMillis();
            loadData(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes loadData treat this request as a first page, which replaces the
        // list.
        this.offset = 0;
        this.lastRequestTime = System.currentTimeMillis();
        loadData(false);

    }

    public final void loadData(boolean cache) {
        // Both values are captured at call time. requestOffset lets onSafeNext drop a page once a
        // refresh has moved the live offset.
        boolean firstPage = this.offset == 0;
        int requestOffset = this.offset;
        // Only first pages use the swipe spinner; later pages use the adapter's load-more footer.
        if (firstPage) mRefreshLayout.setRefreshing(true);
        buildRequest(cache, firstPage)
                .subscribeWith(new SafeObserver<DynamicResult>() {
                    // Size of the delivered page. It stays -1 when no page is taken (the request
                    // failed, or a refresh reset the offset since), which neither ends paging nor
                    // moves the offset in onComplete.
                    public int loadedCount = -1;

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (firstPage) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            // An empty later page ends paging with loadMoreEnd. A non-empty page
                            // re-arms load-more.
                            if (loadedCount == 0) {
                                adapter.loadMoreEnd();
                            } else if (loadedCount > 0) {
                                adapter.loadMoreComplete();
                            }
                        }
                        // The offset moves only here, after the page has been added, and only when
                        // a page was taken.
                        if (loadedCount > 0) DynamicListView.this.offset += loadedCount;
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                        // Mirrors onComplete: a first page stops the spinner, and a later page
                        // marks load-more as failed.
                        if (firstPage) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }


                    @Override
                    public void onSafeNext(DynamicResult result) {
                        // A page asked for before a refresh no longer fits the list.
                        if (result == null || DynamicListView.this.offset != requestOffset) return;
                        // Recording the size lets onComplete choose between loadMoreEnd and
                        // loadMoreComplete and advance the offset.
                        loadedCount = result.realmGet$dynamicList().size();
                        if (firstPage) {
                            // A first page replaces dynamicList and the adapter data. Later pages
                            // are appended to both, so the two are kept as separate lists.
                            DynamicListView.this.dynamicList = new ArrayList<>(result.realmGet$dynamicList());
                            adapter.setNewData(result.realmGet$dynamicList());
                        } else {
                            dynamicList.addAll(result.realmGet$dynamicList());
                            adapter.addData(result.realmGet$dynamicList());
                        }
                    }

                });
    }

    // Requests a page of 20 items; on failure shows the error and continues with an empty stream.
    public final Observable<DynamicResult> buildRequest(boolean cache, boolean firstPage) {
        // The offset is read when the request is built, which is the same value loadData captured
        // as requestOffset.
        return BlogApi.getDynamicList(targetUserId, this.offset, 20, cache)
                .onErrorResumeNext(throwable -> {
                    ToastUtil.show(ErrorParser.parseMessage(throwable));
                    // Only later pages are failed here. For a first page the empty stream
                    // completes, and onComplete then stops the spinner with loadedCount still -1.
                    if (!firstPage) adapter.loadMoreFail();

                    return Observable.empty();
                });

    }

    protected DynamicListView() {
        super(null);
    }

}
