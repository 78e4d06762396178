// Stand-in for Realm's OrderedRealmCollection: a list of stored objects, RealmList or RealmResults.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
