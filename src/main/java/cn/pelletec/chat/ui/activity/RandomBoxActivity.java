/*
 * Shows the text of a box message: initView finds the text view, initDo fills it from the
 * launching intent, and onNewIntent refills it from a newer intent. bind is the one place that
 * reads the "data" extra, so both paths go through it, and both need tv_content to have been set
 * by initView first.
 */
package cn.pelletec.chat.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.pelletec.chat.R;

import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseActivity;

/**
 * A prize box from a chat message ("data" extra = the message): shows the box's text.
 */
public class RandomBoxActivity extends BaseActivity {

    public TextView tv_content;

    @Override
    public int getContentViewId() {
        return R.layout.activity_random_box;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("宝箱");
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    public void initDo() {
        bind(getIntent());
    }

    /** Launched SINGLE_TOP: a later box replaces the shown one. */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the box now shown.
        setIntent(intent);
        bind(intent);
    }

    public void bind(Intent intent) {
        // Anything that is not an IMMessage, including a missing extra, becomes null and leaves
        // the text empty.
        Object data = intent.getSerializableExtra("data");
        IMMessage message = data instanceof IMMessage ? (IMMessage) data : null;
        String text = null;
        // A CommonTextMsg attachment's msg comes before the plain content; any other message falls
        // back to getContent.
        if (message != null && message.getAttachment() instanceof CommonTextMsg) {
            text = ((CommonTextMsg) message.getAttachment()).msg;
        } else if (message != null) {
            text = message.getContent();
        }
        tv_content.setText(text);
    }
}
