/*
 * Retrofit interface for the audio and video call endpoints: starting and verifying a call
 * session, fetching a call-record token, reporting and cloning call records, joining audio or
 * video, and uploading recorded video. Each method returns an RxJava Observable of ApiResponse, so
 * a request goes out only when subscribed. Form methods send string fields, while upload methods
 * take multipart bodies the caller builds.
 */
package app.api;

import io.reactivex.Observable;

import com.dalretec.modellib.data.model.AvCallEndResult;
import com.dalretec.modellib.data.model.JoinInfo;

import retrofit2.http.Url;
import retrofit2.http.Multipart;
import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.Part;

import java.util.Map;

import net.ApiResponse;
import net.CallSettingResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface VideoApi {

    /**
     * The caller and called ids, channel, stream type and sign travel as form fields, and a null
     * field is left out of the body.
     */
    @POST("https://api.example/video/session.php")
    @FormUrlEncoded
    Observable<ApiResponse<JoinInfo>> startSession(
            @Field("caller_userid") String callerUserId,
            @Field("called_userid") String calledUserId,
            @Field("channelid") String channelId,
            @Field("streamtype") String streamType,
            @Field("sign") String sign);

    /**
     * GET with uid as a query parameter, and the data comes back as a raw Map, so callers read its
     * entries without a typed model.
     */
    @GET("https://api.example/video/cdr/get_token")
    Observable<ApiResponse<Map>> getCdrToken(@Query("uid") String uid);

    /**
     * Every value, including talk time and the hang-up flag, is passed as a String, so callers
     * format numbers themselves before calling.
     */
    @POST("https://api.example/video/cdr.php")
    @FormUrlEncoded
    Observable<ApiResponse<CallSettingResult>> reportCdr(
            @Field("called_userid") String calledUserId,
            @Field("caller_userid") String callerUserId,
            @Field("channelid") String channelId,
            @Field("status") String status,
            @Field("type") String type,
            @Field("hang_up") String hangUp,
            @Field("talk_time") String talkTime,
            @Field("hang_up_user") String hangUserId,
            @Field("sign") String sign);

    /**
     * Takes the same fields as startSession but posts them to the verify path, and
     * verifyCdrSessionWithCid posts to this same path with an extra cid field.
     */
    @POST("https://api.example/video/session/cdr_verify.php")
    @FormUrlEncoded
    Observable<ApiResponse<JoinInfo>> verifyCdrSession(
            @Field("caller_userid") String callerUserId,
            @Field("called_userid") String calledUserId,
            @Field("channelid") String channelId,
            @Field("streamtype") String streamType,
            @Field("sign") String sign);

    @POST("https://api.example/video/joinaudio.php")
    @FormUrlEncoded
    Observable<ApiResponse<JoinInfo>> joinAudio(@Field("userid") String userId);

    @POST("https://api.example/video/join.php")
    @FormUrlEncoded
    Observable<ApiResponse<JoinInfo>> joinVideo(@Field("userid") String userId);

    /**
     * The caller builds the MultipartBody.Part, including its part name and file name, since no
     * name is given here.
     */
    @POST("https://api.example/video/videoverify.php")
    @Multipart
    Observable<ApiResponse<CallSettingResult>> verifyVideo(@Part MultipartBody.Part video);

    @POST
    @Multipart
    Observable<ApiResponse<CallSettingResult>> uploadVideoFile(@Url String url,
                                                           @Part MultipartBody.Part video,
                                                           @Part("channelid") RequestBody channelId,
                                                           @Part("streamsid") RequestBody streamsId,
                                                           @Part("club_roomid") RequestBody clubRoomId,
                                                           @Part("s") RequestBody s);

    @POST("https://api.example/video/cdr/talk_clone.php")
    @FormUrlEncoded
    Observable<ApiResponse<AvCallEndResult>> cloneTalkCdr(@Field("called_userid") String calledUserId,
                                                      @Field("caller_userid") String callerUserId,
                                                      @Field("cdr_id") String cdr_id,
                                                      @Field("start_call_time") String start_call_time,
                                                      @Field("call_times") String call_times);

    @POST("https://api.example/video/session/cdr_verify.php")
    @FormUrlEncoded
    Observable<ApiResponse<JoinInfo>> verifyCdrSessionWithCid(
            @Field("caller_userid") String callerUserId,
            @Field("called_userid") String calledUserId,
            @Field("channelid") String channelId,
            @Field("streamtype") String streamType,
            @Field("sign") String sign,
            @Field("cid") String cid);
}
