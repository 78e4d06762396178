/*
 * Full-screen post viewer. A vertical RecyclerView with a PagerSnapHelper acts as a pager.
 * Whenever scrolling settles, showPage moves one shared DynamicVideoLayout into the settled page
 * and updates the title. Child clicks on a page toggle the video, preview pictures or send a like,
 * and the report button acts on the current page. currentPosition ties these together and is
 * returned, with the list as it now stands, when the user leaves; pause and destroy stop the
 * player and the pending like animation.
 */
package cn.pelletec.chat.module.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.R;
import cn.pelletec.chat.module.dynamic.adapter.DynamicDetailAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.ReportReason;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.pingan.baselibs.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import api.BlogApi;
import callback.ResultCallback;
import net.CallSettingResult;
import util.PictureLauncher;
import utils.JsonUtils;
import utils.ToastUtil;

/**
 * Vertical pager over the posts in the "data" extra (a JSON list of DynamicModel), opened at
 * "position". The page that settles shows its author in the title and, for a video post, plays
 * the video. Leaving answers RESULT_OK with the list as it is now ("data") and the page shown
 * ("position").
 */
public class DynamicDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    public TextView tv_title_back;
    public TextView tv_title_name;
    public TextView tv_report;
    public VerticalRecyclerView recyclerView;
    public RelativeLayout parent;
    public RelativeLayout iv_praise_anim;
    public GlobalAnimView globalAnimView;

    /**
     * Backs the adapter directly, so like changes made on its items are in the list that
     * setListResult returns.
     */
    public List<DynamicModel> dynamicList;
    public DynamicDetailAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * One player reused across pages; showPage detaches it from its old page before attaching it
     * to a new one.
     */
    public DynamicVideoLayout videoLayout;
    /**
     * Index of the page shown; it is -1 until the first showPage, so the first call always passes
     * the same-page check.
     */
    public int currentPosition = -1;

    /**
     * Kept as a single instance so that a new like can cancel the pending hide and restart the 800
     * ms timer.
     */
    public final Runnable hidePraiseAnim = new Runnable() {
        @Override
        public void run() {
            if (iv_praise_anim != null) {
                iv_praise_anim.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // If parsing yields null, the pager starts empty rather than holding a null list.
        dynamicList = JsonUtils.toList(getIntent().getStringExtra("data"), DynamicModel.class);
        if (dynamicList == null) {
            dynamicList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range start falls back to the first page; for example, position 7 in a list of
        // 3 opens page 0.
        if (position < 0 || position >= dynamicList.size()) {
            position = 0;
        }
        adapter = new DynamicDetailAdapter();
        adapter.setNewData(dynamicList);
        adapter.setOnItemChildClickListener(this);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Snapping makes each fling stop on exactly one page, which
        // findFirstCompletelyVisibleItemPosition relies on when the scroll goes idle.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        videoLayout = new DynamicVideoLayout(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns -1 when no page is fully visible, and then nothing changes.
                    int settled = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (settled >= 0) {
                        showPage(settled);
                    }
                }
            }
        });
        // The jump to the start page is not followed by an idle scroll event, so the first page is
        // shown by hand. It is posted so the page's views exist when showPage looks up fl_video.
        recyclerView.scrollToPosition(position);
        final int first = position;
        recyclerView.post(() -> showPage(first));
    }

    @Override
    public void initDo() {
    }

    /**
     * Moves the one video player to the page at position; it plays only when that post has a
     * video.
     */
    public final void showPage(int position) {
        // getItem gives null for an out-of-range index; together with the same-page check, this
        // makes repeated idle events on one page do nothing.
        DynamicModel item = adapter.getItem(position);
        if (item == null || position == currentPosition) {
            return;
        }
        currentPosition = position;
        tv_title_name.setText(item.realmGet$nickname());
        // Playback on the old page stops before the player leaves it, even when the new page has
        // no video.
        if (videoLayout.videoView != null) {
            videoLayout.videoView.stopPlayback();
        }
        if (videoLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoLayout.getParent()).removeView(videoLayout);
        }
        // Text and picture posts leave the player detached.
        if (TextUtils.isEmpty(item.realmGet$video_url())) {
            return;
        }
        // The page's fl_video container is null when that page has no bound view, and then nothing
        // plays.
        View container = adapter.getViewByPosition(position, R.id.fl_video);
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(videoLayout);
            videoLayout.playVideo(item.realmGet$nickname(), item.realmGet$video_url());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter, the same instance that reports the click.
        DynamicModel item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_cover:
                // On a video post the cover tap toggles playback; on other posts it opens the
                // pictures.
                if (!TextUtils.isEmpty(item.realmGet$video_url())) {
                    videoLayout.togglePlayback();
                } else {
                    previewPictures(item);
                }
                break;
            case R.id.tv_praise:
                praise(item, position);
                break;
            default:
                break;
        }
    }

    public final void previewPictures(DynamicModel item) {
        // master_map is used whenever it is not null; picturelist is used only when master_map is
        // null, so an empty master_map opens nothing.
        List<String> urls = item.realmGet$master_map() != null ? item.realmGet$master_map() : item.realmGet$picturelist();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (String url : urls) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            pictures.add(media);
        }
        // The preview starts at the first picture.
        PictureLauncher.openPreview(this, 0, pictures, false);
    }

    /**
     * A post is liked once; the count goes up when the server accepted the like.
     */
    public final void praise(final DynamicModel item, final int position) {
        // A post already liked makes no request.
        if (item.realmGet$praised() == 1) {
            return;
        }
        BlogApi.praise(item.realmGet$blogid()).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult result) {
                // The item is updated in place, so the returned list carries the new count; for
                // example, 12 becomes 13 and the shown count is set directly instead of rebinding
                // the page.
                item.realmSet$praised(1);
                item.realmSet$praises(item.realmGet$praises() + 1);
                // If the page has no view by the time the request returns, only the model is
                // updated.
                View praiseView = adapter.getViewByPosition(position, R.id.tv_praise);
                if (praiseView instanceof TextView) {
                    ((TextView) praiseView).setText(String.valueOf(item.realmGet$praises()));
                }
                iv_praise_anim.setVisibility(View.VISIBLE);
                // Cancels any earlier hide, so after rapid likes the animation stays up a full 800
                // ms past the last one.
                iv_praise_anim.removeCallbacks(hidePraiseAnim);
                iv_praise_anim.postDelayed(hidePraiseAnim, 800);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    public final void showReportDialog() {
        // Reports the author of the page on screen; before the first showPage, currentPosition is
        // -1 and no dialog opens.
        final DynamicModel item = adapter.getItem(currentPosition);
        if (item == null) {
            return;
        }
        final ArrayAdapter<ReportReason> reasons = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ReportReason.get());
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip_off)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(reasons, (dialog, which) -> {
                    ReportReason reason = reasons.getItem(which);
                    if (reason != null) {
                        // Sends the reason's type code for the author's user id; the only outcome
                        // is a success or failure toast.
                        report(item.realmGet$userid(), reason.type);
                    }
                    dialog.dismiss();
                })
                .show();
    }

    public final void report(String userid, int reason) {
        BlogApi.reportUser(userid, reason).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult result) {
                ToastUtil.show(R.string.tip_off_success);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(R.string.tip_off_failed);
            }
        });
    }

    /**
     * Called from both the title back button and system back before finishing, so the caller gets
     * the list and the last page shown.
     */
    public final void setListResult() {
        setResult(Activity.RESULT_OK, new Intent().putExtra("data", JsonUtils.toJson(dynamicList))
                .putExtra("position", currentPosition));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                setListResult();
                finish();
                break;
            case R.id.tv_report:
                showReportDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setListResult();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoLayout != null) {
            // Pauses rather than releases, so a cover tap can resume the video later.
            videoLayout.pauseIfPlaying();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending hide so it cannot run after the screen is gone, then releases the
        // player.
        if (iv_praise_anim != null) {
            iv_praise_anim.removeCallbacks(hidePraiseAnim);
        }
        if (videoLayout != null) {
            videoLayout.release();
        }
        super.onDestroy();
    }
}
