/*
 * Callbacks that deliver a friend's profile and the gift list to a video screen.
 */
package contract;

import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.UserInfo;

import java.util.List;

public interface FriendVideoView {
    void onUserInfoLoaded(UserInfo userInfo);

    void onGiftsLoaded(List<MyGift> gifts);
}
