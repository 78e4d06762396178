// Backend stand-in: the endpoint table (path -> handler) and the answers, keyed by the app's model field names.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import server.BackendServer.Fail;
import server.BackendServer.Req;
import server.Store.Blog;
import server.Store.Call;
import server.Store.Club;
import server.Store.Comment;
import server.Store.Hello;
import server.Store.Invite;
import server.Store.News;
import server.Store.Packet;
import server.Store.User;

class Routes {
    interface Handler {
        Object handle(Req r);
    }

    static final int DEFAULT_FEE = 10;
    private final Map<String, Handler> table = new HashMap<>();
    private final BackendServer srv;
    private final Store s;
    private final Random random = new Random();
    final Map<String, String> fastDeals = new HashMap<>();

    Routes(BackendServer srv) {
        this.srv = srv;
        this.s = srv.store;
        // accounts and tokens
        on("/user/verifycode.php", this::sendCode);
        on("/user/register.php", this::register);
        on("/user/login.php", this::login);
        on("/user/login/codelogin.php", this::codeLogin);
        on("/user/quicklogin.php", r -> fail("一键登录暂不可用，请使用手机号登录"));
        on("/user/openid_login.php", r -> fail("第三方登录暂不可用，请使用手机号登录"));
        on("/user/dating_login/reset_passwd.php", this::resetPassword);
        on("/user/login/junior", this::junior);
        // profile, album, uploads
        on("/user/viewinfo.php", this::viewInfo);
        on("/user/update.php", this::update);
        on("/user/register/rand_nickname", this::randomNickname);
        on("/user/viewinfo/menu_extension", this::extInfo);
        on("/user/dating_album_photo/set.php", this::setAlbum);
        for (String p : new String[]{"/user/upload.php", "/user/dating_upload.php", "/user/upload/image_video.php",
                "/nearby/blogs/upload.php", "/user/accost/update_video.php", "/user/face_detection/update_img",
                "/user/upload/err_log.php"}) {
            on(p, this::upload);
        }
        // search, home lists, follow/fans, block, report, greeting
        on("/nearby/search.php", r -> obj("list", users(r)));
        on("/nearby/search/index_top.php", this::users);
        on("/user/banner.php", r -> new JsonObject());
        on("/user/addfollow.php", r -> follow(r, true));
        on("/user/delfollow.php", r -> follow(r, false));
        on("/user/followlist/json.php", this::followList);
        on("/nearby/blocked.php", r -> block(r, true));
        on("/nearby/unblock.php", r -> block(r, false));
        on("/nearby/report.php", this::report);
        on("/user/accost.php", this::greet);
        on("/user/accost/sayhello_add.php", this::addHello);
        on("/user/accost/sayhello_list.php", this::hellos);
        on("/user/accost/sayhello_delete.php", r -> ok(r.me().hellos.removeIf(h -> h.id.equals(r.need("id")))));
        // blogs, comments, likes, flowers, news
        on("/nearby/blogs.php", this::blogs);
        on("/nearby/blogs/detail.php", r -> obj("blog", blogJson(blog(r.need("blogid"), r.me()), r.user)));
        on("/nearby/blogs/add.php", this::addBlog);
        on("/nearby/blogs/delete.php", this::deleteBlog);
        on("/nearby/blogs/praise.php", this::praise);
        on("/nearby/blogs/send_flowers", this::flower);
        on("/nearby/blogs/comments.php", this::comments);
        on("/nearby/blogs/add_comments.php", this::addComment);
        on("/nearby/blogs/new_comments.php", this::news);
        on("/nearby/blogs/new_blogs", this::newBlogs);
        on("/nearby/blogs/blogs_banner", r -> new JsonArray());
        // settings, notification switches, feedback, config, upgrade, package info
        on("/setting/get.php", this::settings);
        on("/setting/set.php", this::setSettings);
        on("/setting/setprivacy/set_say_hello", r -> ok(r.me().isSayHello = r.num("is_say_hello", r.me().isSayHello)));
        on("/setting/setvideofee.php", r -> ok(r.me().videoFee = fee(r)));
        on("/setting/setaudiofee.php", r -> ok(r.me().audioFee = fee(r)));
        on("/setting/setchatfee.php", r -> ok(r.me().chatFee = fee(r)));
        on("/setting/feedback.php", r -> ok(s.feedback.add(new String[]{r.me().userid, r.str("contact"), r.need("info")})));
        on("/sys/init.php", r -> initConfig());
        // groups by position: the coin header, then the content rows
        on("/sys/ext/getAndroidMenu", r -> obj("menu", list(Stream.of(list(Stream.of(obj("tag", "pay", "label", "我的金币", "btn", "充值"))), menu()))));
        on("/sys/ext/get_new.php", r -> srv.upgrade == null ? new JsonObject() : srv.upgrade);
        on("/setting/get/getCrc", r -> obj("crc", srv.crc));
        // gifts, gift shop, coins, payment
        on("/gift/giftshop.php", r -> list(s.gifts.values().stream().map(this::giftJson)));
        on("/gift/giftshop/getGifts.php", this::giftShop);
        on("/gift/usergift.php", r -> new JsonArray());
        on("/pay/myaccount.php", r -> obj("gold", r.me().coins));
        on("/pay/shop.php", r -> obj("list", list(page(s.products.stream().filter(p -> !p.vip), r).map(this::productJson))));
        on("/pay/nobility/index_v2", r -> obj("list", list(s.products.stream().filter(p -> p.vip).map(this::productJson))));
        for (String p : new String[]{"/pay/order.php", "/pay/web_order.php", "/pay/web_order/prepay_request.php"}) {
            on(p, r -> refuse(r, "支付未完成，订单未支付"));
        }
        // clubs
        on("/nearby/club/create_club.php", this::createClub);
        on("/nearby/club/club_list.php", authed(r -> list(s.clubs.values().stream()
                .filter(c -> c.members.containsKey(r.user.userid)).map(c -> {
                    JsonObject o = clubJson(c, r.user);
                    o.addProperty("name", c.name);
                    o.addProperty("target", "app://club_av?roomid=" + c.roomid);
                    return o;
                }))));
        on("/nearby/club/get_club_info.php", r -> clubJson(club(r), r.me()));
        on("/nearby/club.php", r -> clubJson(club(r), r.me()));
        on("/nearby/club/get_member_list.php", r -> list(member(r).members.keySet().stream().map(u -> friend(s.users.get(u), r.user))));
        on("/nearby/club/active_users.php", this::activeUsers);
        on("/nearby/club/update_club.php", this::updateClub);
        on("/nearby/club/view_notice.php", r -> noticeJson(member(r)));
        on("/nearby/club/update_notice.php", this::updateNotice);
        on("/nearby/club/invite_club.php", this::invite);
        on("/nearby/club/invite_list.php", this::inviteList);
        on("/nearby/club/view_invite.php", r -> inviteJson(invite(r.need("invite_id"), r.me())));
        on("/nearby/club/choose_club.php", this::chooseInvite);
        on("/nearby/club/kick_club.php", this::kick);
        on("/nearby/club/quit_club.php", this::quitClub);
        on("/nearby/club/quit_club2.php", this::quitClub);
        on("/nearby/club/disband_club.php", r -> ok(s.clubs.remove(owned(r).roomid)));
        on("/nearby/club/club_send.php", this::clubSend);
        // verification
        on("/video/videoverify.php", this::videoVerify);
        on("/user/face_detection/sign", r -> obj("userid", r.me().userid));
        on("/user/face_detection/analyze", r -> matchFace(r.me(), r.str("image") == null ? null : Base64.getDecoder().decode(r.str("image"))));
        on("/user/face_detection/login_face_verify", this::verifyFace);
        on("/user/supei/deal_supei", this::dealFastVideo);
        // red packets
        on("/user/putpackets.php", this::putPacket);
        on("/user/getredpacket.php", r -> obj("money", String.valueOf(packet(r).taken.getOrDefault(r.me().userid, 0))));
        on("/user/getredpacket/openpacket.php", this::openPacket);
        on("/user/getredpacket/getpacketdetails.php", this::packetDetails);
        // call sessions and records
        on("/video/join.php", r -> join(r, "video", null));
        on("/video/joinaudio.php", r -> join(r, "audio", null));
        on("/video/session.php", this::session);
        on("/video/session/cdr_verify.php", r -> joinJson(call(r)));
        on("/video/cdr.php", this::cdr);
        on("/video/cdr/get_token", r -> obj("userid", r.me().userid, "token", token()));
        on("/user/user_call_log/get_call", this::callRecords);
    }

    Handler get(String path) {
        return table.get(path);
    }

    private void on(String path, Handler h) {
        table.put(path, h);
    }

    private static Handler authed(Handler h) {
        return r -> {
            r.me();
            return h.handle(r);
        };
    }

    // ---- helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) {
                o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v));
            }
        }
        return o;
    }

    static JsonArray list(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static Object ok(Object ignored) {
        return new JsonObject();
    }

    static Object fail(String message) {
        throw new Fail(1, message);
    }

    /** A refusal that is given to logged-in callers only (others get the login code). */
    static Object refuse(Req r, String message) {
        r.me();
        throw new Fail(1, message);
    }

    static <T> Stream<T> page(Stream<T> items, Req r) {
        return items.skip(Math.max(0, r.num("offset", 0))).limit(Math.max(1, r.num("limit", 20)));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private User other(String userid) {
        User u = userid == null ? null : s.users.get(userid);
        if (u == null) {
            throw new Fail(1, "用户不存在");
        }
        return u;
    }

    // ---- accounts ----

    private Object sendCode(Req r) {
        String mobile = r.need("mobile");
        String code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(mobile, code);
        BackendServer.log("SMS to " + mobile + ": verification code " + code);
        return new JsonObject();
    }

    private void checkCode(Req r) {
        String mobile = r.need("mobile");
        String code = r.need("verifycode");
        if (!code.equals(s.smsCodes.get(mobile))) {
            throw new Fail(1, "验证码错误");
        }
        s.smsCodes.remove(mobile);
    }

    private User newUser(String mobile, Req r) {
        User u = new User();
        u.userid = s.nextId();
        u.mobile = mobile;
        u.imtoken = token();
        u.devicetoken = r.str("devicetoken");
        u.videoFee = u.audioFee = DEFAULT_FEE;
        s.users.put(u.userid, u);
        return u;
    }

    private Object register(Req r) {
        String mobile = r.need("mobile");
        String password = r.need("password");
        if (s.byMobile(mobile) != null) {
            throw new Fail(1, "该手机号已注册");
        }
        checkCode(r);
        User u = newUser(mobile, r);
        u.password = password;
        return session(u);
    }

    private Object login(Req r) {
        User u = r.str("mobile") != null ? s.byMobile(r.str("mobile")) : s.users.get(r.str("userid"));
        if (u == null || u.password == null || !u.password.equals(r.str("password"))) {
            throw new Fail(1, "账号或密码错误");
        }
        return session(u);
    }

    /** A code login signs a new mobile up. */
    private Object codeLogin(Req r) {
        checkCode(r);
        User u = s.byMobile(r.need("mobile"));
        return session(u != null ? u : newUser(r.need("mobile"), r));
    }

    private JsonObject session(User u) {
        u.token = token();
        u.ftoken = token();
        return obj("userid", u.userid, "token", u.token, "imtoken", u.imtoken, "ftoken", u.ftoken, "setinfo", u.setinfo);
    }

    private Object resetPassword(Req r) {
        User u = s.byMobile(r.need("mobile"));
        if (u == null) {
            throw new Fail(1, "该手机号未注册");
        }
        String password = r.need("passwd_one");
        checkCode(r);
        u.password = password;
        return new JsonObject();
    }

    /** Teenager mode: the first call turns it on with the given password, the next one needs it to turn it off. */
    private Object junior(Req r) {
        User u = r.me();
        // Read from the POST form only: a password in the query string ends up in logs.
        String passwd = r.form.get("passwd");
        if (passwd == null) {
            throw new Fail(1, "缺少参数 passwd");
        }
        if (u.junior == 0) {
            u.junior = 1;
            u.juniorPasswd = passwd;
        } else if (passwd.equals(u.juniorPasswd)) {
            u.junior = 0;
        } else {
            throw new Fail(1, "密码错误");
        }
        return new JsonObject();
    }

    // ---- profile ----

    private Object viewInfo(Req r) {
        User me = r.me();
        String id = r.str("userid") != null ? r.str("userid") : r.str("username");
        return userJson(id == null ? me : other(id), me);
    }

    private JsonObject userJson(User u, User viewer) {
        boolean self = u == viewer;
        JsonObject o = friend(u, viewer);
        List<Blog> blogs = s.blogs.values().stream().filter(b -> b.userid.equals(u.userid) && s.visible(b, viewer))
                .sorted(Comparator.comparingLong((Blog b) -> b.time).reversed()).collect(Collectors.toList());
        int sent = s.blogs.values().stream().mapToInt(b -> b.flowers.getOrDefault(u.userid, 0)).sum();
        int received = s.blogs.values().stream().filter(b -> b.userid.equals(u.userid))
                .mapToInt(b -> b.flowers.values().stream().mapToInt(Integer::intValue).sum()).sum();
        int fans = s.fans(u.userid);
        o.addProperty("username", u.userid);
        o.addProperty("birthday", u.birthday);
        o.addProperty("signtext", u.signtext);
        o.addProperty("avatar_video_pictures", u.videoPictures);
        o.addProperty("is_upload_avatar", u.avatar == null ? "0" : "1");
        o.addProperty("audioRateText", u.audioFee + "金币/分钟");
        o.addProperty("setinfo", u.setinfo);
        o.addProperty("blocked", viewer.blocked.contains(u.userid) ? 1 : 0);
        o.addProperty("isfollowed", viewer.follows.contains(u.userid) ? 1 : 0);
        o.addProperty("is_real_verifty", u.realVerified);
        o.addProperty("videoVerified", u.videoVerified);
        o.addProperty("videoVerifyTip", self && u.realVerified == 0 ? 1 : 0);
        o.add("guardstat", obj("follows", String.valueOf(u.follows.size()), "funs", String.valueOf(fans)));
        o.add("growing", list(Stream.of(obj("title", "财富", "value", sent), obj("title", "魅力", "value", received),
                obj("title", "粉丝", "value", fans))));
        o.add("album_photo", obj("album", list(u.album.stream().map(p -> obj("id", p.id, "src", p.url)))));
        o.add("blog", obj("dynamicModels", list(blogs.stream().map(b -> blogJson(b, viewer))), "total", String.valueOf(blogs.size())));
        return o;
    }

    /**
     * The list form of a user (Friend / MsgUserInfo); the age comes from the birthday as the app sends it ("1996-5-20"),
     * empty without one.
     */
    private JsonObject friend(User u, User viewer) {
        String age = "";
        try {
            LocalDate birthday = LocalDate.parse(u.birthday, DateTimeFormatter.ofPattern("y-M-d"));
            age = String.valueOf(Period.between(birthday, LocalDate.now()).getYears());
        } catch (RuntimeException ignored) {
        }
        return obj("userid", u.userid, "nickname", u.nickname, "avatar", u.avatar, "avatar_video", u.avatarVideo,
                "gender", u.gender, "age", age, "videoRateText", u.videoFee + "金币/分钟",
                "index_say_hello", viewer != null && viewer.greeted.contains(u.userid) ? "1" : "0");
    }

    private Object update(Req r) {
        User u = r.me();
        if (r.str("nickname") != null) {
            u.nickname = r.str("nickname");
        }
        if (r.str("birthday") != null) {
            u.birthday = r.str("birthday");
        }
        if (u.gender == 0 && r.num("gender", 0) != 0) {
            u.gender = r.num("gender", 0);
        }
        if (r.p.containsKey("signtext")) {
            u.signtext = r.str("signtext");
        }
        if (r.str("iconurl") != null) {
            u.avatar = r.str("iconurl");
        }
        if (r.str("devicetoken") != null) {
            u.devicetoken = r.str("devicetoken");
        }
        if (r.str("invite") != null) {
            u.invite = r.str("invite");
        }
        if (r.str("image_video_url") != null) {
            u.avatarVideo = r.str("image_video_url");
        }
        if (r.str("video_pictures_url") != null) {
            u.videoPictures = r.str("video_pictures_url");
        }
        // The IM account is the user id; the IM shows the nickname and avatar it is given.
        NIMClient.getService(UserService.class).updateUserInfo(u.userid, u.nickname, u.avatar);
        if (u.setinfo == 0 || u.nickname == null || u.gender == 0) {
            return new JsonObject();
        }
        u.setinfo = 0;
        return obj("redpacket", newUserPacket(), "ext_pop", srv.notice);
    }

    /** The new-user red packet (when set), put in the store for one taker. */
    private JsonObject newUserPacket() {
        if (srv.packetGold <= 0) {
            return null;
        }
        Packet p = new Packet();
        p.id = s.nextId();
        p.sender = srv.packetSender;
        p.gold = srv.packetGold;
        p.remark = srv.packetRemark;
        p.num = 1;
        s.packets.put(p.id, p);
        return obj("redpacketId", p.id, "money", String.valueOf(p.gold), "nickname", p.sender, "description", p.remark);
    }

    private Object randomNickname(Req r) {
        String[] first = {"快乐的", "安静的", "勇敢的", "温柔的", "爱笑的", "认真的"};
        String[] second = r.num("gender", 1) == 1 ? new String[]{"大树", "海风", "山川", "骑士"} : new String[]{"小鹿", "星星", "橘子", "云朵"};
        return obj("nickname", first[random.nextInt(first.length)] + second[random.nextInt(second.length)] + random.nextInt(100));
    }

    private Object extInfo(Req r) {
        User u = r.me();
        return obj("gold_balance", String.valueOf(u.coins), "is_vip", u.vip ? "1" : "0",
                "my_say_hello_dot", (int) u.hellos.stream().filter(h -> !h.read).count());
    }

    private Object upload(Req r) {
        r.me();
        Store.Upload f = r.file();
        if (f == null) {
            throw new Fail(1, "没有文件");
        }
        String id = token();
        s.files.put(id, f);
        return obj("id", id, "url", srv.url() + "/files/" + id);
    }

    /**
     * all_album: [{id,url,order,status}]; status "2" removes the photo, others add or reorder it.
     * An order is a slot: a new photo saved at a taken order replaces the photo there.
     */
    private Object setAlbum(Req r) {
        User u = r.me();
        for (JsonElement e : JsonParser.parseString(r.need("all_album")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String id = o.has("id") && !o.get("id").isJsonNull() ? o.get("id").getAsString() : "";
            String url = o.has("url") && !o.get("url").isJsonNull() ? o.get("url").getAsString() : null;
            Store.Photo p = u.album.stream().filter(x -> x.id.equals(id) || url != null && url.equals(x.url)).findFirst().orElse(null);
            if (o.has("status") && "2".equals(o.get("status").getAsString())) {
                u.album.remove(p);
            } else if (p != null || url != null) {
                if (p == null) {
                    p = new Store.Photo();
                    p.id = s.nextId();
                    p.url = url;
                    int slot = o.has("order") ? o.get("order").getAsInt() : -1;
                    u.album.removeIf(x -> x.order == slot);
                    u.album.add(p);
                }
                p.order = o.has("order") ? o.get("order").getAsInt() : u.album.size();
            }
        }
        u.album.sort(Comparator.comparingInt(p -> p.order));
        return obj("data", list(u.album.stream().map(p -> obj("id", p.id, "src", p.url))));
    }

    // ---- search, home lists, follow ----

    /** Users with a complete profile, for the home tabs: "new" by sign-up, others by last activity. */
    private JsonArray users(Req r) {
        User me = r.me();
        int gender = r.num("gender", 0);
        Comparator<User> order = "new".equals(r.str("tab")) ? Comparator.comparingLong(u -> -u.created) : Comparator.comparingLong(u -> -u.active);
        return list(page(s.users.values().stream().filter(u -> u != me && u.setinfo == 0 && !me.blocked.contains(u.userid)
                && !u.blocked.contains(me.userid) && (gender == 0 || u.gender == gender)).sorted(order), r).map(u -> friend(u, me)));
    }

    private Object follow(Req r, boolean on) {
        User me = r.me();
        User u = other(r.need("userid"));
        if (u == me) {
            throw new Fail(1, "不能关注自己");
        }
        return ok(on ? me.follows.add(u.userid) : me.follows.remove(u.userid));
    }

    /** tab "funs" lists the caller's fans, anything else the users the caller follows. */
    private Object followList(Req r) {
        User me = r.me();
        Predicate<User> pick = "funs".equals(r.str("tab")) ? u -> u.follows.contains(me.userid) : u -> me.follows.contains(u.userid);
        return list(page(s.users.values().stream().filter(pick), r).map(u -> friend(u, me)));
    }

    private Object block(Req r, boolean on) {
        User me = r.me();
        User u = other(r.need("userid"));
        if (on) {
            me.blocked.add(u.userid);
            me.follows.remove(u.userid);
        } else {
            me.blocked.remove(u.userid);
        }
        return new JsonObject();
    }

    private Object report(Req r) {
        s.reports.add(new String[]{r.me().userid, other(r.need("userid")).userid, r.str("type")});
        return new JsonObject();
    }

    /** Sends the caller's first greeting phrase; 205 once greeted, 200 when the caller has none. */
    private Object greet(Req r) {
        User me = r.me();
        User u = other(r.need("userid"));
        if (me.greeted.contains(u.userid)) {
            throw new Fail(205, "你已经和TA打过招呼了");
        }
        if (me.hellos.isEmpty()) {
            throw new Fail(200, "请先在打招呼设置里添加打招呼内容");
        }
        if (u.blocked.contains(me.userid) || u.isSayHello == 0) {
            throw new Fail(200, "对方暂不接收打招呼");
        }
        me.greeted.add(u.userid);
        Hello h = me.hellos.get(0);
        boolean audio = "audio".equals(h.mediatype);
        return obj("info", obj("text_ext", audio ? "shouye_audio" : "shouye_text", "msg", audio ? h.url : h.content,
                "duration", audio ? String.valueOf(h.filesize) : null));
    }

    private Object addHello(Req r) {
        Hello h = new Hello();
        h.id = s.nextId();
        h.content = r.str("content");
        h.mediatype = r.str("mediatype");
        h.url = r.str("url");
        h.filesize = r.num("filesize", 0);
        if (h.content == null && h.url == null) {
            throw new Fail(1, "内容不能为空");
        }
        r.me().hellos.add(h);
        return obj("id", h.id);
    }

    private Object hellos(Req r) {
        String type = r.str("mediatype");
        return list(r.me().hellos.stream().filter(h -> type == null || type.equals(h.mediatype)).map(h -> {
            h.read = true;
            return obj("id", h.id, "content", h.content, "mediatype", h.mediatype, "url", h.url, "filesize", h.filesize);
        }));
    }

    // ---- blogs ----

    private Blog blog(String id, User viewer) {
        Blog b = s.blogs.get(id);
        if (b == null || !s.visible(b, viewer)) {
            throw new Fail(1, "动态不存在");
        }
        return b;
    }

    JsonObject blogJson(Blog b, User viewer) {
        User u = s.users.get(b.userid);
        JsonObject o = friend(u, viewer);
        o.addProperty("blogid", b.id);
        o.addProperty("description", b.description);
        o.addProperty("video_url", b.videoUrl);
        o.add("picturelist", BackendServer.GSON.toJsonTree(b.pictures));
        o.add("master_map", BackendServer.GSON.toJsonTree(b.pictures));
        o.addProperty("lasttime", time(b.time));
        o.addProperty("comments", String.valueOf(b.comments.size()));
        o.addProperty("praises", b.praisers.size());
        o.addProperty("praised", viewer != null && b.praisers.contains(viewer.userid) ? 1 : 0);
        o.addProperty("flowers", String.valueOf(b.flowers.values().stream().mapToInt(Integer::intValue).sum()));
        o.addProperty("is_flowers", viewer != null && b.flowers.containsKey(viewer.userid) ? 1 : 0);
        o.addProperty("locked", b.locked);
        o.add("blog_comment", list(b.comments.stream().limit(3).map(this::commentJson)));
        return o;
    }

    private JsonObject commentJson(Comment c) {
        User u = s.users.get(c.userid);
        User to = c.replyto == null ? null : s.users.get(c.replyto);
        return obj("id", c.id, "userid", u.userid, "nickname", u.nickname, "avatar", u.avatar, "content", c.content,
                "time", time(c.time), "replyto_userid", to == null ? null : to.userid, "replyto_nickname", to == null ? null : to.nickname);
    }

    /** tab: "follow" (followed users), "myblog" (own), a user id (that user's), anything else all. */
    private Object blogs(Req r) {
        User me = r.me();
        String tab = r.str("tab");
        Predicate<Blog> pick = "follow".equals(tab) ? b -> me.follows.contains(b.userid)
                : "myblog".equals(tab) ? b -> b.userid.equals(me.userid)
                : tab != null && s.users.containsKey(tab) ? b -> b.userid.equals(tab)
                : b -> !me.blocked.contains(b.userid);
        if ("follow".equals(tab)) {
            me.followRead = System.currentTimeMillis();
        }
        return obj("dynamicList", list(page(s.blogs.values().stream().filter(b -> s.visible(b, me)).filter(pick)
                .sorted(Comparator.comparingLong((Blog b) -> b.time).reversed()), r).map(b -> blogJson(b, me))));
    }

    private Object newBlogs(Req r) {
        User me = r.me();
        return obj("number", (int) s.blogs.values().stream().filter(b -> b.approved && b.time > me.followRead
                && me.follows.contains(b.userid)).count());
    }

    /** pictures: comma-separated URLs or upload ids. A new blog waits for review. */
    private Object addBlog(Req r) {
        Blog b = new Blog();
        b.id = s.nextId();
        b.userid = r.me().userid;
        b.description = r.str("description");
        b.videoUrl = r.str("video_url");
        b.locked = r.num("locked", 0);
        if (r.str("pictures") != null) {
            for (String p : r.str("pictures").split(",")) {
                if (!p.trim().isEmpty()) {
                    b.pictures.add(p.startsWith("http") ? p.trim() : srv.url() + "/files/" + p.trim());
                }
            }
        }
        if (b.description == null && b.videoUrl == null && b.pictures.isEmpty()) {
            throw new Fail(1, "内容不能为空");
        }
        s.blogs.put(b.id, b);
        return new JsonObject();
    }

    private Object deleteBlog(Req r) {
        Blog b = blog(r.need("blogid"), r.me());
        if (!b.userid.equals(r.user.userid)) {
            throw new Fail(1, "只能删除自己的动态");
        }
        s.blogs.remove(b.id);
        return new JsonObject();
    }

    private void notify(Blog b, User from, String type, String msg) {
        if (!b.userid.equals(from.userid)) {
            News n = new News();
            n.userid = from.userid;
            n.blogid = b.id;
            n.type = type;
            n.msg = msg;
            s.news.add(n);
        }
    }

    private Object praise(Req r) {
        Blog b = blog(r.need("blogid"), r.me());
        if (b.praisers.add(r.user.userid)) {
            notify(b, r.user, "1", "赞了你的动态");
        }
        return new JsonObject();
    }

    /** Answers the blog's new flower count. */
    private Object flower(Req r) {
        Blog b = blog(r.need("blog_id"), r.me());
        b.flowers.merge(r.user.userid, 1, Integer::sum);
        notify(b, r.user, "3", "给你的动态送了花");
        return String.valueOf(b.flowers.values().stream().mapToInt(Integer::intValue).sum());
    }

    private Object comments(Req r) {
        return list(page(blog(r.need("blogid"), r.me()).comments.stream(), r).map(this::commentJson));
    }

    private Object addComment(Req r) {
        Blog b = blog(r.need("blogid"), r.me());
        Comment c = new Comment();
        c.id = s.nextId();
        c.userid = r.user.userid;
        c.content = r.need("content");
        c.replyto = r.str("replyto_id") != null && s.users.containsKey(r.str("replyto_id")) ? r.str("replyto_id") : null;
        b.comments.add(c);
        notify(b, r.user, "2", c.content);
        return new JsonObject();
    }

    /** The interactions on the caller's blogs, newest first. */
    private Object news(Req r) {
        User me = r.me();
        List<News> mine = new ArrayList<>();
        for (News n : s.news) {
            Blog b = s.blogs.get(n.blogid);
            if (b != null && b.userid.equals(me.userid)) {
                mine.add(0, n);
            }
        }
        return list(page(mine.stream(), r).map(n -> {
            User u = s.users.get(n.userid);
            Blog b = s.blogs.get(n.blogid);
            return obj("userid", u.userid, "nickname", u.nickname, "avatar", u.avatar, "blogid", b.id, "type", n.type,
                    "msg", n.msg, "time", time(n.time), "picturelist", b.pictures, "video_url", b.videoUrl);
        }));
    }

    // ---- settings and config ----

    private Object settings(Req r) {
        User u = r.me();
        return obj("callaccept", u.callaccept, "msgaccept", u.msgaccept, "msgcharge", u.msgcharge, "junior", u.junior,
                "is_say_hello", u.isSayHello);
    }

    private Object setSettings(Req r) {
        User u = r.me();
        u.msgaccept = r.num("msgaccept", u.msgaccept);
        u.callaccept = r.num("callaccept", u.callaccept);
        u.msgcharge = r.num("msgcharge", u.msgcharge);
        return new JsonObject();
    }

    private int fee(Req r) {
        int fee = r.num("cid", -1);
        if (fee < 0) {
            throw new Fail(1, "价格无效");
        }
        return fee;
    }

    /**
     * The tabs are the lists this server answers (see users() and blogs()); grade_show shows the growing values
     * that userJson() sends; the menu the rows it backs.
     */
    private JsonObject initConfig() {
        return obj("face_analyze", "1",
                "hometab", list(Stream.of(obj("name", "recommend", "title", "推荐"), obj("name", "new", "title", "新人"))),
                "blogtab", list(Stream.of(obj("name", "recommend", "title", "推荐"), obj("name", "follow", "title", "关注"))),
                "config", obj("grade_show", 1),
                "get_my_menulist", menu());
    }

    /** A row for each tag the mine menu handles (MineBaseView). */
    private JsonArray menu() {
        return list(Stream.of(obj("tag", "face_auth", "label", "真人认证"), obj("tag", "my_say_hello", "label", "打招呼设置"),
                obj("tag", "disturb", "label", "勿扰模式"), obj("tag", "set_up", "label", "设置"),
                obj("tag", "pay", "label", "我的金币"), obj("tag", "vip", "label", "VIP中心"),
                obj("tag", "charge_set_up", "label", "收费设置"), obj("tag", "privacy_set_up", "label", "隐私设置"),
                obj("tag", "invitation", "label", "邀请好友"), obj("tag", "income", "label", "我的收益"),
                obj("tag", "task", "label", "任务中心"), obj("tag", "setskin", "label", "美颜设置")));
    }

    // ---- gifts and products ----

    private JsonObject productJson(Store.Product p) {
        return obj("productid", p.productid, "name", p.name, "price", p.price);
    }

    private JsonObject giftJson(Store.Gift g) {
        return obj("id", g.id, "name", g.name, "image", g.image, "price", g.price);
    }

    private Object giftShop(Req r) {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (Store.Gift g : s.gifts.values()) {
            byCategory.computeIfAbsent(g.category, k -> new JsonArray()).add(giftJson(g));
        }
        return list(byCategory.entrySet().stream().map(e -> obj("category_name", e.getKey(), "gift_list", e.getValue())));
    }

    // ---- clubs ----

    private Club club(Req r) {
        Club c = s.clubs.get(r.need("roomid"));
        if (c == null) {
            throw new Fail(1, "群组不存在");
        }
        return c;
    }

    private Club member(Req r) {
        Club c = club(r);
        if (!c.members.containsKey(r.me().userid)) {
            throw new Fail(1, "你不是该群成员");
        }
        return c;
    }

    private Club owned(Req r) {
        Club c = club(r);
        if (!r.me().userid.equals(c.owner)) {
            throw new Fail(1, "只有群主可以操作");
        }
        return c;
    }

    private JsonObject clubJson(Club c, User viewer) {
        return obj("roomid", c.roomid, "room_name", c.name, "avatar", c.avatar, "owner", c.owner, "notice", c.noticeText,
                "member_num", c.members.size(), "is_member", c.members.containsKey(viewer.userid) ? 1 : 0,
                "is_owner", viewer.userid.equals(c.owner) ? 1 : 0);
    }

    private JsonObject noticeJson(Club c) {
        return obj("roomid", c.roomid, "title", c.noticeTitle, "descript", c.noticeText, "image", c.noticeImage);
    }

    private String keep(Store.Upload f) {
        if (f == null) {
            return null;
        }
        String id = token();
        s.files.put(id, f);
        return srv.url() + "/files/" + id;
    }

    private Object createClub(Req r) {
        Club c = new Club();
        c.roomid = s.nextId();
        c.name = r.need("room_name");
        c.owner = r.me().userid;
        c.avatar = r.file() != null ? keep(r.file()) : r.str("avatar");
        c.members.put(c.owner, System.currentTimeMillis());
        s.clubs.put(c.roomid, c);
        return obj("roomid", c.roomid);
    }

    private Object updateClub(Req r) {
        Club c = owned(r);
        if (r.str("room_name") != null) {
            c.name = r.str("room_name");
        }
        if (r.p.containsKey("notice")) {
            c.noticeText = r.str("notice");
        }
        if (r.file() != null) {
            c.avatar = keep(r.file());
        }
        return new JsonObject();
    }

    private Object updateNotice(Req r) {
        Club c = owned(r);
        c.noticeTitle = r.str("title");
        c.noticeText = r.str("descript");
        if (r.file() != null) {
            c.noticeImage = keep(r.file());
        }
        return new JsonObject();
    }

    /** Members who spoke in the club, most recent first. */
    private Object activeUsers(Req r) {
        Club c = member(r);
        return list(c.spoke.entrySet().stream().filter(e -> c.members.containsKey(e.getKey()))
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed()).map(e -> friend(s.users.get(e.getKey()), r.user)));
    }

    private Object clubSend(Req r) {
        Club c = member(r);
        r.need("content");
        c.spoke.put(r.user.userid, System.currentTimeMillis());
        return new JsonObject();
    }

    private Object invite(Req r) {
        Club c = member(r);
        for (String id : r.need("userids").split(",")) {
            User u = other(id.trim());
            boolean open = s.invites.values().stream().anyMatch(i -> i.roomid.equals(c.roomid) && i.userid.equals(u.userid) && "0".equals(i.status));
            if (!c.members.containsKey(u.userid) && !open) {
                Invite i = new Invite();
                i.id = s.nextId();
                i.roomid = c.roomid;
                i.from = r.user.userid;
                i.userid = u.userid;
                s.invites.put(i.id, i);
            }
        }
        return new JsonObject();
    }

    private Invite invite(String id, User me) {
        Invite i = s.invites.get(id);
        Club c = i == null ? null : s.clubs.get(i.roomid);
        if (c == null || !me.userid.equals(i.userid) && !c.members.containsKey(me.userid)) {
            throw new Fail(1, "邀请不存在");
        }
        return i;
    }

    private JsonObject inviteJson(Invite i) {
        Club c = s.clubs.get(i.roomid);
        User u = s.users.get(i.userid);
        User from = s.users.get(i.from);
        return obj("applyId", i.id, "inviteid", i.id, "roomid", c.roomid, "room_name", c.name, "room_avatar", c.avatar,
                "userid", u.userid, "nickname", u.nickname, "avatar", u.avatar, "from_userid", from.userid,
                "from_nickname", from.nickname, "invite_status", i.status, "time", time(i.time));
    }

    private Object inviteList(Req r) {
        Club c = member(r);
        return obj("list", list(s.invites.values().stream().filter(i -> i.roomid.equals(c.roomid)).map(this::inviteJson)));
    }

    /** The invited user or the club owner answers an invitation: "1" joins, "2" declines. */
    private Object chooseInvite(Req r) {
        User me = r.me();
        Invite i = invite(r.need("inviteid"), me);
        Club c = s.clubs.get(i.roomid);
        String status = r.need("status");
        if (!me.userid.equals(i.userid) && !me.userid.equals(c.owner) || !"0".equals(i.status)) {
            throw new Fail(1, "无法处理该邀请");
        }
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Fail(1, "状态无效");
        }
        i.status = status;
        if ("1".equals(status)) {
            c.members.put(i.userid, System.currentTimeMillis());
        }
        return obj("roomid", c.roomid, "status", status);
    }

    private Object kick(Req r) {
        Club c = owned(r);
        for (String id : r.need("userids").split(",")) {
            if (!id.trim().equals(c.owner)) {
                c.members.remove(id.trim());
            }
        }
        return new JsonObject();
    }

    private Object quitClub(Req r) {
        Club c = member(r);
        if (r.user.userid.equals(c.owner)) {
            throw new Fail(1, "群主不能退出，请解散群组");
        }
        c.members.remove(r.user.userid);
        return new JsonObject();
    }

    // ---- verification ----

    /** The video waits for review (videoVerified 2) until a test passes it. */
    private Object videoVerify(Req r) {
        User u = r.me();
        if (r.file() == null) {
            throw new Fail(1, "没有视频");
        }
        keep(r.file());
        u.videoVerified = 2;
        s.pendingVideo.add(u.userid);
        return new JsonObject();
    }

    /** img_url_a: a face photo uploaded to update_img; a match verifies the user, as the review would. */
    private Object verifyFace(Req r) {
        User u = r.me();
        String url = r.need("img_url_a");
        Store.Upload photo = s.files.get(url.substring(url.lastIndexOf('/') + 1));
        matchFace(u, photo == null ? null : photo.bytes);
        srv.setVerified(u.userid);
        return new JsonObject();
    }

    /**
     * Face matching itself is stood in plainly: a picture that decodes as an image matches any user
     * who has an avatar.
     */
    private Object matchFace(User u, byte[] picture) {
        if (picture == null || picture.length == 0) {
            throw new Fail(1, "未拍到照片，请重新拍摄");
        }
        try {
            if (ImageIO.read(new ByteArrayInputStream(picture)) == null) {
                throw new IOException("not an image");
            }
        } catch (IOException e) {
            throw new Fail(1, "照片无法识别，请正对镜头重拍");
        }
        if (u.avatar == null) {
            throw new Fail(1, "请先上传头像再进行人脸比对");
        }
        return new JsonObject();
    }

    /** A fast-match invite (roomid = its channel) is answered once per user: "1" accepts, "2" refuses, "3" lapses. */
    private Object dealFastVideo(Req r) {
        String room = r.need("roomid");
        String deal = r.need("deal");
        if (!"1".equals(deal) && !"2".equals(deal) && !"3".equals(deal)) {
            throw new Fail(1, "状态无效");
        }
        if (fastDeals.putIfAbsent(r.me().userid + "/" + room, deal) != null) {
            throw new Fail(1, "邀请已处理");
        }
        return obj("roomid", room, "deal", deal, "call_version", "2.0");
    }

    // ---- red packets (coins are checked, balances change only through the server object) ----

    private Packet packet(Req r) {
        Packet p = s.packets.get(r.need("redpacket_id"));
        if (p == null) {
            throw new Fail(1, "红包不存在");
        }
        r.me();
        return p;
    }

    private Object putPacket(Req r) {
        User me = r.me();
        int gold = r.num("goldnum", 0);
        int num = r.num("num", 0);
        if (num < 1 || gold < num) {
            throw new Fail(1, "红包金额或个数无效");
        }
        if (me.coins < gold) {
            throw new Fail(1, "金币不足");
        }
        Packet p = new Packet();
        p.id = s.nextId();
        p.from = me.userid;
        p.roomid = r.str("roomid");
        p.remark = r.str("remark");
        p.gold = gold;
        p.num = num;
        s.packets.put(p.id, p);
        return obj("redpacket_id", p.id);
    }

    private Object openPacket(Req r) {
        Packet p = packet(r);
        String me = r.user.userid;
        if (!p.taken.containsKey(me)) {
            if (p.taken.size() >= p.num) {
                throw new Fail(1, "红包已抢完");
            }
            int left = p.gold - p.taken.values().stream().mapToInt(Integer::intValue).sum();
            int rest = p.num - p.taken.size();
            int share = rest == 1 ? left : 1 + random.nextInt(Math.max(1, 2 * left / rest - 1));
            p.taken.put(me, Math.min(share, left - (rest - 1)));
            p.takenAt.put(me, System.currentTimeMillis());
        }
        return obj("money", String.valueOf(p.taken.get(me)));
    }

    private Object packetDetails(Req r) {
        Packet p = packet(r);
        User from = p.from == null ? null : s.users.get(p.from);
        int best = p.taken.values().stream().mapToInt(Integer::intValue).max().orElse(-1);
        int got = p.taken.values().stream().mapToInt(Integer::intValue).sum();
        return obj("userinfo", obj("avatar", from == null ? null : from.avatar, "nickname", from == null ? p.sender : from.nickname,
                        "remark", p.remark, "description", p.remark,
                        "goldnum", String.valueOf(p.gold),
                        "pactext", "已领取" + p.taken.size() + "/" + p.num + "个，共" + got + "/" + p.gold + "金币"),
                "list", list(p.taken.entrySet().stream().map(e -> {
                    User u = s.users.get(e.getKey());
                    return obj("avatar", u.avatar, "nickname", u.nickname, "goldnum", String.valueOf(e.getValue()),
                            "updatetime", time(p.takenAt.get(e.getKey())), "isoptimal", p.num > 1 && e.getValue() == best ? 1 : 0);
                })));
    }

    // ---- calls ----

    /** Opens a call session; the callee must accept calls and the caller must hold the callee's per-minute fee (else 501). */
    private Object join(Req r, String type, String channelid) {
        User me = r.me();
        User u = other(r.need("userid"));
        if (u == me) {
            throw new Fail(1, "不能呼叫自己");
        }
        if (u.blocked.contains(me.userid)) {
            throw new Fail(1, "对方已将你拉黑");
        }
        if (u.callaccept != 1) {
            throw new Fail(1, "对方开启了勿扰模式");
        }
        if (me.coins < ("video".equals(type) ? u.videoFee : u.audioFee)) {
            throw new Fail(501, "金币不足，请先充值");
        }
        Call c = new Call();
        c.channelid = channelid != null ? channelid : String.valueOf(1000000000L + random.nextInt(999999999));
        c.caller = me.userid;
        c.called = u.userid;
        c.type = type;
        s.calls.put(c.channelid, c);
        return joinJson(c);
    }

    private JsonObject joinJson(Call c) {
        User u = s.users.get(c.called);
        return obj("channelid", c.channelid, "caller_userid", c.caller, "called_userid", c.called, "streamtype", c.type,
                "price", "video".equals(c.type) ? u.videoFee : u.audioFee, "nickname", u.nickname, "avatar", u.avatar,
                "audio_edition", "2.0");
    }

    private Call call(Req r) {
        Call c = s.calls.get(r.need("channelid"));
        if (c == null || !r.me().userid.equals(c.caller) && !r.user.userid.equals(c.called)) {
            throw new Fail(1, "通话不存在");
        }
        return c;
    }

    private Object session(Req r) {
        if (s.calls.containsKey(r.need("channelid"))) {
            return joinJson(call(r));
        }
        r.p.put("userid", r.need("called_userid"));
        return join(r, r.str("streamtype") == null ? "video" : r.str("streamtype"), r.str("channelid"));
    }

    private Object cdr(Req r) {
        Call c = call(r);
        c.status = r.str("status") == null ? c.status : r.str("status");
        c.talkTime = r.num("talk_time", c.talkTime);
        c.hangUpUser = r.str("hang_up_user");
        c.end = System.currentTimeMillis();
        return new JsonObject();
    }

    private Object callRecords(Req r) {
        User me = r.me();
        List<Call> mine = s.calls.values().stream().filter(c -> me.userid.equals(c.caller) || me.userid.equals(c.called))
                .sorted(Comparator.comparingLong((Call c) -> c.start).reversed()).collect(Collectors.toList());
        return list(mine.stream().map(c -> {
            User u = s.users.get(me.userid.equals(c.caller) ? c.called : c.caller);
            return obj("channelid", c.channelid, "userid", u.userid, "nickname", u.nickname, "avatar", u.avatar,
                    "type", c.type, "status", c.status, "talk_time", c.talkTime, "time", time(c.start),
                    "direction", me.userid.equals(c.caller) ? "out" : "in");
        }));
    }
}
