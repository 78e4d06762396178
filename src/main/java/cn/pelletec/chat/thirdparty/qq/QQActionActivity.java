/*
 * Answers every login or share request at once as unavailable: it shows a toast, reports a
 * cancelled result and closes before any layout is set.
 */
package cn.pelletec.chat.thirdparty.qq;

import android.app.Activity;
import android.os.Bundle;

import cn.pelletec.chat.R;
import utils.ToastUtil;

/**
 * QQ login (result "userInfo" = QQUserInfo) and share ("shareInfo", "action", "appId"). This
 * build carries no QQ SDK, so both answer unavailable: the page closes without a result and
 * the caller stays on its own path.
 */
public class QQActionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.show(getString(getIntent().hasExtra("shareInfo") ? R.string.qq_share_unavailable : R.string.qq_unavailable));
        // A cancelled result carries no data, so a caller waiting for "userInfo" gets no login
        // back.
        setResult(RESULT_CANCELED);
        finish();
    }
}
