/*
 * Builds a timestamped mp4 path and starts the camera for it at once in initDo. When the capture
 * answers, it either hands the path back or opens the submit screen, and then it finishes.
 */
package cn.pelletec.chat.module.mine.recordvideo;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import cn.pelletec.chat.R;

import com.pingan.baselibs.base.BaseActivity;

import intent.ActivityNavigator;

/**
 * The video recorder (extras "jump_tag", "type", "name_auth", "RESULT"): records through the
 * device's camera app into the app's files dir. With "RESULT" the clip's path goes back to the
 * caller as "video_path"; otherwise the clip opens on the submit screen.
 */
public class VideoRecordActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Set in initDo before the camera starts; onActivityResult reads its path.
     */
    public File video;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.video_record_title);
    }

    @Override
    public void initDo() {
        video = new File(getFilesDir(), "video/record_" + System.currentTimeMillis() + ".mp4");
        // The video directory may not exist yet.
        video.getParentFile().mkdirs();
        // getUriForFile throws unless a provider is declared for this authority with paths that
        // cover the file. The write grant lets the camera app fill the file.
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", video))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A cancelled capture takes neither branch, so the caller gets no result and no submit
        // screen opens.
        if (resultCode == RESULT_OK && getIntent().getBooleanExtra("RESULT", false)) {
            setResult(RESULT_OK, new Intent().putExtra("video_path", video.getPath()));
        } else if (resultCode == RESULT_OK) {
            ActivityNavigator.openVideoAuthPlay(this, video.getPath(), getIntent().getBooleanExtra("name_auth", false));
        }
        finish();
    }
}
