/*
 * Callbacks for the user's own page: the menu and the extended user info.
 */
package contract;

import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.UserExtInfo;

public interface MineView {
    void showMenu(MineMenuEntity menuEntity);

    /** null when the request failed. */
    void showUserExtInfo(UserExtInfo userExtInfo);
}
