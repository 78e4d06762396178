/*
 * Five boolean switches for message and call alerts; each defaults to false.
 */
package com.dalretec.modellib.data.model;

public class UserNotifyInfo {
    public boolean msgRing;
    public boolean msgVibrate;
    public boolean callRing;
    public boolean callVibrate;
    public boolean msgFloat;
}
