/*
 * Plays a recorded verification video full-screen in a loop and lets the user upload it or throw
 * it away. onCreate reads the path, the source tag and the name-auth flag from the intent.
 * onResume sets the path and starts playback, seeking to the position onPause saved. The
 * submit/cancel bar appears only when the source tag is 1. Submitting uploads through VideoApi,
 * deletes the local file on success and finishes; cancel or close may delete the file, then opens
 * real-name verification and finishes.
 */
package cn.pelletec.chat.module.mine.recordvideo;

import dialog.LoadingDialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.demo.R;

import java.io.File;

import intent.ActivityNavigator;

import net.CallSettingResult;
import callback.ResultCallback;

import utils.ToastUtil;
import utils.VideoUtils;

import api.VideoApi;

/**
 * Acts as the video view's prepared and completion listener and as the click listener for the
 * close, play, submit and cancel views.
 */
public class VideoAuthPlayActivity extends FragmentActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
    public VideoView videoView;
    public ImageView closeView;
    public ImageView playView;
    public String videoPath = "";
    public LoadingDialog loadingDialog;
    /**
     * Playback position in milliseconds saved by onPause; -1 means there is nothing to restore,
     * and onResume sets it back to -1 after seeking.
     */
    public int last = -1;
    public RelativeLayout bottomView;
    public TextView cancelView;
    public TextView submitView;
    /**
     * 1 when the video comes from the recording flow: this shows the bottom bar and lets cancel
     * delete the file; the default 0 hides the bar.
     */
    public int fromTag = 0;
    /**
     * When true, a successful upload opens the name-authentication screen before this one
     * finishes.
     */
    public boolean nameAuth = false;


    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context so that audio service lookups use the application context, while
        // every other service comes from the activity's own context.
        super.attachBaseContext(new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the content view is created, making the status bar translucent over the
        // video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //顶部
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay_layout);
        bottomView = findViewById(R.id.rl_bottom);
        submitView = findViewById(R.id.tv_submit);
        cancelView = findViewById(R.id.btn_cancel);
        closeView = findViewById(R.id.iv_close);
        playView = findViewById(R.id.play_btn);
        videoView = findViewById(R.id.videoview);
        videoPath = getIntent().getStringExtra("video_path");
        fromTag = getIntent().getIntExtra("from_tag", 0);
        nameAuth = getIntent().getBooleanExtra("name_auth", false);
        bottomView.setVisibility(fromTag == 1 ? View.VISIBLE : View.GONE);
        loadingDialog = new LoadingDialog(this);
        // The black background covers the view until the first frame renders; the info listener
        // set in onPrepared then makes it transparent.
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        closeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        playView.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        // Remember the position so playback can resume there later
        last = videoView.getCurrentPosition();
        // Stopping releases the player, so onResume sets the path again before playback can resume.
        videoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The path is set on every resume because onPause stopped playback. start comes before the
        // seek, so with last = 4200 playback restarts and jumps to 4.2 s.
        videoView.setVideoPath(videoPath);
        videoView.start();
        if (last >= 0) {
            videoView.seekTo(last);
            last = -1;
        }
        super.onResume();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Waits for the first rendered frame, then clears the black background and turns on
        // looping, so the clip repeats only once video is visible.
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                switch (what) {
                    /*开始渲染视频第一帧的时候回调*/
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        videoView.setBackgroundColor(Color.TRANSPARENT);
                        mediaPlayer.setLooping(true);
                        return true;
                    default:
                        return false;
                }
            }
        });

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The null check covers a completion callback that arrives after onDestroy cleared the
        // field.
        if (playView != null) {
            playView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        videoView = null;
        playView = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // The path is set in onResume, which also follows a pause that did not stop the screen.
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The duration helper is called with a second argument of 3. Clips over 3.0 go
                // through showLoadingAndUpload, which shows the loading dialog first; shorter
                // clips upload without it.
                double duration = VideoUtils.getVideoDuration(videoPath, 3);
                if (duration > 3.0) {
                    showLoadingAndUpload(videoPath, duration);
                } else {
                    uploadVideo(videoPath);
                }
                break;
            case R.id.iv_close:
            case R.id.btn_cancel:
                // Deletes the recording only for the recording flow (tag 1) with a non-empty path;
                // either way, the real-verify screen opens and this one finishes.
                if (fromTag == 1 && !TextUtils.isEmpty(videoPath)) {
                    File file = new File(videoPath);
                    if (file.exists()) file.delete();
                }
                ActivityNavigator.openRealVerify(this);
                finish();
                break;
            case R.id.play_btn:
                // Restarts playback and hides the button that onCompletion made visible.
                videoView.start();
                playView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public final void showLoadingAndUpload(final String path, double length) {
        // The dialog is shown before the upload starts; both callbacks in uploadVideo dismiss it.
        loadingDialog.show();
        uploadVideo(path);
    }

    public final void uploadVideo(final String filePath) {
        // On success, a toast is shown, the local file is deleted and the screen closes. On error,
        // only the message is shown and the screen stays open, so the file remains for another
        // try.
        VideoApi.upload(new File(filePath)).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult t) {
                ToastUtil.show(R.string.auth_wait);
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                loadingDialog.dismiss();
                if (nameAuth) ActivityNavigator.openNameAuth(VideoAuthPlayActivity.this);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.show(errorMsg);
                loadingDialog.dismiss();
            }
        });
    }
}
