/*
 * Callbacks for the club list screen, which get the server's list, the list with unread counts
 * merged in and the IM SDK's recent contacts; getActivity exposes the host screen.
 */
package contract;

import android.app.Activity;

import com.dalretec.modellib.data.model.club.ClubListInfo;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface ClubListView {
    /** The club list as the server sent it. */
    void onClubList(List<ClubListInfo> clubListInfos);

    /** The club list with the unread counts of the recent contacts merged in. */
    void showClubList(List<ClubListInfo> clubListInfos);

    void onRecentContacts(List<RecentContact> recentContacts);

    Activity getActivity();
}
