/*
 * Plays one looping video full screen. The URL comes from the "data" extra and is routed through
 * VideoCacheManager's proxy. A tap on the video pauses it and shows the play button, and a tap on
 * the play button resumes it and hides the button. The player is paused or released in onPause,
 * resumed in onResume and released in onDestroy.
 */
package cn.pelletec.chat.module.blogs;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.MPVideoView;

import utils.StatusBarUtil;
import util.VideoCacheManager;

/**
 * 视频播放
 */
public class BlogVideoPreviewActivity extends BaseActivity {

    @BindView
    public MPVideoView textureView;
    @BindView
    public ImageView iv_play;

    @OnClick
    public void click(View view) {
        // iv_play and videoView undo each other: resume hides the play button and pause shows it.
        // iv_back closes the screen.
        switch (view.getId()) {
            case R.id.iv_play:
                textureView.resume();
                iv_play.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.videoView:
                textureView.pause();
                iv_play.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        // Besides giving the layout, this turns off black status-bar text and applies the
        // status-bar style.
        isStatusBarTextBlack = false;
        StatusBarUtil.applyStatusBarStyle(this);
        return R.layout.blog_video_preview_activity;
    }

    @Override
    public void initDo() {
        String key = getIntent().getStringExtra("data");
        // The player gets the proxy URL returned for the key, not the key itself.
        String proxyUrl = VideoCacheManager.getInstance().getProxyUrl(this, key);
        textureView.play(proxyUrl);
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        textureView.setLooping(true);
        textureView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (textureView != null) {
            final int currentPlayState = textureView.getCurrentPlayState();
            // While preparing, the player is released instead of paused. onResume still only
            // calls resume.
            if (currentPlayState == MPVideoView.STATE_PREPARING) {
                textureView.release();
            } else {
                textureView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (textureView != null) {
            textureView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textureView != null) {
            textureView.release();
        }
    }
}
