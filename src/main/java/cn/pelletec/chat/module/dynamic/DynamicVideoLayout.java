/*
 * Wraps a WxPlayer video view with a play-button overlay and a WxMediaController. The constructor
 * inflates layout_dynamic_video into this view, binds the views, and only then attaches the
 * controller, so videoView exists by then. playVideo, togglePlayback, the click handler,
 * pauseIfPlaying, resume and release all drive the same player, and release also destroys the
 * controller. The click handler and togglePlayback show iv_play when they pause and hide it when
 * they start. playVideo hides it, while pauseIfPlaying and resume leave it as it is.
 */
package cn.pelletec.chat.module.dynamic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelletec.chat.module.dynamic.wxplayer.WxMediaController;
import cn.pelletec.chat.module.dynamic.wxplayer.WxPlayer;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class DynamicVideoLayout extends FrameLayout {
    @BindView
    public WxPlayer videoView;
    @BindView
    public ImageView iv_play;
    public WxMediaController controller;

    public Activity activity;


    public DynamicVideoLayout(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dynamic_video, this);
        // inflate with this as root returns this, so view and the layout are the same object. The
        // binding must come before initController, which reads videoView.
        ButterKnife.bind(view, this);
        initController();
    }


    /**
     * Flips between playing and paused, showing the overlay only while paused.
     */
    public void togglePlayback() {
        if (videoView == null) return;
        if (videoView.isPlaying()) {
            videoView.pause();
            iv_play.setVisibility(View.VISIBLE);
        } else {
            videoView.start();
            iv_play.setVisibility(View.GONE);
        }
    }

    public final void initController() {
        controller = new WxMediaController(activity);
        videoView.setMediaController(controller);
    }

    /**
     * Stops any current playback before loading the new path, then sets the controller title and
     * starts at once.
     */
    public void playVideo(String title, String url) {
        iv_play.setVisibility(View.GONE);
        if (videoView != null) videoView.stopPlayback();
        controller.setTitle(title);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void pauseIfPlaying() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * A tap on the overlay starts playback and hides it. A tap on the video pauses it and shows
     * the overlay again.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                if (videoView != null) {
                    videoView.start();
                    iv_play.setVisibility(GONE);
                }
                break;
            case R.id.videoView:
                if (videoView != null) {
                    videoView.pause();
                    iv_play.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * Stops playback and destroys the controller. Each step is skipped when its object is null.
     */
    public void release() {
        if (videoView != null) videoView.stopPlayback();
        if (controller != null) controller.destroy();
    }

    public void resume() {
        if (videoView != null) videoView.start();
    }
}
