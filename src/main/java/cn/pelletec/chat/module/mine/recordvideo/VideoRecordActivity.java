package cn.pelletec.chat.module.mine.recordvideo;

import cn.pelletec.chat.R;

import com.pingan.baselibs.base.BaseActivity;

/**
 * The video recorder (extras "jump_tag", "type", "name_auth", "RESULT"). There is no camera here,
 * so it only says so; a caller waiting for a result gets RESULT_CANCELED.
 */
public class VideoRecordActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_record;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.video_record_title);
        setResult(RESULT_CANCELED);
    }

    @Override
    public void initDo() {
    }
}
