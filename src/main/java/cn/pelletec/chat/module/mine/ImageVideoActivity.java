/*
 * Plays one video in a loop. The path is read in initView, playback starts in onStart and stops in
 * onStop, so coming back to the screen restarts the video from the beginning.
 */
package cn.pelletec.chat.module.mine;

import android.text.TextUtils;
import android.widget.VideoView;

import butterknife.BindView;

import cn.pelletec.chat.R;

import com.pingan.baselibs.base.BaseActivity;

/**
 * Plays the video at the "video_path" extra, looping, from the start each time the screen shows.
 */
public class ImageVideoActivity extends BaseActivity {
    @BindView(R.id.video_view)
    public VideoView videoView;

    public String videoPath;

    @Override
    public int getContentViewId() {
        return R.layout.activity_image_video;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.image_video_title);
        videoPath = getIntent().getStringExtra("video_path");
        // Looping is set in the prepared callback, because the MediaPlayer only exists once the
        // video is prepared.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
    }

    @Override
    public void initDo() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // An empty or missing path leaves the view idle instead of loading an empty source.
        if (!TextUtils.isEmpty(videoPath)) {
            videoView.setVideoPath(videoPath);
            videoView.start();
        }
    }

    @Override
    public void onStop() {
        // Playback is released before the activity stops; onStart sets the path again.
        videoView.stopPlayback();
        super.onStop();
    }
}
