/*
 * Declares a Retrofit service in which each method describes one HTTP call to a fixed absolute
 * URL, which overrides any base URL. The one exception is fetchUrl, which takes its whole address
 * from the caller. Calls are form-encoded POSTs built from @Field values, GETs built from @Query
 * values, or multipart POSTs carrying file parts the caller has already built. Every method
 * returns a cold RxJava stream: no request is made until a subscriber attaches, and each new
 * subscription sends the request again. Most replies are decoded into ApiResponse wrapping a model
 * type, and several methods post to one shared URL with different field sets or result types.
 */
package app.api;

import io.reactivex.Observable;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.CallRecordEntity;
import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.FullLanguge;
import com.dalretec.modellib.data.model.GuardCondition;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MPhotoList;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.NoticeTask;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.RedPacketDetailResult;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.RedpacketMoney;
import com.dalretec.modellib.data.model.UserExtInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserRecentInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.msg.RandomBoxCheckInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import net.ApiResponse;
import net.CallSettingResult;

/**
 * Retrofit builds the implementation at runtime from these annotations, and the interface itself
 * holds no state.
 */
public interface UserApi {

    /**
     * Every argument is posted under the annotated field name. gender is a primitive int, so it is
     * always present; null String arguments are left out of the form body rather than sent empty.
     * The sign value is only forwarded here, not computed.
     */
    @POST("https://api.example/user/openid_login.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> loginByOpenId(@Field("type") String type,
                                                 @Field("openid") String openid,
                                                 @Field("unionid") String unionid,
                                                 @Field("name") String name,
                                                 @Field("gender") int gender,
                                                 @Field("iconurl") String iconurl,
                                                 @Field("devicetoken") String devicetoken,
                                                 @Field("device") String device,
                                                 @Field("sign") String sign);

    /**
     * Sends a login token instead of credentials and decodes into the same LoginInfo type as the
     * other login methods.
     */
    @POST("https://api.example/user/quicklogin.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> quickLogin(@Field("logintoken") String loginToken,
                                              @Field("devicetoken") String deviceToken,
                                              @Field("device") String device,
                                              @Field("sign") String sign);

    /**
     * Takes both areacode with mobile and userid, so a caller can pass null for an identifier it
     * lacks and that field is dropped from the form. encrypt travels as its own field beside sign,
     * and neither is derived here.
     */
    @POST("https://api.example/user/login.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> login(@Field("areacode") String areacode,
                                         @Field("mobile") String mobile,
                                         @Field("userid") String userid,
                                         @Field("password") String password,
                                         @Field("devicetoken") String deviceToken,
                                         @Field("device") String device,
                                         @Field("sign") String sign,
                                         @Field("encrypt") String encrypt);

    /**
     * The Java parameter mobilecode is posted under the name verifycode. Renaming the parameter
     * changes nothing on the wire; changing the annotation string does.
     */
    @POST("https://api.example/user/login/codelogin.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> loginByCode(@Field("areacode") String areacode,
                                               @Field("mobile") String mobile,
                                               @Field("verifycode") String mobilecode,
                                               @Field("devicetoken") String deviceToken,
                                               @Field("device") String device,
                                               @Field("sign") String sign,
                                               @Field("encrypt") String encrypt);

    /**
     * type is a primitive int, so it always appears in the form, even as 0. The reply is a
     * CallSettingResult rather than LoginInfo.
     */
    @POST("https://api.example/user/verifycode.php")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> getVerifyCode(@Field("type") int type,
                                                         @Field("areacode") String areacode,
                                                         @Field("mobile") String mobile,
                                                         @Field("udid") String udid,
                                                         @Field("sign") String sign,
                                                         @Field("encrypt") String encrypt);

    /**
     * Unlike login and loginByCode there is no device field here, so devicetoken is the only
     * device value posted.
     */
    @POST("https://api.example/user/register.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> register(@Field("areacode") String areacode,
                                            @Field("mobile") String mobile,
                                            @Field("verifycode") String mobilecode,
                                            @Field("devicetoken") String deviceToken,
                                            @Field("password") String password,
                                            @Field("sign") String sign,
                                            @Field("encrypt") String encrypt);

    /**
     * The new password is posted once under passwd_one, and no second confirmation field is sent.
     * Any match check therefore has to happen before this call.
     */
    @POST("https://api.example/user/dating_login/reset_passwd.php")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> resetPassword(@Field("areacode") String areacode,
                                                         @Field("mobile") String mobile,
                                                         @Field("verifycode") String mobilecode,
                                                         @Field("passwd_one") String password,
                                                         @Field("sign") String sign,
                                                         @Field("encrypt") String encrypt);

    /**
     * Posts to the same URL as getUserInfoDetailed but with only the two identifier fields;
     * passing null for one of them omits it.
     */
    @POST("https://api.example/user/viewinfo.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserInfo>> getUserInfo(@Field("userid") String userid,
                                              @Field("username") String username);

    /**
     * 获取用户信息
     * @param from 来源
     */
    @POST("https://api.example/user/viewinfo.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserInfo>> getUserInfoDetailed(@Field("userid") String userid,
                                                      @Field("username") String username,
                                                      @Field("roomid") String roomId,
                                                      @Field("club_roomid") String club_roomid,
                                                      @Field("refer") String from);

    /**
     * gender is a boxed Integer here, unlike the int in loginByOpenId, so null omits it and a
     * caller can post only some fields. For example, updateProfile(name, null, null, null, null,
     * token, null) posts just nickname and devicetoken.
     */
    @POST("https://api.example/user/update.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserUpdateResp>> updateProfile(@Field("nickname") String nickname,
                                                      @Field("birthday") String birthday,
                                                      @Field("gender") Integer sex,
                                                      @Field("signtext") String signtext,
                                                      @Field("iconurl") String iconurl,
                                                      @Field("devicetoken") String deviceToken,
                                                      @Field("invite") String invite);

    /**
     * Same URL and fields as updateProfile plus nickname_status, whose value is passed through as
     * a string without interpretation here.
     */
    @POST("https://api.example/user/update.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserUpdateResp>> updateProfileWithNickname(@Field("nickname") String nickname,
                                                                  @Field("birthday") String birthday,
                                                                  @Field("gender") Integer sex,
                                                                  @Field("signtext") String signtext,
                                                                  @Field("iconurl") String iconurl,
                                                                  @Field("devicetoken") String deviceToken,
                                                                  @Field("invite") String invite,
                                                                  @Field("nickname_status") String status);

    /**
     * Posts only the two media URL fields to the same update URL, so nickname, gender and the
     * other profile fields are absent from this request.
     */
    @POST("https://api.example/user/update.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserUpdateResp>> updateMediaUrls(@Field("video_pictures_url") String videoPictureUrl,
                                                        @Field("image_video_url") String imageVideoUrl);

    /**
     * The caller must build the MultipartBody.Part, including its form name and filename, because
     * this method adds only the multipart envelope. The reply is decoded into a plain string map
     * rather than a model.
     */
    @POST("https://api.example/user/upload.php")
    @Multipart
    Observable<ApiResponse<Map<String, String>>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 上传错误日志
     */
    @POST("https://api.example/user/upload/err_log.php")
    @Multipart
    Observable<ApiResponse<CallSettingResult>> uploadErrorLog(@Part MultipartBody.Part... logfiles);


    /**
     * Names only the called user; unlike reportCallNoIncome, no caller_userid field is posted.
     * channelid and timestamp travel as strings.
     */
    @POST("https://api.example/video/session/send_notice.php")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> sendCallNotice(@Field("called_userid") String called_userid,
                                                          @Field("channelid") String channelid,
                                                          @Field("timestamp") String timestamp,
                                                          @Field("sign") String sign);

    /**
     * Names both sides of the call plus the channel, with the same timestamp and sign fields as
     * sendCallNotice.
     */
    @POST("https://api.example/video/session/call_no_income.php")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> reportCallNoIncome(@Field("caller_userid") String caller_userid,
                                                              @Field("called_userid") String called_userid,
                                                              @Field("channelid") String channelid,
                                                              @Field("timestamp") String timestamp,
                                                              @Field("sign") String sign);

    /**
     * The Java parameter packetnum is posted as num, and goldnum is a String, so any numeric
     * formatting happens in the caller. Unlike getRedPacket and openRedPacket, no timestamp or
     * sign is sent.
     */
    @POST("https://api.example/user/putpackets.php")
    @FormUrlEncoded
    Observable<ApiResponse<RedPacketInfo>> putRedPacket(@Field("roomid") String roomid,
                                                    @Field("goldnum") String goldnum,
                                                    @Field("num") String packetnum,
                                                    @Field("remark") String remark);

    /**
     * timestamp is a long here but a String in getRedPacketDetails. Form encoding turns both into
     * decimal text, so 42L and "42" produce the same body.
     */
    @POST("https://api.example/user/getredpacket.php")
    @FormUrlEncoded
    Observable<ApiResponse<RedpacketMoney>> getRedPacket(@Field("redpacket_id") String redpacketid,
                                                     @Field("timestamp") long timestamp,
                                                     @Field("sign") String sign);

    /**
     * Posts the same fields as getRedPacket plus scene, to its own URL, and returns the same
     * RedpacketMoney type.
     */
    @POST("https://api.example/user/getredpacket/openpacket.php")
    @FormUrlEncoded
    Observable<ApiResponse<RedpacketMoney>> openRedPacket(@Field("redpacket_id") String redpacketid,
                                                      @Field("timestamp") long timestamp,
                                                      @Field("sign") String sign,
                                                      @Field("scene") String scene);

    /**
     * Returns RedPacketDetailResult rather than RedpacketMoney; the two model names differ in
     * capitalisation, which matters when importing them.
     */
    @POST("https://api.example/user/getredpacket/getpacketdetails.php")
    @FormUrlEncoded
    Observable<ApiResponse<RedPacketDetailResult>> getRedPacketDetails(@Field("redpacket_id") String redpacketId,
                                                                   @Field("timestamp") String timestamp,
                                                                   @Field("sign") String sign);

    /**
     * Shares its URL with getFollowList. This variant also posts tab and scene and decodes each
     * list entry as Friend. offset and limit are strings, so any paging arithmetic is done before
     * the call.
     */
    @POST("https://api.example/user/followlist/json.php")
    @FormUrlEncoded
    Observable<ApiResponse<List<Friend>>> getFriends(@Field("tab") String tab,
                                                 @Field("offset") String offset,
                                                 @Field("scene") String scene,
                                                 @Field("limit") String limit);

    /**
     * Omits tab and scene and decodes entries from the same URL as MsgUserInfo instead of Friend.
     * Both model types must therefore fit the item shape the server returns.
     */
    @POST("https://api.example/user/followlist/json.php")
    @FormUrlEncoded
    Observable<ApiResponse<List<MsgUserInfo>>> getFollowList(@Field("offset") String offset,
                                                         @Field("limit") String limit);

    /**
     * A GET whose only input is the userid query parameter; a null userId drops the parameter
     * entirely.
     */
    @GET("https://api.example/user/addfollow.php")
    Observable<ApiResponse<CallSettingResult>> addFollow(@Query("userid") String userId);

    /**
     * Takes string offset and limit like getFollowList and returns UserRecentInfo entries.
     */
    @POST("https://api.example/user/qingmi")
    @FormUrlEncoded
    Observable<ApiResponse<List<UserRecentInfo>>> getQingmiList(@Field("offset") String offset,
                                                            @Field("limit") String limit);

    /**
     * Mirrors addFollow, with the same single userid query parameter and the same result type.
     */
    @GET("https://api.example/user/delfollow.php")
    Observable<ApiResponse<CallSettingResult>> removeFollow(@Query("userid") String userId);

    /**
     * Posts only scene, with no paging fields, to a list URL separate from getFriends, yet decodes
     * into the same Friend type.
     */
    @POST("https://api.example/user/followlist/viewlist")
    @FormUrlEncoded
    Observable<ApiResponse<List<Friend>>> getFriendsByScene(@Field("scene") String scene);

    /**
     * supei_id goes in the query string, and the FastCheckResult type is shared with
     * getNewFastIndex.
     */
    @GET("https://api.example/user/supei/supei.php")
    Observable<ApiResponse<FastCheckResult>> getFastCheckResult(@Query("supei_id") String supei_id);

    /**
     * roomid, cmd and supei_id all go in the query string of a GET; any null value is dropped
     * rather than sent empty.
     */
    @GET("https://api.example/user/supei/start_supei.php")
    Observable<ApiResponse<FastVideoStartInfo>> startFastVideo(@Query("roomid") String roomId,
                                                           @Query("cmd") String cmd,
                                                           @Query("supei_id") String supei_id);

    /**
     * Form-posts roomid, cmd and deal and decodes a plain string map instead of a model.
     */
    @POST("https://api.example/user/supei/deal_supei")
    @FormUrlEncoded
    Observable<ApiResponse<Map<String, String>>> dealFastVideo(@Field("roomid") String roomId,
                                                           @Field("cmd") String cmd,
                                                           @Field("deal") String deal);

    /**
     * Posts the same roomid and cmd fields as dealFastVideo, with quit in place of deal, and
     * decodes a CallSettingResult.
     */
    @POST("https://api.example/user/supei/quit_supei.php")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> quitFastVideo(@Field("roomid") String roomId,
                                                         @Field("cmd") String cmd,
                                                         @Field("quit") String quit);

    /**
     * Takes no parameters, and the payload is decoded as a bare String inside ApiResponse, so any
     * structure within it has to be parsed by the caller.
     */
    @GET("https://api.example/video/cdr/get_touzi")
    Observable<ApiResponse<String>> getTouziInfo();

    /**
     * Also returns a bare String payload and takes no arguments.
     */
    @GET("https://api.example/user/viewinfo/fishing_token")
    Observable<ApiResponse<String>> getFishingToken();

    /**
     * A GET with no arguments whose reply is decoded into UserExtInfo.
     */
    @GET("https://api.example/user/viewinfo/menu_extension")
    Observable<ApiResponse<UserExtInfo>> getUserExtInfo();

    /**
     * Takes no arguments and reuses FastCheckResult from getFastCheckResult.
     */
    @GET("https://api.example/user/supei/get_new_index")
    Observable<ApiResponse<FastCheckResult>> getNewFastIndex();

    /**
     * scene is the only query value and is omitted when null.
     */
    @GET("https://api.example/user/supei/supei_index_text")
    Observable<ApiResponse<FastTextBean>> getFastIndexText(@Query("scene") String scene);

    /**
     * position is a primitive int, so pos always appears in the query, even as 0.
     */
    @GET("https://api.example/user/banner.php")
    Observable<ApiResponse<BannerInfo>> getBanner(@Query("pos") int position);

    @GET
    io.reactivex.Single<CallSettingResult> fetchUrl(@Url String url);

    /**
     * A single-part multipart upload like uploadFile, but to a separate URL; the caller builds the
     * part.
     */
    @POST("https://api.example/user/accost/update_video.php")
    @Multipart
    Observable<ApiResponse<Map<String, String>>> uploadAccostVideo(@Part MultipartBody.Part file);

    /**
     * filesize is a primitive long, so it is always posted; null content, mediatype or url values
     * are dropped from the form.
     */
    @POST("https://api.example/user/accost/sayhello_add.php")
    @FormUrlEncoded
    Observable<ApiResponse<Map<String, String>>> addSayHello(@Field("content") String content,
                                                         @Field("mediatype") String mediatype,
                                                         @Field("filesize") long filesize,
                                                         @Field("url") String url);

    /**
     * mediatype is the only filter, and the reply is a list of FullLanguge, spelt as declared.
     */
    @POST("https://api.example/user/accost/sayhello_list.php")
    @FormUrlEncoded
    Observable<ApiResponse<List<FullLanguge>>> getSayHelloList(@Field("mediatype") String mediatype);

    /**
     * Deletes by id, which is passed as a string form field.
     */
    @POST("https://api.example/user/accost/sayhello_delete.php")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> deleteSayHello(@Field("id") String id);

    /**
     * Posts the same single id field as deleteSayHello, to a different URL.
     */
    @POST("https://api.example/user/accost/read_save.php")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> markSayHelloRead(@Field("id") String id);

    /**
     * A GET that takes the target userid as a query parameter and decodes a GuardCondition.
     */
    @GET("https://api.example/user/guardquery.php")
    Observable<ApiResponse<GuardCondition>> getGuardCondition(@Query("userid") String userid);

    /**
     * The image travels as a String form field, not a multipart part, so the caller must turn it
     * into text before posting.
     */
    @POST("https://api.example/user/face_detection/analyze")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> analyzeFace(@Field("image") String image);

    /**
     * gender is a String here, not an int, and is dropped from the query when null.
     */
    @GET("https://api.example/user/register/rand_nickname")
    Observable<ApiResponse<Map<String, String>>> getRandomNickname(@Query("gender") String gender);

    /**
     * checkBoxOpen and openBox post the same boxid field to different URLs. This one decodes
     * RandomBoxCheckInfo, which is imported from the msg package rather than the main model
     * package.
     */
    @POST("https://api.example/user/box/boxIsOpen")
    @FormUrlEncoded
    Observable<ApiResponse<RandomBoxCheckInfo>> checkBoxOpen(@Field("boxid") String boxId);

    /**
     * Posts the same boxid form field as checkBoxOpen and decodes into RandomBoxPrizeResult.
     */
    @POST("https://api.example/user/box/openBoxApi")
    @FormUrlEncoded
    Observable<ApiResponse<RandomBoxPrizeResult>> openBox(@Field("boxid") String boxId);

    /**
     * The whole album is sent as one string field, all_album, so the caller serialises the full
     * list before posting.
     */
    @POST("https://api.example/user/dating_album_photo/set.php")
    @FormUrlEncoded
    Observable<ApiResponse<MPhotoList>> setAlbumPhotos(@Field("all_album") String all_album);

    @Multipart
    @POST("https://api.example/user/dating_upload.php")
    Observable<ApiResponse<Map<String, String>>> uploadDatingFile(@Part MultipartBody.Part file);

    /**
     * Removes one entry by userid, posted as a form field, and decodes a CallSettingResult.
     */
    @POST("https://api.example/user/qingmi/delete")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> deleteQingmi(@Field("userid") String userid);

    // 上传图片或视频
    @POST("https://api.example/user/upload/image_video.php")
    @Multipart
    Observable<ApiResponse<Map<String, String>>> uploadImageVideo(@Part MultipartBody.Part file);

    // 获取通话记录列表
    @POST("https://api.example/user/user_call_log/get_call")
    @FormUrlEncoded
    Observable<ApiResponse<List<CallRecordEntity>>> getCallRecords(@Field("start_time") String startTime,
                                                               @Field("classify") String classify);

    /**
     * A GET with no arguments that decodes a single NoticeTask, from a URL under the same path
     * prefix as getCallRecords.
     */
    @GET("https://api.example/user/user_call_log/notice_task")
    Observable<ApiResponse<NoticeTask>> getNoticeTask();
}
