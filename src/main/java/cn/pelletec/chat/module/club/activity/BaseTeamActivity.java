/*
 * Abstract base activity whose onTeamMessage hook is empty unless a subclass overrides it.
 */
package cn.pelletec.chat.module.club.activity;

import com.pingan.baselibs.base.BaseActivity;

public abstract class BaseTeamActivity extends BaseActivity {

    public void onTeamMessage(String text) {

    }
}
