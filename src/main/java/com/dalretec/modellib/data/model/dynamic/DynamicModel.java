/*
 * Realm-stored blog post together with its author's profile, pictures, tags, comments and charm
 * and tuhao levels. Most fields are read-only through realmGet$ accessors. Matching realmSet$
 * setters exist only for userid, avatar, flowers, praised, praises, is_flowers, isMoreOpen and
 * picturelist, so those are the fields callers can change on a stored record.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.Level;
import io.realm.RealmList;
import io.realm.RealmObject;
import java.util.List;

public class DynamicModel extends RealmObject {
    public String blogid;
    public String nickname;
    /**
     * age, comments and flowers are kept as text rather than numbers, so any arithmetic on them
     * needs parsing first.
     */
    public String age;
    public String city;
    public String description;
    public String lasttime;
    public String comments;
    public String video_url;
    public String vip;
    public String userid;
    public String avatar;
    public String flowers;
    /**
     * gender, praised, praises and is_flowers are primitive ints that default to 0 when the data
     * omits them.
     */
    public int gender;
    public int praised;
    public int praises;
    public int is_flowers;
    /**
     * isMoreOpen is a plain boolean with a setter, so code can toggle it on the record; it
     * defaults to false.
     */
    public boolean isMoreOpen;
    /**
     * picturelist is a RealmList of strings and can be replaced as a whole through
     * realmSet$picturelist.
     */
    public RealmList<String> picturelist;
    /**
     * master_map is a plain List rather than a RealmList, and it has only a getter.
     */
    public List<String> master_map;
    public RealmList<IconInfo> tags;
    /**
     * blog_comment holds the embedded BlogCommentInfo records read by realmGet$blog_comment.
     */
    public RealmList<BlogCommentInfo> blog_comment;
    public Level charm;
    public Level tuhao;

    public String realmGet$blogid() { return blogid; }
    public String realmGet$nickname() { return nickname; }
    public String realmGet$age() { return age; }
    public String realmGet$city() { return city; }
    public String realmGet$description() { return description; }
    public String realmGet$lasttime() { return lasttime; }
    public String realmGet$comments() { return comments; }
    public String realmGet$video_url() { return video_url; }
    public String realmGet$vip() { return vip; }
    public String realmGet$userid() { return userid; }
    public void realmSet$userid(String v) { userid = v; }
    public String realmGet$avatar() { return avatar; }
    public void realmSet$avatar(String v) { avatar = v; }
    public String realmGet$flowers() { return flowers; }
    public void realmSet$flowers(String v) { flowers = v; }
    public int realmGet$gender() { return gender; }
    public int realmGet$praised() { return praised; }
    public void realmSet$praised(int v) { praised = v; }
    public int realmGet$praises() { return praises; }
    public void realmSet$praises(int v) { praises = v; }
    public int realmGet$is_flowers() { return is_flowers; }
    public void realmSet$is_flowers(int v) { is_flowers = v; }
    public boolean realmGet$isMoreOpen() { return isMoreOpen; }
    public void realmSet$isMoreOpen(boolean v) { isMoreOpen = v; }
    public RealmList<String> realmGet$picturelist() { return picturelist; }
    public void realmSet$picturelist(RealmList<String> v) { picturelist = v; }
    public List<String> realmGet$master_map() { return master_map; }
    public RealmList<IconInfo> realmGet$tags() { return tags; }
    public RealmList<BlogCommentInfo> realmGet$blog_comment() { return blog_comment; }
    public Level realmGet$charm() { return charm; }
    public Level realmGet$tuhao() { return tuhao; }
}
