// Stand-in for Realm's RealmObject: base class of stored models.
package io.realm;

/**
 * Empty here, while Realm's RealmObject has methods such as isValid, deleteFromRealm and
 * addChangeListener.
 */
public abstract class RealmObject implements RealmModel {
}
