/*
 * Realm-stored comment on a blog post: the author's id and nickname, the text, and the id and
 * nickname of the user being replied to, all read through realmGet$ accessors.
 */
package com.dalretec.modellib.data.model.dynamic;

import io.realm.RealmObject;

public class BlogCommentInfo extends RealmObject {
    public String userid;
    public String nickname;
    public String content;
    public String replyto_userid;
    public String replyto_nickname;

    public String realmGet$userid() { return userid; }
    public String realmGet$nickname() { return nickname; }
    public String realmGet$content() { return content; }
    public String realmGet$replyto_userid() { return replyto_userid; }
    public String realmGet$replyto_nickname() { return replyto_nickname; }
}
