/*
 * Callbacks for the club application list: the list, one item's invite status by position, and
 * tips.
 */
package mvpview;

import com.dalretec.modellib.data.model.club.ClubApplyInfo;

import java.util.List;

public interface ClubApplyView {
    void showApplyList(List<ClubApplyInfo> data);

    void updateInviteStatus(String inviteStatus, int position);

    void onTipMsg(String msg);
}
