/*
 * Loads the user's clubs from the server, then the IM recent contacts. It copies each team
 * session's unread count and last message onto the matching club and passes the merged list to the
 * view. The base class does not track the IM callback, so the callback checks the view itself
 * before calling it.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.data.model.club.ClubListInfo;
import com.dalretec.modellib.net.ApiClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import app.api.NearbyApi;
import contract.ClubListView;
import utils.ToastUtil;

public class ClubListPresenter extends BasePresenter<ClubListView> {

    public ClubListPresenter(ClubListView view) {
        super(view);
    }

    public void loadClubList() {
        // Errors go to a toast instead of the view, but only while a view is attached.
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getClubList()),
                list -> view.onClubList(list), ToastUtil::show);
    }

    /** Merges the IM recent contacts into the clubs and shows them. */
    public void loadRecentContacts(List<ClubListInfo> clubs) {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                if (view != null) {
                    view.onRecentContacts(contacts);
                    // The raw contacts reach the view first, then the merged clubs arrive through
                    // showClubList.
                    mergeRecentContacts(contacts, clubs, true);
                }
            }

            @Override
            public void onFailed(int code) {
                if (view != null) {
                    // On failure the clubs are shown without unread counts or last messages.
                    view.showClubList(clubs);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is handled like a failure, so the list still shows.
                onFailed(-1);
            }
        });
    }

    /**
     * Each club takes the unread count and last message of its team session; show hands the clubs
     * to showClubList afterwards.
     */
    public void mergeRecentContacts(List<RecentContact> contacts, List<ClubListInfo> clubs, boolean show) {
        if (contacts != null && clubs != null) {
            for (RecentContact contact : contacts) {
                for (ClubListInfo club : clubs) {
                    // Only team sessions match, by comparing the contact id with roomid. A club
                    // that no contact matches keeps its old values.
                    if (contact.getSessionType() == SessionTypeEnum.Team && contact.getContactId() != null
                            && contact.getContactId().equals(club.roomid)) {
                        club.unread = contact.getUnreadCount();
                        club.content = contact.getContent();
                    }
                }
            }
        }
        if (show && view != null) {
            view.showClubList(clubs);
        }
    }
}
