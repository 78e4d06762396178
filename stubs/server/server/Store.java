// Backend stand-in: the in-memory state of the app's server (accounts, social data, clubs, calls).
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class User {
        public String userid, mobile, password, token, imtoken, ftoken;
        public String nickname, avatar, birthday, signtext, invite, devicetoken, avatarVideo, videoPictures;
        public String juniorPasswd;
        public int gender, setinfo = 1, callaccept = 1, msgaccept = 1, msgcharge, junior, isSayHello = 1;
        public int coins, realVerified, videoVerified, videoFee, audioFee, chatFee;
        public boolean vip;
        public long created = System.currentTimeMillis(), active = created, followRead;
        public final Set<String> follows = new HashSet<>(), blocked = new HashSet<>(), greeted = new HashSet<>();
        public final List<Photo> album = new ArrayList<>();
        public final List<Hello> hellos = new ArrayList<>();
    }

    public static class Photo {
        public String id, url;
        public int order;
    }

    public static class Hello {
        public String id, content, mediatype, url;
        public long filesize;
        public boolean read;
    }

    public static class Blog {
        public String id, userid, description, videoUrl;
        public List<String> pictures = new ArrayList<>();
        public int locked;
        public boolean approved;
        public long time = System.currentTimeMillis();
        public final Set<String> praisers = new HashSet<>();
        public final Map<String, Integer> flowers = new HashMap<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public String id, userid, replyto, content;
        public long time = System.currentTimeMillis();
    }

    /** An interaction on a user's blog: type "1" like, "2" comment, "3" flower. */
    public static class News {
        public String userid, blogid, type, msg;
        public long time = System.currentTimeMillis();
    }

    public static class Club {
        public String roomid, name, avatar, owner, noticeTitle, noticeText, noticeImage;
        public final Map<String, Long> members = new LinkedHashMap<>();
        public final Map<String, Long> spoke = new HashMap<>();
    }

    /** An invitation into a club, answered with status "1" (accept) or "2" (reject); "0" while open. */
    public static class Invite {
        public String id, roomid, from, userid, status = "0";
        public long time = System.currentTimeMillis();
    }

    /** A red packet from a user (from), or from the name in sender (the new-user packet). */
    public static class Packet {
        public String id, from, sender, roomid, remark;
        public int gold, num;
        public long time = System.currentTimeMillis();
        public final Map<String, Integer> taken = new LinkedHashMap<>();
        public final Map<String, Long> takenAt = new HashMap<>();
    }

    public static class Call {
        public String channelid, caller, called, type;
        public String status = "0", hangUpUser;
        public int talkTime;
        public long start = System.currentTimeMillis(), end;
    }

    public static class Upload {
        public String name, type;
        public byte[] bytes;
    }

    public static class Gift {
        public String id, name, image, category;
        public int price;
    }

    /** A coin pack or a VIP term of the shop. */
    public static class Product {
        public final String productid, name, price;
        public final boolean vip;

        Product(String productid, String name, String price, boolean vip) {
            this.productid = productid;
            this.name = name;
            this.price = price;
            this.vip = vip;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, Blog> blogs = new LinkedHashMap<>();
    public final List<News> news = new ArrayList<>();
    public final Map<String, Club> clubs = new LinkedHashMap<>();
    public final Map<String, Invite> invites = new LinkedHashMap<>();
    public final Map<String, Packet> packets = new LinkedHashMap<>();
    public final Map<String, Call> calls = new LinkedHashMap<>();
    public final Map<String, Upload> files = new HashMap<>();
    public final Map<String, Gift> gifts = new LinkedHashMap<>();
    public final List<String[]> reports = new ArrayList<>();
    public final List<String[]> feedback = new ArrayList<>();
    public final Set<String> pendingVideo = new HashSet<>();
    /** The shop's catalog; an order for any of them answers unpaid. */
    public final List<Product> products = new ArrayList<>(List.of(new Product("coin60", "60金币", "6元", false),
            new Product("coin300", "300金币", "30元", false), new Product("coin980", "980金币", "98元", false),
            new Product("vip1", "VIP 1个月", "30元", true), new Product("vip3", "VIP 3个月", "78元", true)));
    private int seq = 100000;

    public String nextId() {
        return String.valueOf(++seq);
    }

    public User byToken(String uid, String token) {
        User u = uid == null ? null : users.get(uid);
        return u != null && token != null && token.equals(u.token) ? u : null;
    }

    public User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public int fans(String uid) {
        int n = 0;
        for (User u : users.values()) {
            if (u.follows.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    /** A blog under review is seen only by its author. */
    public boolean visible(Blog b, User viewer) {
        return b.approved || viewer != null && b.userid.equals(viewer.userid);
    }
}
