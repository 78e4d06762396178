// Stand-in for Realm's RealmModel: marks a class the in-memory Realm stand-in can store.
package io.realm;

public interface RealmModel {
}
