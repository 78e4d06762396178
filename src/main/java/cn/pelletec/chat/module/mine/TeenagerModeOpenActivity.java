/*
 * Starting screen for turning teenager mode on: the button opens the password screen for a result,
 * and this screen closes only when that screen answers RESULT_OK. Backing out of the password
 * screen leaves this one open.
 */
package cn.pelletec.chat.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;

import com.pingan.baselibs.base.BaseActivity;

/**
 * Teenager mode is off (opened from the settings). Turning it on goes through setting its
 * password; this screen closes once that succeeded.
 */
public class TeenagerModeOpenActivity extends BaseActivity {
    /**
     * onActivityResult checks this request code, so only the password screen's answer can close
     * this screen.
     */
    public static final int REQUEST_SET_PASSWORD = 1;

    @BindView(R.id.tv_teenager_open)
    public TextView tvOpen;

    @Override
    public int getContentViewId() {
        return R.layout.activity_teenager_mode_open;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.teenager_mode);
    }

    @Override
    public void initDo() {
    }

    @OnClick(R.id.tv_teenager_open)
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, TeenagerModeSetPasswordActivity.class);
        // The title is passed as a resource id, and the password screen reads it with getIntExtra,
        // so it must stay an int.
        intent.putExtra("title_content", R.string.teenager_mode_title);
        startActivityForResult(intent, REQUEST_SET_PASSWORD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SET_PASSWORD && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
