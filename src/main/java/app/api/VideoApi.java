package app.api;

import OyrnTI4D1.dSN1_2;

import com.dalretec.modellib.data.model.AvCallEndResult;
import com.dalretec.modellib.data.model.JoinInfo;

import ggE52kKva.GU1FK_2;
import ggE52kKva.LCOs9OGrB_2;
import ggE52kKva.YT1y;
import ggE52kKva.eJI74vUH_2;
import ggE52kKva.gYltQ_2;
import ggE52kKva.mSgHe_2;
import ggE52kKva.nzHg_2;
import ggE52kKva.yiS4yg_2;

import java.util.Map;

import net.ApiResponse;
import net.CallSettingResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface VideoApi {

    /**
     * Shares its five fields with verifyCdrSession. sign is sent alongside the user, channel and
     * stream values.
     */
    @eJI74vUH_2("https://api.example/video/session.php")
    @gYltQ_2
    dSN1_2<ApiResponse<JoinInfo>> startSession(
            @nzHg_2("caller_userid") String callerUserId,
            @nzHg_2("called_userid") String calledUserId,
            @nzHg_2("channelid") String channelId,
            @nzHg_2("streamtype") String streamType,
            @nzHg_2("sign") String sign);

    /**
     * The data is a raw Map, so its keys and value types are not checked when compiled.
     */
    @mSgHe_2("https://api.example/video/cdr/get_token")
    dSN1_2<ApiResponse<Map>> getCdrToken(@YT1y("uid") String uid);

    /**
     * called_userid comes before caller_userid here, the reverse of startSession. Arguments are
     * positional strings, so a swap still compiles but reports the call with the two roles
     * inverted.
     */
    @eJI74vUH_2("https://api.example/video/cdr.php")
    @gYltQ_2
    dSN1_2<ApiResponse<CallSettingResult>> reportCdr(
            @nzHg_2("called_userid") String calledUserId,
            @nzHg_2("caller_userid") String callerUserId,
            @nzHg_2("channelid") String channelId,
            @nzHg_2("status") String status,
            @nzHg_2("type") String type,
            @nzHg_2("hang_up") String hangUp,
            @nzHg_2("talk_time") String talkTime,
            @nzHg_2("hang_up_user") String hangUserId,
            @nzHg_2("sign") String sign);

    /**
     * Same address as verifyCdrSessionWithCid, which differs only in adding cid.
     */
    @eJI74vUH_2("https://api.example/video/session/cdr_verify.php")
    @gYltQ_2
    dSN1_2<ApiResponse<JoinInfo>> verifyCdrSession(
            @nzHg_2("caller_userid") String callerUserId,
            @nzHg_2("called_userid") String calledUserId,
            @nzHg_2("channelid") String channelId,
            @nzHg_2("streamtype") String streamType,
            @nzHg_2("sign") String sign);

    @eJI74vUH_2("https://api.example/video/joinaudio.php")
    @gYltQ_2
    dSN1_2<ApiResponse<JoinInfo>> joinAudio(@nzHg_2("userid") String userId);

    @eJI74vUH_2("https://api.example/video/join.php")
    @gYltQ_2
    dSN1_2<ApiResponse<JoinInfo>> joinVideo(@nzHg_2("userid") String userId);

    /**
     * The video part carries no name in its annotation, unlike the named text fields of
     * uploadVideoFile.
     */
    @eJI74vUH_2("https://api.example/video/videoverify.php")
    @LCOs9OGrB_2
    dSN1_2<ApiResponse<CallSettingResult>> verifyVideo(@yiS4yg_2 MultipartBody.Part video);

    /**
     * The address comes from the url argument. Each text field is a RequestBody, so callers wrap
     * every string before the call.
     */
    @eJI74vUH_2
    @LCOs9OGrB_2
    dSN1_2<ApiResponse<CallSettingResult>> uploadVideoFile(@GU1FK_2 String url,
                                                           @yiS4yg_2 MultipartBody.Part video,
                                                           @yiS4yg_2("channelid") RequestBody channelId,
                                                           @yiS4yg_2("streamsid") RequestBody streamsId,
                                                           @yiS4yg_2("club_roomid") RequestBody clubRoomId,
                                                           @yiS4yg_2("s") RequestBody s);

    /**
     * Takes called before caller, like reportCdr. Both time values are strings, so their format is
     * the caller's responsibility.
     */
    @eJI74vUH_2("https://api.example/video/cdr/talk_clone.php")
    @gYltQ_2
    dSN1_2<ApiResponse<AvCallEndResult>> cloneTalkCdr(@nzHg_2("called_userid") String calledUserId,
                                                      @nzHg_2("caller_userid") String callerUserId,
                                                      @nzHg_2("cdr_id") String cdr_id,
                                                      @nzHg_2("start_call_time") String start_call_time,
                                                      @nzHg_2("call_times") String call_times);

    @eJI74vUH_2("https://api.example/video/session/cdr_verify.php")
    @gYltQ_2
    dSN1_2<ApiResponse<JoinInfo>> verifyCdrSessionWithCid(
            @nzHg_2("caller_userid") String callerUserId,
            @nzHg_2("called_userid") String calledUserId,
            @nzHg_2("channelid") String channelId,
            @nzHg_2("streamtype") String streamType,
            @nzHg_2("sign") String sign,
            @nzHg_2("cid") String cid);
}
