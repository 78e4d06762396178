// Stand-in for Realm's RealmResults: the stored objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    RealmResults(List<E> found) {
        super(found);
    }

    /**
     * Deletes the found objects from the store; must run inside a write transaction.
     */
    public boolean deleteAllFromRealm() {
        for (E e : this) {
            Realm.remove(e);
        }
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
