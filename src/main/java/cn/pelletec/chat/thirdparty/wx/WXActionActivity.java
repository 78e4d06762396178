/*
 * Turns down every login or share request at once: a toast says which of the two is unavailable, a
 * cancelled result is set, and the page closes without showing a layout.
 */
package cn.pelletec.chat.thirdparty.wx;

import android.app.Activity;
import android.os.Bundle;

import cn.pelletec.chat.R;
import utils.ToastUtil;

/**
 * WeChat login (result "userInfo" = WXUserInfo) and share ("shareInfo", "action", "appId"). This
 * build carries no WeChat SDK, so both answer unavailable: the page closes without a result and
 * the caller stays on its own path.
 */
public class WXActionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.show(getString(getIntent().hasExtra("shareInfo") ? R.string.wx_share_unavailable : R.string.wx_unavailable));
        // Cancelled carries no intent data, so a caller reading "userInfo" gets nothing back.
        setResult(RESULT_CANCELED);
        finish();
    }
}
