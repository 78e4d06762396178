/*
 * Callbacks for a club screen; onClubMessageSent has an empty default, so an implementer may skip
 * it.
 */
package contract;

import com.dalretec.modellib.data.model.club.ClubInfo;

public interface ClubAvView {
    void onClubInfo(ClubInfo info);

    /** The server took the text; the screen then puts it into the team session. */
    default void onClubMessageSent(String content) {
    }

    void onTipMsg(String msg);
}
