/*
 * Realm object for a user profile. It holds identity and display strings, int status fields,
 * several RealmLists of IconInfo tags and one RealmList of plain strings. It also has single links
 * to nested objects such as medals, album and two Level records. Every field has a realmGet$
 * getter. Unlike Friend, no field is @PrimaryKey, so Realm does not key these rows by userid.
 * MsgUserInfo.from copies three of its fields.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class UserInfo extends RealmObject {
    public String userid;
    public String username;
    public String nickname;
    public String avatar;
    public String avatar_video;
    public String avatar_video_pictures;
    public String birthday;
    public String signtext;
    public String index_say_hello;
    public String is_upload_avatar;
    public String videoRateText;
    public String audioRateText;
    public int gender;
    /**
     * age is held as a string while gender is an int, so compare them accordingly.
     */
    public String age;
    public int setinfo;
    public int blocked;
    public int isfollowed;
    public int is_real_verifty;
    public int videoVerified;
    public int videoVerifyTip;
    /**
     * tags, tags_top_right, tags_vips and vip_tag are independent lists of the same IconInfo type.
     */
    public RealmList<IconInfo> tags;
    public RealmList<IconInfo> tags_top_right;
    public RealmList<IconInfo> tags_vips;
    public RealmList<IconInfo> vip_tag;
    /**
     * Realm stores a list of primitive strings here, so each entry is a plain string and not a
     * linked object.
     */
    public RealmList<String> user_tags;
    public RealmList<LabelInfo> profile;
    public RealmList<UserInfo_Growing> growing;
    public UserInfo_Guardstat guardstat;
    public UserInfo_Live live;
    public MedalsInfo medals;
    public UserAlbumInfo album_photo;
    public UserInfo_Blog blog;
    public UserInfo_Guardian guardian;
    /**
     * charm and tuhao both link to Level, and each holds a single int level.
     */
    public Level charm;
    public Level tuhao;

    /**
     * Accessors return the fields as they are, with nothing converted or defaulted.
     */
    public String realmGet$userid() { return userid; }
    public String realmGet$username() { return username; }
    public String realmGet$nickname() { return nickname; }
    public String realmGet$avatar() { return avatar; }
    public String realmGet$avatar_video() { return avatar_video; }
    public String realmGet$avatar_video_pictures() { return avatar_video_pictures; }
    public String realmGet$birthday() { return birthday; }
    public String realmGet$signtext() { return signtext; }
    public String realmGet$index_say_hello() { return index_say_hello; }
    public String realmGet$is_upload_avatar() { return is_upload_avatar; }
    public String realmGet$videoRateText() { return videoRateText; }
    public String realmGet$audioRateText() { return audioRateText; }
    public int realmGet$gender() { return gender; }
    public String realmGet$age() { return age; }
    public int realmGet$setinfo() { return setinfo; }
    public int realmGet$blocked() { return blocked; }
    /**
     * blocked, isfollowed and is_real_verifty are the only fields with setters, so only they
     * change through accessors.
     */
    public void realmSet$blocked(int v) { blocked = v; }
    public int realmGet$isfollowed() { return isfollowed; }
    public void realmSet$isfollowed(int v) { isfollowed = v; }
    public int realmGet$is_real_verifty() { return is_real_verifty; }
    public void realmSet$is_real_verifty(int v) { is_real_verifty = v; }
    public int realmGet$videoVerified() { return videoVerified; }
    public int realmGet$videoVerifyTip() { return videoVerifyTip; }
    public RealmList<IconInfo> realmGet$tags() { return tags; }
    public RealmList<IconInfo> realmGet$tags_top_right() { return tags_top_right; }
    public RealmList<IconInfo> realmGet$tags_vips() { return tags_vips; }
    public RealmList<IconInfo> realmGet$vip_tag() { return vip_tag; }
    public RealmList<String> realmGet$user_tags() { return user_tags; }
    public RealmList<LabelInfo> realmGet$profile() { return profile; }
    public RealmList<UserInfo_Growing> realmGet$growing() { return growing; }
    public UserInfo_Guardstat realmGet$guardstat() { return guardstat; }
    public UserInfo_Live realmGet$live() { return live; }
    public MedalsInfo realmGet$medals() { return medals; }
    public UserAlbumInfo realmGet$album_photo() { return album_photo; }
    public UserInfo_Blog realmGet$blog() { return blog; }
    public UserInfo_Guardian realmGet$guardian() { return guardian; }
    public Level realmGet$charm() { return charm; }
    public Level realmGet$tuhao() { return tuhao; }
}
