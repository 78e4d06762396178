// Stand-in for Realm's RealmList: a plain list field of a model.
package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList here, unlike Realm's RealmList, which a Realm can manage and back with stored
 * data.
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
}
