package cn.pelletec.chat.mo.charlie;

import android.app.Activity;
import android.os.Bundle;

public class CharlieThirdActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        // Only the layout is set; this screen does no other setup.
        super.onCreate(bundle);
        setContentView(2131493324);
    }
}
