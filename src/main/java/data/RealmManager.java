/*
 * init must run once before getInstance, and each instance getInstance returns must be closed by
 * its caller, as ConfigManager does.
 */
package data;

import android.content.Context;

import io.realm.Realm;

/**
 * The app's Realm: set up once at start, then one instance per use.
 */
public class RealmManager {

    public static void init(Context context) {
        Realm.init(context);
    }

    public static Realm getInstance() {
        return Realm.getDefaultInstance();
    }
}
