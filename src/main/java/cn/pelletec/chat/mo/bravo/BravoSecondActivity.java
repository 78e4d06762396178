/*
 * Shows one fixed layout when created; it keeps no state and handles no input or later lifecycle
 * events.
 */
package cn.pelletec.chat.mo.bravo;

import android.app.Activity;
import android.os.Bundle;

import cn.pelletec.chat.R;

public class BravoSecondActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mo_bravo_second);
    }
}
