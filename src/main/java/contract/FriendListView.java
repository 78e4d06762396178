/*
 * Callbacks for a friend list screen: the friends, an empty-state text and tip messages.
 */
package contract;

import com.dalretec.modellib.data.model.Friend;

import java.util.List;

public interface FriendListView {
    /** null means the request failed. */
    void showFriends(List<Friend> list);

    void showEmptyText(String tip);

    void onTipMsg(String msg);
}
