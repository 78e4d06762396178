// Stand-in for Realm's ordered collection type (obfuscated name): a list of stored objects, RealmList or RealmResults.
package io.realm;

import java.util.List;

public interface dcLMk4lvtv_2<E> extends List<E> {
}
