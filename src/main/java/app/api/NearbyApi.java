/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the app calls for nearby-user
 * search, chat requests, chat rooms, clubs, blogs, live rooms, security-staff moderation and face
 * verification. Every request annotation holds an absolute URL, so Retrofit uses that URL as
 * written and does not resolve it against the client's base URL. Methods marked form-encoded send
 * their @Field arguments as an application/x-www-form-urlencoded body. Multipart methods send one
 * body part per @Part argument, and GET methods carry only @Query parameters or none. The
 * interface keeps no state, so the only ordering rule is that the signed endpoints need a
 * timestamp and signature that the caller computes before making the call.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import com.dalretec.modellib.data.model.BlogBannerInfo;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.FaceSignInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.GreetHelloResult;
import com.dalretec.modellib.data.model.GreetResult;
import com.dalretec.modellib.data.model.LeaveRecommendInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.P2pNoticeEntity;
import com.dalretec.modellib.data.model.RecentTopResult;
import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.data.model.UserManagerMenuInfo;
import com.dalretec.modellib.data.model.WebAdInfo;
import com.dalretec.modellib.data.model.avclub.ClubInviteOptionInfo;
import com.dalretec.modellib.data.model.avclub.ClubNoticeInfo;
import com.dalretec.modellib.data.model.avclub.ClubSessionData;
import com.dalretec.modellib.data.model.club.ClubApplyResult;
import com.dalretec.modellib.data.model.club.ClubCreateInfo;
import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.data.model.club.ClubInitInfo;
import com.dalretec.modellib.data.model.club.ClubInviteDetailInfo;
import com.dalretec.modellib.data.model.club.ClubListInfo;
import com.dalretec.modellib.data.model.club.ClubSendMsgResult;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.BlogNewFocusInfo;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;
import com.dalretec.modellib.data.model.live.LiveOnlineResult;
import com.dalretec.modellib.data.model.live.LiveRankResult;
import com.dalretec.modellib.data.model.msg.SendMsgResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import async.ApiCall;
import net.ApiResponse;
import net.CallSettingResult;

/**
 * Endpoints appear in no particular order, but each belongs to a path group such as nearby/club,
 * nearby/blogs, nearby/chatrequest, nearby/live, nearby/securitystaff or user/face_detection. Many
 * share response types: CallSettingResult answers most of the mutating calls, and LiveRankResult
 * serves four different ranking or listing endpoints. Code that parses one of these results
 * therefore has to cope with every endpoint that returns it.
 */
public interface NearbyApi {

    /**
     * Takes no arguments and sends no query string, so the server alone decides which rooms come
     * back in the RecentTopResult.
     */
    @GET("https://api.example/nearby/chatroom/rooms.php")
    ApiCall<ApiResponse<RecentTopResult>> getRecentTopRooms();

    /**
     * Paging is passed as two form fields, both written as decimal text. For example, limit 20 and
     * offset 40 produce the body limit=20&offset=40, which is the third page of twenty.
     * LiveRankResult is also returned by getClubRank, getRoomRank and getSecurityStaff, so a
     * change to that model affects all four calls.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/connect.php")
    ApiCall<ApiResponse<LiveRankResult>> getLiveRank(@Field("limit") int limit,
                                                  @Field("offset") int offset);

    /**
     * 邀请用户进入群组
     *
     * @param roomid  群组id
     * @param userids 用户id
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/invite_club.php")
    ApiCall<ApiResponse<CallSettingResult>> inviteToClub(@Field("roomid") String roomid,
                                                      @Field("userids") String userids);

    /**
     * The blog id goes out under the key blogid here and in praiseBlog, getBlogDetail and
     * unlockBlog. sendFlowers sends the same kind of id under blog_id instead, so each endpoint
     * has to keep its own key spelling.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/delete.php")
    ApiCall<ApiResponse<CallSettingResult>> deleteBlog(@Field("blogid") String blogid);

    /**
     * The path has no .php suffix, unlike most of its neighbours, and must match exactly. The
     * payload is typed Object, so no model class describes what the server returns inside the
     * ApiResponse.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/send_flowers")
    ApiCall<ApiResponse<Object>> sendFlowers(@Field("blog_id") String blog_id);


    /**
     * The report type is an int code and is written as decimal text, so 3 becomes type=3. The
     * meaning of each code is fixed by the server, not by this interface.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/report.php")
    ApiCall<ApiResponse<CallSettingResult>> reportUser(@Field("userid") String userid,
                                                    @Field("type") int type);


    /**
     * Sends eight form fields in parameter order. Longitude and latitude are Java floats, so they
     * carry only about seven significant digits and are converted with their float string form
     * before sending. The timestamp is an int here, while the other timestamped endpoints take a
     * String. The offset and limit fields page through results the same way as getLiveRank.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/search.php")
    ApiCall<ApiResponse<SearchResult>> searchUsers(@Field("tab") String tab,
                                                @Field("gender") int gender,
                                                @Field("verified") int verified,
                                                @Field("longitude") float longitude,
                                                @Field("latitude") float latitude,
                                                @Field("offset") int offset,
                                                @Field("timestamp") int timestamp,
                                                @Field("limit") int limit);



    /**
     * 退出群组
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/quit_club.php")
    ApiCall<ApiResponse<CallSettingResult>> quitClub(@Field("roomid") String roomid);


    /**
     * 获取新的评论回复信息
     */
     @FormUrlEncoded
     @POST("https://api.example/nearby/blogs/new_comments.php")
     ApiCall<ApiResponse<List<BlogNewsInfo>>> getNewBlogComments(@Field("offset") int offset,
                                                              @Field("limit") int limit);


    /**
     * 获取动态评论列表
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/comments.php")
    ApiCall<ApiResponse<List<BlogCommentInfo>>> getBlogComments(@Field("blogid") String id,
                                                             @Field("offset") int offset,
                                                             @Field("limit") int limit);


    /**
     * A GET with no arguments that returns a GreetResult. This type differs from GreetHelloResult,
     * which oneClickReply returns, so the two greeting flows are parsed with separate models.
     */
    @GET("https://api.example/nearby/fullscreen/say_hello.php")
    ApiCall<ApiResponse<GreetResult>> getGreetInfo();


    /**
     * 退出群组
     *
     * @param roomid 群组id
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/quit_club2.php")
    ApiCall<ApiResponse<CallSettingResult>> quitClubAlt(@Field("roomid") String roomid);

    /**
     * 获取群组邀请列表
     *
     * @param roomid 群组id
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/invite_list.php")
    ApiCall<ApiResponse<ClubApplyResult>> getClubInviteList(@Field("roomid") String roomid);

    /**
     * 冻结用户
     *
     * @param userid 用户id
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/freeze_action.php")
    ApiCall<ApiResponse<CallSettingResult>> freezeUserAction(@Field("userid") String userid,
                                                          @Field("scene") int scene,
                                                          @Field("roomid") String roomid
    );

    /**
     * 发送消息
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/chatrequest/send.php")
    ApiCall<ApiResponse<SendMsgResult>> sendChatRequest(@Field("userid") String userid,
                                                     @Field("content") String content,
                                                     @Field("timestamp") String timestamp,
                                                     @Field("sign") String sign,
                                                     @Field("msgtype") String msgtype);


    /**
     * Uploads as multipart. The room id is a named RequestBody part, while the avatar part has no
     * name in its annotation, so the MultipartBody.Part passed in must carry its own form-data
     * name and filename. The same update_club.php path also receives updateClubInfo's form-encoded
     * room_name and notice. The two methods are therefore alternative encodings sent to one
     * endpoint.
     */
    @Multipart
    @POST("https://api.example/nearby/club/update_club.php")
    ApiCall<ApiResponse<CallSettingResult>> updateClubAvatar(
        @Part("roomid") RequestBody roomid,
        @Part MultipartBody.Part avatar);


    /**
     * 解散群组
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/disband_club.php")
    ApiCall<ApiResponse<CallSettingResult>> disbandClub(@Field("roomid") String roomid);


    /**
     * Takes no arguments and returns an ErrorDialogInfo. It shares the nearby/fullscreen path
     * group with getGreetInfo and getFullscreenAd.
     */
    @GET("https://api.example/nearby/fullscreen/avatar_not.php")
    ApiCall<ApiResponse<ErrorDialogInfo>> getAvatarErrorDialog();


    /**
     * 创建群
     */
    @Multipart
    @POST("https://api.example/nearby/club/create_club.php")
    ApiCall<ApiResponse<ClubCreateInfo>> createClubWithAvatar(
        @Part("room_name") RequestBody room_name,
        @Part MultipartBody.Part avatar);

    /**
     * Retrofit URL-encodes the user id into the query string. If the user id is null, the userid
     * parameter is left out of the URL entirely. initChatRoom returns the same ChatRequest type,
     * so both calls feed one model.
     */
    @GET("https://api.example/nearby/chatrequest.php")
    ApiCall<ApiResponse<ChatRequest>> getChatRequest(@Query("userid") String userid);

    /**
     * The result is the same DynamicDetailModel that getBlogDetail returns.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/unlock.php")
    ApiCall<ApiResponse<DynamicDetailModel>> unlockBlog(@Field("blogid") String blogId);

    /**
     * Returns a list of notices. The matching deleteNotice call sends neither a body nor any
     * parameters, so nothing in the interface picks out which notices it affects.
     */
    @GET("https://api.example/nearby/chatrequest/get_notice.php")
    ApiCall<ApiResponse<List<P2pNoticeEntity>>> getP2pNotices();


    /**
     * Sends only the blog id and gets back a CallSettingResult, like the other single-id blog
     * actions deleteBlog and unlockBlog.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/praise.php")
    ApiCall<ApiResponse<CallSettingResult>> praiseBlog(@Field("blogid") String blogid);

    /**
     * The Java parameter named sign is sent under the form key s, not sign. The timestamp and
     * signature are passed through unchanged, so the caller must compute them first. The danmu
     * flag goes out as decimal text, for example 1 becomes danmu=1. sendClubMessage takes the
     * identical field set but posts to the club endpoint and returns ClubSendMsgResult instead of
     * SendMsgResult.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/chatroom/send.php")
    ApiCall<ApiResponse<SendMsgResult>> sendRoomMessage(@Field("roomid") String roomid,
                                                     @Field("content") String content,
                                                     @Field("timestamp") String timestamp,
                                                     @Field("danmu") int danmu,
                                                     @Field("forcepushlist") String forcepushlist,
                                                     @Field("s") String sign
    );


    @FormUrlEncoded
    @POST("https://api.example/nearby/live/add_voice.php")
    ApiCall<ApiResponse<CallSettingResult>> addVoiceLive(@Field("live_category") String live_category,
                                                      @Field("location") int location,
                                                      @Field("channelid") String channelid,
                                                      @Field("live_userid") String live_userid,
                                                      @Field("userid") String userid,
                                                      @Field("voice_id") String voice_id,
                                                      @Field("is_video_voice") int is_video_voice,
                                                      @Field("isaudio") int isaudio,
                                                      @Field("isvideo") int isvideo,
                                                      @Field("sign") String sign);

    /**
     * 预览群聊信息
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club.php")
    ApiCall<ApiResponse<ClubInitInfo>> getClubInit(@Field("roomid") String roomid,
                                                @Field("timestamp") String timestamp,
                                                @Field("s") String signature);


    /**
     * 获取群列表
     */
    @GET("https://api.example/nearby/club/club_list.php")
    ApiCall<ApiResponse<List<ClubListInfo>>> getClubList(
    );


    /**
     * 获取离开应用时的推荐数据
     */
    @GET("https://api.example/user/viewinfo/leave_app_recommend")
    ApiCall<ApiResponse<List<LeaveRecommendInfo>>> getLeaveRecommendations();

    /**
     * 获取群公告
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/view_notice.php")
    ApiCall<ApiResponse<ClubNoticeInfo>> getClubNotice(@Field("roomid") String roomid);

    /**
     * 聊天室初始化信息
     */
    @GET("https://api.example/nearby/chatroom/init.php")
    ApiCall<ApiResponse<ChatRequest>> initChatRoom(@Query("roomid") String roomid,
                                                @Query("timestamp") String timestamp,
                                                @Query("s") String signature);

    /**
     * Carries the same fields and the same s signature key as sendRoomMessage, but posts to the
     * club endpoint. Its answer is parsed as ClubSendMsgResult, so club and room sends cannot
     * share a result handler.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_send.php")
    ApiCall<ApiResponse<ClubSendMsgResult>> sendClubMessage(@Field("roomid") String roomid,
                                                         @Field("content") String content,
                                                         @Field("timestamp") String timestamp,
                                                         @Field("danmu") int danmu,
                                                         @Field("forcepushlist") String forcepushlist,
                                                         @Field("s") String sign);

    /**
     * 删除消息通知
     */

    @POST("https://api.example/nearby/chatrequest/del_notice.php")
    ApiCall<ApiResponse<Object>> deleteNotice();

    /**
     * 打招呼
     */
    @FormUrlEncoded
    @POST("https://api.example/user/accost.php")
    ApiCall<ApiResponse<Object>> accostUser(@Field("userid") String userid,
                                         @Field("timestamp") String timestamp,
                                         @Field("sign") String sign);

    /**
     * 关注页面 - 新动态
     */
    @GET("https://api.example/nearby/blogs/new_blogs")
    ApiCall<ApiResponse<BlogNewFocusInfo>> getNewBlogs();


    /**
     * 修改对方备注
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/chatrequest/update_remark")
    ApiCall<ApiResponse<Object>> updateRemark(@Field("toid") String toId,
                                           @Field("remark_name") String remarkName);


    /**
     * 选择群
     *
     * @param inviteid 邀请id
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/choose_club.php")
    ApiCall<ApiResponse<ClubInviteOptionInfo>> chooseClubInvite(@Field("inviteid") String inviteid,
                                                             @Field("status") String status);


    /**
     * 群排行
     *
     * @param roomid 房间号码
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_rank.php")
    ApiCall<ApiResponse<LiveRankResult>> getClubRank(@Field("roomid") String roomid,
                                                  @Field("rank_type") String rankType,
                                                  @Field("limit") int limit,
                                                  @Field("offset") int offset);


    /**
     * Retrofit writes multipart parts in parameter order, so the file part comes before type. The
     * file part has no annotation name and must be built with its own form-data name. The type
     * value must be wrapped as a RequestBody, not passed as a String. The result is a
     * string-to-string map, the same shape that uploadBlogImage returns.
     */
    @Multipart
    @POST("https://api.example/user/face_detection/update_img")
    ApiCall<ApiResponse<Map<String, String>>> updateFaceImage(
        @Part MultipartBody.Part file,
        @Part("type") RequestBody type
    );


    /**
     * 获取群 info
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_session_data.php")
    ApiCall<ApiResponse<ClubSessionData>> getClubSessionData(@Field("roomid") String roomid);

    /**
     * 获取管理菜单
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitymenu.php")
    ApiCall<ApiResponse<UserManagerMenuInfo>> getSecurityMenu(@Field("roomid") String roomid,
                                                           @Field("userid") String userid,
                                                           @Field("scene") String scene);

    // 加载直播间用户列表
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/onlineusers.php")
    ApiCall<ApiResponse<LiveOnlineResult>> getLiveOnlineUsers(@Field("offset") int offset,
                                                           @Field("limit") int limit,
                                                           @Field("roomid") String roomId,
                                                           @Field("streams_id") String streamId);


    /**
     * userids is a single string that carries every target id. Its joining format is set by the
     * caller, as in inviteToClub and kickClubMembers. The call is signed with a timestamp and a
     * sign field, both supplied by the caller. The scene value is a String here, whereas
     * freezeUser and freezeUserAction send scene as an int.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/chatrequest/one_click_reply")
    ApiCall<ApiResponse<GreetHelloResult>> oneClickReply(@Field("userids") String userids,
                                                      @Field("content") String content,
                                                      @Field("timestamp") String timestamp,
                                                      @Field("sign") String sign,
                                                      @Field("scene") String scene);


    /**
     * Pairs with unblockUser: both send only the user id and both return CallSettingResult.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blocked.php")
    ApiCall<ApiResponse<CallSettingResult>> blockUser(@Field("userid") String userid);


    /**
     * 验证登录的人脸照片是否一致
     */
    @GET("https://api.example/user/face_detection/login_face_verify")
    ApiCall<ApiResponse<Object>> verifyLoginFace(@Query("img_url_a") String imageUrl);


    /**
     * 根据邀请Id获取邀请的数据
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/view_invite.php")
    ApiCall<ApiResponse<ClubInviteDetailInfo>> getClubInviteDetail(@Field("invite_id") String invite_id);

    /**
     * 修改群信息
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/update_club.php")
    ApiCall<ApiResponse<CallSettingResult>> updateClubInfo(@Field("roomid") String roomId,
                                                        @Field("room_name") String roomName,
                                                        @Field("notice") String notice
    );

    /**
     * 修改群公告
     */
    @Multipart
    @POST("https://api.example/nearby/club/update_notice.php")
    ApiCall<ApiResponse<CallSettingResult>> updateClubNotice(
        @Part("roomid") RequestBody roomid,
        @Part("title") RequestBody title,
        @Part("descript") RequestBody discript,
        @Part MultipartBody.Part file);


    /**
     * 删除安全员
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/del.php")
    ApiCall<ApiResponse<CallSettingResult>> deleteSecurityStaff(@Field("userid") String userid);

    /**
     * 踢走群成员
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/kick_club.php")
    ApiCall<ApiResponse<CallSettingResult>> kickClubMembers(@Field("roomid") String roomid,
                                                         @Field("userids") String userIds);


    /**
     * 上传图片
     */
    @Multipart
    @POST("https://api.example/nearby/blogs/upload.php")
    ApiCall<ApiResponse<Map<String, String>>> uploadBlogImage(
        @Part MultipartBody.Part file
    );


    /**
     * The path has no .php suffix. The payload is a plain list of strings with no wrapping model.
     */
    @GET("https://api.example/nearby/chatrequest/auto_send_msg")
    ApiCall<ApiResponse<List<String>>> getAutoSendMessages();

    /**
     * 主播同意或拒绝
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/deal_ask.php")
    ApiCall<ApiResponse<CallSettingResult>> dealClubAsk(@Field("roomid") String currenRoomID,
                                                     @Field("connect_type") String connectType,
                                                     @Field("userid") String askUid,
                                                     @Field("deal") String deal);

    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/add.php")
    ApiCall<ApiResponse<CallSettingResult>> addBlog(@Field("description") String des,
                                                 @Field("pictures") String pictures,
                                                 @Field("video_url") String videoUrl,
                                                 @Field("locked") int locked);

    /**
     * 获取好友列表
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/search/index_top.php")
    ApiCall<ApiResponse<List<Friend>>> getTopSearchFriends(@Field("offset") int offset,
                                                        @Field("tab") String tab,
                                                        @Field("limit") int limit);

    /**
     * Takes no arguments and returns FaceSignInfo. It sits in the user/face_detection group with
     * updateFaceImage and verifyLoginFace, but the interface itself enforces no order among these
     * three calls.
     */
    @GET("https://api.example/user/face_detection/sign")
    ApiCall<ApiResponse<FaceSignInfo>> getFaceSignInfo();


    /**
     * 发布评论
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/add_comments.php")
    ApiCall<ApiResponse<CallSettingResult>> addBlogComment(@Field("blogid") String blogid,
                                                        @Field("replyto_id") String replytoId,
                                                        @Field("content") String content);


    /**
     * getClubActiveUsers takes the same room id and returns the same List of MsgUserInfo. Only the
     * endpoint distinguishes the full member list from the active-user list.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/get_member_list.php")
    ApiCall<ApiResponse<List<MsgUserInfo>>> getClubMembers(@Field("roomid") String roomid
    );

    /**
     * 动态列表
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs.php")
    ApiCall<ApiResponse<DynamicResult>> getDynamicBlogs(@Field("tab") String tab,
                                                     @Field("offset") int offset,
                                                     @Field("limit") int limit);


    /**
     * 解除拉黑
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/unblock.php")
    ApiCall<ApiResponse<CallSettingResult>> unblockUser(@Field("userid") String userid);

    /**
     * 创建群
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/create_club.php")
    ApiCall<ApiResponse<ClubCreateInfo>> createClub(@Field("room_name") String roomName
    );


    /**
     * 获取动态详情
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/detail.php")
    ApiCall<ApiResponse<DynamicDetailModel>> getBlogDetail(@Field("blogid") String blogId);

    /**
     * 获取动态 banner
     */
    @GET("https://api.example/nearby/blogs/blogs_banner")
    ApiCall<ApiResponse<List<BlogBannerInfo>>> getBlogBanners();


    /**
     * 修改群公告
     */
    @Multipart
    @POST("https://api.example/nearby/club/update_notice.php")
    ApiCall<ApiResponse<CallSettingResult>> updateClubNoticeText(
        @Part("roomid") RequestBody roomid,
        @Part("title") RequestBody title,
        @Part("descript") RequestBody discript);


    /**
     * 实名认证
     *
     * @param name     名字
     * @param idNumber 证件号码
     */
    @Multipart
    @POST("https://api.example/nearby/live/realnameauth.php")
    ApiCall<ApiResponse<CallSettingResult>> submitRealNameAuth(
        @Part("truename") RequestBody name,
        @Part("idnumber") RequestBody idNumber,
        @Part MultipartBody.Part cover,
        @Part MultipartBody.Part name_img
    );

    /**
     * 获取广告
     */
    @GET("https://api.example/nearby/fullscreen.php")
    ApiCall<ApiResponse<WebAdInfo>> getFullscreenAd();


    /**
     * 解冻用户
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/unfreeze_user.php")
    ApiCall<ApiResponse<CallSettingResult>> unfreezeUser(@Field("userid") String userid);




    /**
     * Sends the same userid, scene and roomid as freezeUserAction, plus a signature under the key
     * s that the caller must compute. freezeUserAction has no signature field, and unfreezeUser
     * sends only the user id, so the freeze and unfreeze endpoints do not take matching arguments.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/freeze_user.php")
    ApiCall<ApiResponse<CallSettingResult>> freezeUser(@Field("userid") String userid,
                                                    @Field("scene") int scene,
                                                    @Field("roomid") String roomid,
                                                    @Field("s") String sign
    );


    /**
     * 直播间排行
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/roomrank.php")
    ApiCall<ApiResponse<LiveRankResult>> getRoomRank(@Field("type") String type,
                                                  @Field("offset") int offset,
                                                  @Field("limit") int limit,
                                                  @Field("stream_id") String stream_id,
                                                  @Field("userid") String current_room_uid,
                                                  @Field("isroom") int isRoom
    );

    /**
     * 获取群用户
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/active_users.php")
    ApiCall<ApiResponse<List<MsgUserInfo>>> getClubActiveUsers(@Field("roomid") String roomid);


    /**
     * 获取直播间安全员
     */
    @GET("https://api.example/nearby/securitystaff.php")
    ApiCall<ApiResponse<LiveRankResult>> getSecurityStaff();


    /**
     * 恢复操作
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/unfreeze_action.php")
    ApiCall<ApiResponse<CallSettingResult>> unfreezeAction(@Field("userid") String userid, @Field("roomid") String roomid);

    /**
     * Returns a ClubInfo for one room. This is a different model from the ClubSessionData,
     * ClubInitInfo and ClubNoticeInfo that the other per-room club calls return for the same room
     * id.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/get_club_info.php")
    ApiCall<ApiResponse<ClubInfo>> getClubInfo(@Field("roomid") String roomid);

    /**
     * 取消邀请
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/cancel_ask")
    ApiCall<ApiResponse<CallSettingResult>> cancelClubAsk(@Field("roomid") String roomid, @Field("connect_type") String type);


}
