/*
 * Keeps one InitConfig in a field and mirrors it to Realm, and reads and refreshes Friend rows
 * stored in Realm. Every Realm use opens an instance from RealmManager, copies any managed object
 * out with copyFromRealm and closes the instance, so callers only get detached objects.
 * getInitConfig and saveInitConfig share the cached field under the instance lock.
 */
package config;

import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiClient;

import app.api.UserApi;
import data.RealmManager;
import io.realm.Realm;
import observer.SafeObserver;

/**
 * The InitConfig kept from the last fetch (also in Realm) and the friends kept in Realm.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    /**
     * Null until it is loaded from Realm or saved; once it is set, getInitConfig stops reading
     * Realm.
     */
    private InitConfig initConfig;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized InitConfig getInitConfig() {
        // Realm is read only while nothing is cached, so with no stored row this returns null and
        // each later call queries Realm again.
        if (initConfig == null) {
            Realm realm = RealmManager.getInstance();
            InitConfig stored = realm.where(InitConfig.class).findFirst();
            if (stored != null) {
                // Copied out because the managed object can no longer be used once realm is closed
                // below.
                initConfig = realm.copyFromRealm(stored);
            }
            realm.close();
        }
        return initConfig;
    }

    public InitConfig getConfig() {
        return getInitConfig();
    }

    public synchronized void saveInitConfig(InitConfig config) {
        initConfig = config;
        Realm realm = RealmManager.getInstance();
        realm.executeTransaction(r -> {
            // Deleting every InitConfig row first keeps at most one stored, which is the row that
            // getInitConfig's findFirst reads.
            r.delete(InitConfig.class);
            r.copyToRealm(config);
        });
        realm.close();
    }

    /**
     * The friend last stored for userid (list screens store the one opened), or null.
     */
    public Friend getFriend(String userid) {
        Realm realm = RealmManager.getInstance();
        Friend stored = realm.where(Friend.class).equalTo("userid", userid).findFirst();
        Friend friend = stored == null ? null : realm.copyFromRealm(stored);
        realm.close();
        return friend;
    }

    /**
     * Refreshes the stored friend's card fields from the user's current profile.
     */
    public void updateFriend(String userid) {
        ApiClient.call(ApiClient.get(UserApi.class).getUserInfo(userid, null)).subscribe(new SafeObserver<UserInfo>() {
            @Override
            public void onSafeNext(UserInfo user) {
                // Reads the stored friend again inside the callback, so only a friend already in
                // Realm is updated and an unknown userid is ignored.
                Friend friend = getFriend(userid);
                if (friend == null) {
                    return;
                }
                friend.nickname = user.nickname;
                friend.avatar = user.avatar;
                friend.avatar_video = user.avatar_video;
                friend.videoRateText = user.videoRateText;
                friend.age = user.age;
                friend.gender = user.gender;
                friend.tags = user.tags;
                friend.index_say_hello = user.index_say_hello;
                Realm realm = RealmManager.getInstance();
                // copyToRealmOrUpdate writes the detached copy back over the stored row with the
                // same primary key.
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(friend));
                realm.close();
            }
        });
    }

    /**
     * Nothing in the InitConfig marks video calls as free, so they are priced.
     */
    public boolean isVideoCallFree() {
        return false;
    }
}
