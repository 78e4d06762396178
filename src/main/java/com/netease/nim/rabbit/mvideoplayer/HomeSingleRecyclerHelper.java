/*
 * Autoplays one muted video at a time in a RecyclerView whose adapter is a BaseQuickAdapter, and
 * reads each item's video URL from the tag of its MPVideoView. The caller passes the visible range
 * to onScroll and scroll states to onScrollStateChanged; when scrolling stops, the first visible
 * item's video starts. The helper listens for state changes on the playing view. On completion or
 * error it moves on to the next visible item that has a URL, or, after playVideoCallEnd, plays
 * again the item at the recorded adapter position. currentVideoView, lastPosition and head are the
 * shared state, and each start releases and hides the previous view first.
 */
package com.netease.nim.rabbit.mvideoplayer;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.widget.MPVideoView;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class HomeSingleRecyclerHelper implements BaseVideoView.OnStateChangeListener {

    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * Layout id of the MPVideoView inside each item; it is looked up in every view holder the
     * helper inspects.
     */
    private int videoViewRid;
    /**
     * Adapter position set by playVideoCallEnd; it is used as it is, without adding head.
     */
    private int currentPosition;
    /**
     * firstVisible, lastVisible and visibleCount come from onScroll and are treated as indices
     * that exclude header views; head is added before view holders are looked up.
     */
    private int firstVisible;
    private int lastVisible;
    private int visibleCount;
    private MPVideoView currentVideoView;
    private long seekTo;
    private int lastPosition;//最后一次播放的位置
    /**
     * Header count of the adapter. It is refreshed only when scrolling goes idle, so it is 0 until
     * the first idle state.
     */
    private int head;
    private int play_index = 0;
    private boolean is_call_end = false;//是否是挂断回来播放

    public HomeSingleRecyclerHelper(RecyclerView recyclerView, int videoViewRid) {
        this.recyclerView = recyclerView;
        this.videoViewRid = videoViewRid;
        // The adapter must already be set on the RecyclerView; if none is set, adapter is null and
        // onScrollStateChanged does nothing.
        adapter = (BaseQuickAdapter) recyclerView.getAdapter();
    }

    private String getUrl(MPVideoView videoView) {
        // A view without a tag gives an empty URL, which the play methods treat as having no
        // video, so they hide the view.
        return videoView.getTag() == null ? "" : videoView.getTag().toString();
    }

    /**
     * 当前视频结束或出错后切换播放
     */
    private void onNextVideo() {

        // The finished view is released, hidden and dropped first, so the removeLast call in the
        // next play step finds nothing left to release.
        if (currentVideoView != null) {
            currentVideoView.release();
            currentVideoView.removeAllViews();
            currentVideoView.setVisibility(View.GONE);
            currentVideoView.release();
            currentVideoView = null;
        }
        // After a call end, the item at currentPosition plays again instead of playback moving on
        // to the next item.
        if (is_call_end) {
            if (recyclerView == null)return;
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (viewHolder == null) return;
            MPVideoView videoView = viewHolder.getView(videoViewRid);

            if (videoView == null) return;
            String url = getUrl(videoView);
            if (!TextUtils.isEmpty(url)) {
                removeLast();
                currentVideoView = videoView;
                videoView.playWithVolume(url, 0);
            } else {
                videoView.setVisibility(View.GONE);
            }
        }else {
            playNextVideo(lastPosition);
        }
    }


    /**
     * 播放指定位置之后第一个有地址的可见视频
     */
    private void playNextVideo(int position) {
        // Checks up to visibleCount items after position. Example: with position 3 and
        // visibleCount 4 it checks relative positions 4 to 7, which are adapter positions head+4
        // to head+7. Items with no holder are skipped, and items with an empty URL are hidden.
        for (int i = 0; i < visibleCount; i++) {
            position++;
            if (recyclerView == null)return;
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(head + position);
            if (viewHolder == null) continue;
            MPVideoView videoView = viewHolder.getView(videoViewRid);
            if (videoView == null) continue;
            String url = getUrl(videoView);
            if (!TextUtils.isEmpty(url)) {
                // If this view is already playing at the same position, it is left alone rather
                // than restarted.
                if (currentVideoView != null && currentVideoView == videoView && lastPosition == position) {
                    break;
                }
                removeLast();
                currentVideoView = videoView;
                videoView.playWithVolume(url, 0);
                // lastPosition is stored without head, in the same form as firstVisible, so the
                // comparison in onScrollStateChanged matches.
                lastPosition = position;
                // A recycled view played before still holds this listener: it is held once.
                videoView.removeOnStateChangeListener(this);
                videoView.addOnStateChangeListener(this);
                break;
            } else {
                videoView.setVisibility(View.GONE);
            }
        }
    }

    private void playVideo(MPVideoView videoView, String url) {
        is_call_end = false;

        if (videoView == null) return;
        if (!TextUtils.isEmpty(url)) {
            removeLast();
            currentVideoView = videoView;
            videoView.playWithVolume(url, 0);
            // The first visible item is now current, so a later completion moves on from this
            // position.
            lastPosition = firstVisible;
            videoView.removeOnStateChangeListener(this);
            videoView.addOnStateChangeListener(this);
        } else {
            videoView.setVisibility(View.GONE);
            videoView.removeAllViews();
            // With no URL here, playback falls through to the next visible item that has one.
            playNextVideo(firstVisible);
        }
    }

    /**
     * Unlike onNextVideo, it leaves currentVideoView set; every caller assigns a new view right
     * after.
     */
    private void removeLast() {
        if (currentVideoView != null) {
            currentVideoView.release();
            currentVideoView.removeAllViews();
            currentVideoView.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        if (currentVideoView != null) {
            currentVideoView.release();
        }
        currentVideoView = null;
        // Once recyclerView and adapter are null, later scroll calls and play-state callbacks
        // return early.
        recyclerView = null;
        adapter = null;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only an error or a completed playback moves playback on; every other state is ignored.
        if (playState == BaseVideoView.STATE_ERROR || playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            onNextVideo();
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    public void onScroll(int firstVisible, int lastVisible) {
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
        // Example: first 3 and last 6 give 4 visible items; a lastVisible of 0 gives 0, so
        // playNextVideo checks nothing.
        this.visibleCount = lastVisible == 0 ? 0 : lastVisible-firstVisible + 1;
    }

    public void onScrollStateChanged(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (adapter == null) return;
            if (recyclerView == null) return;
            head = adapter.getHeaderLayoutCount();
            // Example: with one header and firstVisible 2, the holder at adapter position 3 is
            // looked up.
            int position = firstVisible + head;
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder == null) return;

            MPVideoView videoView = viewHolder.getView(videoViewRid);
            if (videoView == null) return;
            // When scrolling settles on the video that is already playing, it keeps running
            // instead of restarting.
            if (currentVideoView != null && currentVideoView == videoView && lastPosition == firstVisible) {
                return;
            }
            playVideo(videoView, getUrl(videoView));
        }
    }

    public void pause() {
        if (currentVideoView != null) {
            currentVideoView.pause();
            // Pausing also releases the player, while currentVideoView stays set for resume and
            // reload.
            currentVideoView.release();
        }
    }

    public void reload() {
        if (currentVideoView != null) {
            currentVideoView.replayWithVolume(0);
        }
    }

    public void resume() {
        if (currentVideoView != null) {
            currentVideoView.resume();
        }
    }

    /**
     * Only records the position and sets the call-end flag; nothing plays until the current video
     * completes or fails, and then onNextVideo plays this position again. playVideo clears the
     * flag on the next idle scroll.
     */
    public void playVideoCallEnd(MPVideoView videoView, String url, int adapterPosition) {
        this.currentPosition = adapterPosition;
        this.is_call_end = true;
        this.play_index = 0;
    }

    public void reSetPlayListener(){
    }
}
