/*
 * Callbacks of the about screen's update check and its messages.
 */
package view;

import com.dalretec.modellib.data.model.InitConfig_Upgrade;

public interface AboutView {
    /** null when there is no update. */
    void onUpgradeResult(InitConfig_Upgrade upgradeInfo);

    void onTipMsg(String msg);
}
