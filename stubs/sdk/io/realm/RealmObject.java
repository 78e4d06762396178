// Stand-in for Realm's RealmObject: base class of stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * Removes this stored object; must run inside a write transaction.
     */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }

    /**
     * False once the stored object has been deleted.
     */
    public final boolean isValid() {
        return Realm.contains(this);
    }
}
