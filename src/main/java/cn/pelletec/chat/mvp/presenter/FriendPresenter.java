/*
 * Loads a friend's profile and the gifts that friend received into the FriendVideoView with two
 * independent requests.
 */
package cn.pelletec.chat.mvp.presenter;

import api.GiftRepository;
import api.UserManager;
import contract.FriendVideoView;
import utils.ToastUtil;

public class FriendPresenter extends BasePresenter<FriendVideoView> {

    public FriendPresenter(FriendVideoView view) {
        super(view);
    }

    /** The user's profile and the gifts the user received. */
    public void loadFriend(String friendId, boolean readCache) {
        // Profile errors appear as a toast.
        request(UserManager.fetchUserInfo(friendId).toObservable(), user -> view.onUserInfoLoaded(user), ToastUtil::show);
        // Gift errors are dropped, so the gift area stays as it was.
        request(GiftRepository.getMyGifts(friendId).toObservable(), gifts -> view.onGiftsLoaded(gifts), msg -> {
        });
    }
}
