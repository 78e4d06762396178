/*
 * Realm object with three int settings. callaccept and msgaccept have setters while junior has
 * only a getter, so only the first two change through accessors.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class SystemSettings extends RealmObject {
    public int callaccept;
    public int msgaccept;
    public int junior;

    public int realmGet$callaccept() { return callaccept; }
    public void realmSet$callaccept(int v) { callaccept = v; }
    public int realmGet$msgaccept() { return msgaccept; }
    public void realmSet$msgaccept(int v) { msgaccept = v; }
    public int realmGet$junior() { return junior; }
}
