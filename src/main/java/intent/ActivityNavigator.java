/*
 * Collects static helpers that each build an explicit Intent for one screen, attach the extras
 * that screen reads, add launch flags where needed and start it from the caller's Context,
 * Activity or Fragment. Most methods are independent one-shot launches; a few thin variants
 * delegate to a fuller method with default arguments, such as openBrowserSimple to openBrowser,
 * openVideoRecordNoAuth to openVideoRecord, or the share defaults passing a null app id.
 * openRealVerify, openFastVideoInvite and openPictureSelector also read shared state: the current
 * user from UserManager, the front activity from ActivityHolder, call state from AVChatProfile and
 * CallConstant, and a saved media selection in PropertiesUtil.
 */
package intent;

import app.sdk.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.blogs.BlogDetailActivity;
import cn.pelletec.chat.module.blogs.BlogVideoPreviewActivity;
import cn.pelletec.chat.module.club.activity.ClubApplyListActivity;
import cn.pelletec.chat.module.club.activity.ClubAvActivity;
import cn.pelletec.chat.module.club.activity.ClubAvPublicActivity;
import cn.pelletec.chat.module.club.activity.ClubCreateActivity;
import cn.pelletec.chat.module.club.activity.ClubInfoActivity;
import cn.pelletec.chat.module.club.activity.ClubInviteActivity;
import cn.pelletec.chat.module.club.activity.ClubListActivity;
import cn.pelletec.chat.module.club.activity.ClubMemberRemoveActivity;
import cn.pelletec.chat.module.club.activity.ClubTextEditActivity;
import cn.pelletec.chat.module.dynamic.PostImgDynamicActivity;
import cn.pelletec.chat.module.face.RealVerifyAct;
import cn.pelletec.chat.module.fastav.FastVideoActivity;
import cn.pelletec.chat.module.home.FriendDetailsActivity;
import cn.pelletec.chat.module.home.FriendVideoActivity;
import cn.pelletec.chat.module.home.SearchActivity;
import cn.pelletec.chat.module.live.activity.NameAuthActivity;
import cn.pelletec.chat.module.login.CompleteInfoActivity;
import cn.pelletec.chat.module.login.LoginPhoneActivity;
import cn.pelletec.chat.module.login.RedPacketDetailActivity;
import cn.pelletec.chat.module.login.TPLoginActivity;
import cn.pelletec.chat.module.mine.AboutActivity;
import cn.pelletec.chat.module.mine.FeedbackActivity;
import cn.pelletec.chat.module.mine.ImageVideoActivity;
import cn.pelletec.chat.module.mine.NotifySettingActivity;
import cn.pelletec.chat.module.mine.SettingsActivity;
import cn.pelletec.chat.module.mine.TeenagerModeCloseActivity;
import cn.pelletec.chat.module.mine.recordvideo.VideoAuthPlayActivity;
import cn.pelletec.chat.module.mine.recordvideo.VideoRecordActivity;
import cn.pelletec.chat.thirdparty.qq.QQActionActivity;
import cn.pelletec.chat.thirdparty.wx.ShareInfo;
import cn.pelletec.chat.thirdparty.wx.WXActionActivity;
import cn.pelletec.chat.ui.activity.CoinChargeSsActivity;
import cn.pelletec.chat.ui.activity.EditMainActivity;
import cn.pelletec.chat.ui.activity.PriceItemActivity;
import cn.pelletec.chat.ui.activity.PriceSettingActivity;
import cn.pelletec.chat.ui.activity.RandomBoxActivity;
import cn.pelletec.chat.ui.activity.RandomBoxPrizeActivity;
import cn.pelletec.chat.web.BrowserActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.rabbit.CallConstant;
import com.netease.nim.uikit.rabbit.common_words.UsefulLanguageActivity;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.web.GoBackCustomAction;
import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.apppublicmodule.module.mine.SelectChargeWayActivity;
import com.dalretec.apppublicmodule.thirdparty.wx.WXPayEntryActivity;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.WxpayArgs;

import java.util.ArrayList;

import lifecycle.ActivityHolder;

import util.PictureLauncher;
import utils.JsonUtils;

import utils.ToastUtil;

import api.UserManager;

/**
 * Final and made only of static methods with no fields, so no call depends on an earlier one.
 */
@SuppressWarnings("deprecation")
public final class ActivityNavigator {

    /**
     * Opens the verification screen only when a current user exists and its verification field is
     * exactly 0; a null user or any other value falls through to a fixed toast instead of a
     * launch.
     */
    public static void openRealVerify(@NonNull Context context) {
        UserInfo userInfo = UserManager.getCurrentUser();
        if (userInfo != null && userInfo.realmGet$is_real_verifty() == 0) {
            Intent intent = new Intent(context, RealVerifyAct.class);
            context.startActivity(intent);
            return;
        }
        ToastUtil.show("您已申请过认证");
    }

    public static void openNameAuth(@NonNull Context context) {
        Intent intent = new Intent(context, NameAuthActivity.class);
        context.startActivity(intent);
    }

    public static void openEditMain(@NonNull Context context) {
        Intent intent = new Intent(context, EditMainActivity.class);
        context.startActivity(intent);
    }

    public static void openRedPacketDetail(@NonNull Context ctx, @NonNull String data) {
        Intent intent = new Intent(ctx, RedPacketDetailActivity.class);
        intent.putExtra("data", data);
        ctx.startActivity(intent);
    }

    /**
     * Starts the fast video screen for a known room with other_accepted fixed to false and
     * accepted_state chosen by the caller, unlike openFastVideoInvite, which fixes accepted_state
     * to "1". NEW_TASK lets a non-Activity context start it, and SINGLE_TOP hands the intent to an
     * instance already on top instead of stacking a second one.
     */
    public static void openFastVideoCall(@NonNull Context ctx, @NonNull String data, @NonNull String accepted_state) {
        Intent intent = new Intent(ctx, FastVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("other_accepted", false);
        intent.putExtra("accepted_state", accepted_state);
        intent.putExtra("room_id", data);
        ctx.startActivity(intent);
    }

    /**
     * NEW_TASK plus CLEAR_TOP brings an existing MainActivity forward and finishes every activity
     * above it in that task, so going home does not leave the previous screens underneath.
     */
    public static void openMain(@NonNull Context ctx) {
        Intent openHomeIntent = new Intent(ctx, MainActivity.class);
        openHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(openHomeIntent);
    }

    /**
     * Hands the url to whichever app handles ACTION_VIEW for it; there is no try/catch here, so a
     * url that no app can handle makes startActivity throw ActivityNotFoundException to the
     * caller.
     */
    public static void openUrl(@NonNull Context ctx, @NonNull String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ctx.startActivity(intent);
    }

    public static void openLoginPhone(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, LoginPhoneActivity.class));
    }

    /**
     * A FastVideoActivity that is currently in front is finished first when no audio/video chat is
     * running or the destroy flag is set; if a chat is running and the flag is clear it stays, and
     * SINGLE_TOP can then route the new intent to it when it is on top.
     */
    public static void openFastVideoInvite(@NonNull Context ctx, boolean other_accepted, @Nullable String roomId, @Nullable FastVideoInviteMsg msg, @NonNull String callVersionState) {
        Activity a = ActivityHolder.getInstance().getCurrentActivity();
        if (a instanceof FastVideoActivity) {
            if (!AVChatProfile.getInstance().isAVChatting() || CallConstant.destroyFlag) {
                a.finish();
            }
        }
        Intent intent = new Intent(ctx, FastVideoActivity.class);
        intent.putExtra("other_accepted", other_accepted);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // accepted_state is always "1" here whatever other_accepted is; msg and roomId may be null
        // and are then passed on as null extras.
        intent.putExtra("accepted_state", "1");
        intent.putExtra("caller", msg);
        intent.putExtra("room_id", roomId);
        intent.putExtra("CALL_VERSION", callVersionState);
        ctx.startActivity(intent);
    }

    public static void openCoinChargeSuccess(@NonNull Context context, @NonNull String successTip) {
        Intent intent = new Intent(context, CoinChargeSsActivity.class);
        intent.putExtra("success_tip", successTip);
        context.startActivity(intent);
    }

    /**
     * Shortcut that opens the browser with no custom back action and isSpecial false.
     */
    public static void openBrowserSimple(@NonNull Context ctx, @Nullable String url, @Nullable String title, boolean useWebTitle) {
        openBrowser(ctx, url, title, useWebTitle, null, false);
    }

    public static void openBrowser(@NonNull Context ctx, @Nullable String url, @Nullable String title, boolean useWebTitle, @Nullable GoBackCustomAction action, boolean isSpecial) {
        // A url containing the VIP store page address is counted in EventTracker before the
        // launch; a null url skips the check and still opens the browser with a null url extra.
        if (url != null && url.contains("https://app.example/pay/vipshop.php")) {
            EventTracker.trackEvent(ctx, "VIPStore_Count");
        }
        // Any exception while building or starting the intent is printed and swallowed, so the
        // caller gets no signal that the browser did not open.
        try {
            Intent intent = new Intent(ctx, BrowserActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url).putExtra("title", title).putExtra("useWebTitle", useWebTitle).putExtra("KEY_IS_SPECIAL", isSpecial);
            intent.putExtra("goBackCustomAction", action);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The IM message is passed as the data extra; NEW_TASK allows a non-Activity context, and
     * SINGLE_TOP reuses an instance already on top.
     */
    public static void openRandomBox(@NonNull Context ctx, IMMessage msg) {
        Intent intent = new Intent(ctx, RandomBoxActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", msg);
        ctx.startActivity(intent);
    }

    public static void openRandomBoxPrize(@NonNull Context ctx, RandomBoxPrizeResult msg) {
        Intent intent = new Intent(ctx, RandomBoxPrizeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", msg);
        ctx.startActivity(intent);
    }

    /**
     * Request code 101 is shared with openBlogDetail, so the result comes back under the same code
     * whichever entry point was used. The fragment must be attached, because the Intent is built
     * from f.getActivity().
     */
    public static void openBlogDetailForResult(@NonNull Fragment f, @NonNull String data, int fromTag) {
        f.startActivityForResult(new Intent(f.getActivity(), BlogDetailActivity.class).putExtra("data", data).putExtra("from_tag", fromTag), 101);
    }

    /**
     * Activity counterpart of openBlogDetailForResult, with the same extras and the same request
     * code 101.
     */
    public static void openBlogDetail(@NonNull Activity a, @NonNull String data, int fromTag) {
        a.startActivityForResult(new Intent(a, BlogDetailActivity.class).putExtra("data", data).putExtra("from_tag", fromTag), 101);
    }

    public static void openBlogVideoPreview(@NonNull Context context, @NonNull String path) {
        context.startActivity(new Intent(context, BlogVideoPreviewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("data", path));
    }

    public static void openSettings(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, SettingsActivity.class));
    }

    public static void openAbout(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, AboutActivity.class));
    }

    public static void openFeedback(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, FeedbackActivity.class));
    }

    public static void openNotifySettings(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, NotifySettingActivity.class));
    }

    /**
     * ISP2P_JUMP is put as true only when ctx is a P2PMessageActivity and is otherwise absent
     * rather than false; openFriendDetailsWithP2pFlag makes the same choice from an explicit
     * boolean instead of the caller's type.
     */
    public static void openFriendDetails(@NonNull Context ctx, @NonNull String friendid) {
        if (ctx instanceof P2PMessageActivity) {
            ctx.startActivity(new Intent(ctx, FriendDetailsActivity.class).putExtra("friendid", friendid).putExtra("ISP2P_JUMP", true));
        } else {
            ctx.startActivity(new Intent(ctx, FriendDetailsActivity.class).putExtra("friendid", friendid));
        }
    }

    public static void openFriendDetailsWithP2pFlag(@NonNull Context ctx, @NonNull String friendid, boolean isP2p) {
        if (isP2p) {
            ctx.startActivity(new Intent(ctx, FriendDetailsActivity.class).putExtra("friendid", friendid).putExtra("ISP2P_JUMP", true));
        } else {
            ctx.startActivity(new Intent(ctx, FriendDetailsActivity.class).putExtra("friendid", friendid));
        }
    }

    /**
     * overridePendingTransition must follow startActivity directly to apply to this launch; the
     * first argument is the enter animation resource and 0 means no exit animation for the current
     * screen.
     */
    public static void openFriendDetailsWithTransition(@NonNull Activity a, @NonNull String friendid) {
        a.startActivity(new Intent(a, FriendDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("friendid", friendid));
        a.overridePendingTransition(2130771982, 0);
    }

    public static void openFriendVideo(@NonNull Context ctx, @NonNull String friendid) {
        ctx.startActivity(new Intent(ctx, FriendVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("friendid", friendid));
    }

    public static void openTpLogin(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, TPLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Same as openTpLogin but with the logout value as an int extra; openTpLogin leaves that extra
     * out entirely.
     */
    public static void openTpLoginLogout(@NonNull Context ctx, int logout) {
        ctx.startActivity(new Intent(ctx, TPLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("logout", logout));
    }

    public static void openPriceSetting(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, PriceSettingActivity.class));
    }

    public static void openPriceItem(@NonNull Context ctx, int type) {
        ctx.startActivity(new Intent(ctx, PriceItemActivity.class).putExtra("type", type));
    }

    public static void openSearch(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, SearchActivity.class));
    }

    /**
     * from_tag is fixed to 1 here, while openImageVideo lets the caller choose it.
     */
    public static void openVideoAuthPlay(@NonNull Context context, String videoPath, boolean isNameAuth) {
        context.startActivity(new Intent(context, VideoAuthPlayActivity.class)
                .putExtra("video_path", videoPath).putExtra("from_tag", 1).putExtra("name_auth", isNameAuth));
    }

    public static void openImageVideo(@NonNull Context context, String path, int fromTag) {
        context.startActivity(new Intent(context, ImageVideoActivity.class)
                .putExtra("video_path", path).putExtra("from_tag", fromTag));
    }

    /**
     * jumpTag, recordType and isNameAuth are passed through unchanged as jump_tag, type and
     * name_auth.
     */
    public static void openVideoRecord(@NonNull Context context, int jumpTag, int recordType, boolean isNameAuth) {
        context.startActivity(new Intent(context, VideoRecordActivity.class).putExtra("jump_tag", jumpTag)
                .putExtra("type", recordType).putExtra("name_auth", isNameAuth));
    }

    public static void openVideoRecordNoAuth(@NonNull Context context, int jumpTag, int recordType) {
        openVideoRecord(context, jumpTag, recordType, false);
    }

    /**
     * Uses jump_tag 200, RESULT true and request code 100, which the calling activity must match
     * in onActivityResult; unlike openVideoRecord, no name_auth extra is set.
     */
    public static void openVideoRecordForResult(@NonNull Activity a, int recordType) {
        a.startActivityForResult(new Intent(a, VideoRecordActivity.class).putExtra("jump_tag", 200)
                .putExtra("type", recordType).putExtra("RESULT", true), 100);
    }

    public static void openClubInfo(@NonNull Context ctx, @NonNull String data) {
        ctx.startActivity(new Intent(ctx, ClubInfoActivity.class).putExtra("data", data));
    }

    /**
     * partyId goes under the PARTY_ID key while the text goes under data, and type is passed
     * through unchanged.
     */
    public static void openClubTextEdit(@NonNull Context context, @NonNull String partyId, @NonNull String data, int type) {
        context.startActivity(new Intent(context, ClubTextEditActivity.class)
                .putExtra("data", data).putExtra("type", type)
                .putExtra("PARTY_ID", partyId));
    }

    public static void openClubAv(@NonNull Context context, @NonNull String data) {
        context.startActivity(new Intent(context, ClubAvActivity.class).putExtra("data", data));
    }

    public static void openClubApplyList(@NonNull Context context, @NonNull String data) {
        context.startActivity(new Intent(context, ClubApplyListActivity.class).putExtra("data", data));
    }

    public static void openClubList(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, ClubListActivity.class));
    }

    public static void openClubAvPublic(@NonNull Context ctx, @NonNull String data) {
        ctx.startActivity(new Intent(ctx, ClubAvPublicActivity.class).putExtra("data", data));
    }

    public static void openClubCreate(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, ClubCreateActivity.class));
    }

    public static void openClubInvite(@NonNull Context ctx, @NonNull String data) {
        ctx.startActivity(new Intent(ctx, ClubInviteActivity.class).putExtra("data", data));
    }

    public static void openClubMemberRemove(@NonNull Context ctx, @NonNull String data) {
        ctx.startActivity(new Intent(ctx, ClubMemberRemoveActivity.class).putExtra("data", data));
    }

    /**
     * Passes a null app id, so WXActionActivity receives an appId extra that is null.
     */
    public static void shareToWxDefault(@NonNull Context ctx, @NonNull ShareInfo shareInfo, int action) {
        shareToWx(ctx, null, shareInfo, action);
    }

    /**
     * All three extras are always put, so appId is present in the intent even when it is null.
     */
    public static void shareToWx(@NonNull Context ctx, @Nullable String appId, @NonNull ShareInfo shareInfo, int action) {
        ctx.startActivity(new Intent(ctx, WXActionActivity.class)
                .putExtra("shareInfo", shareInfo)
                .putExtra("action", action)
                .putExtra("appId", appId));
    }

    /**
     * Passes a null app id, so QQActionActivity receives an appId extra that is null.
     */
    public static void shareToQqDefault(@NonNull Context ctx, @NonNull ShareInfo shareInfo, int action) {
        shareToQq(ctx, null, shareInfo, action);
    }

    public static void shareToQq(@NonNull Context ctx, @Nullable String appId, @NonNull ShareInfo shareInfo, int action) {
        ctx.startActivity(new Intent(ctx, QQActionActivity.class)
                .putExtra("shareInfo", shareInfo)
                .putExtra("action", action)
                .putExtra("appId", appId));
    }

    /**
     * Generic launch with no extras and no flags, for screens that need nothing else.
     */
    public static void openActivity(@NonNull Context ctx, @NonNull Class<? extends Activity> activity) {
        ctx.startActivity(new Intent(ctx, activity));
    }

    public static void openTeenagerModeClose(@NonNull Context ctx, int type, TPUserInfo userInfo) {
        ctx.startActivity(new Intent(ctx, TeenagerModeCloseActivity.class).putExtra("type", type).putExtra("userInfo", userInfo));
    }

    public static void doNothing(@NonNull Context ctx) {
    }

    /**
     * Adds exactly one String extra; screens needing more extras or other types need their own
     * helper.
     */
    public static void openActivityWithExtra(@NonNull Context ctx, @NonNull Class<? extends Activity> activity, @NonNull String extraKey, @NonNull String extraValue) {
        final Intent intent = new Intent(ctx, activity);
        intent.putExtra(extraKey, extraValue);
        ctx.startActivity(intent);
    }

    /**
     * Requires an Activity rather than any Context, and passes the payment arguments under payargs
     * with goCoin under gocoin.
     */
    public static void openWxPayEntry(@NonNull Activity context, @NonNull WxpayArgs args, @NonNull String goCoin) {
        context.startActivity(new Intent(context, WXPayEntryActivity.class)
                .putExtra("payargs", args).putExtra("gocoin", goCoin));
    }

    /**
     * CLEAR_TOP without NEW_TASK: if ChargeCoinActivity is already in the current task, the
     * activities above it are finished before it is shown.
     */
    public static void openChargeCoin(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, ChargeCoinActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Same flags as openMain; the red packet is attached as data only when non-null, so
     * MainActivity finds no data extra on a plain return home.
     */
    public static void openMainWithRedpacket(@NonNull Context ctx, @Nullable UserUpdateResp.Redpacket redpacket) {
        Intent intent = new Intent(ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (redpacket != null) {
            intent.putExtra("data", redpacket);
        }
        ctx.startActivity(intent);
    }

    public static void openSelectChargeWay(@NonNull Context ctx, Product data) {
        ctx.startActivity(new Intent(ctx, SelectChargeWayActivity.class).putExtra("product", data));
    }

    public static void openUsefulLanguage(@NonNull Context ctx) {
        // Opens the common phrases screen with IS_HELLO set to true.
        ctx.startActivity(new Intent(ctx, UsefulLanguageActivity.class).putExtra(UsefulLanguageActivity.IS_HELLO, true));
    }

    public static void openCompleteInfo(@NonNull Context ctx) {
        ctx.startActivity(new Intent(ctx, CompleteInfoActivity.class));
    }

    /**
     * Same screen as openCompleteInfo plus a userInfo extra, which is put even when data is null.
     */
    public static void openCompleteInfoWithUser(@NonNull Context ctx, TPUserInfo data) {
        ctx.startActivity(new Intent(ctx, CompleteInfoActivity.class).putExtra("userInfo", data));
    }

    public static void openPostImgDynamic(@NonNull Context ctx, int type) {
        ctx.startActivity(new Intent(ctx, PostImgDynamicActivity.class).putExtra("type", type));
    }

    public static void openPictureSelector(@NonNull Activity a, int type) {
        // type 0: one video, 1: up to nine images, 2: either. The pick replaces the SELECT_PIC
        // selection and comes back as result code 99 (video) or 100 (images), which
        // PostImgDynamicActivity reloads from SELECT_PIC.
        PictureSelector.create(a)
                .openGallery(type == 0 ? SelectMimeType.ofVideo() : type == 1 ? SelectMimeType.ofImage() : SelectMimeType.ofAll())
                .setImageEngine(PictureLauncher.ENGINE)
                .setMaxSelectNum(type == 0 ? 1 : 9)
                .setMaxVideoSelectNum(1)
                .setSelectedData(JsonUtils.toList(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SELECT_PIC, ""), LocalMedia.class))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each completed pick overwrites the saved SELECT_PIC list as JSON, so the
                        // next call preselects the same items through setSelectedData.
                        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SELECT_PIC, JsonUtils.toJson(result));
                        // Only the first item's mime type is checked; an empty result gives false
                        // and therefore result code 100.
                        boolean video = !result.isEmpty() && PictureMimeType.isHasVideo(result.get(0).getMimeType());
                        // The result is delivered by calling the activity's onActivityResult
                        // directly with request code 0 and a null Intent, bypassing the framework
                        // result path; for any other activity the pick is only saved.
                        if (a instanceof PostImgDynamicActivity) {
                            ((PostImgDynamicActivity) a).onActivityResult(0, video ? 99 : 100, null);
                        }
                    }

                    // Cancelling leaves the saved selection as it was and sends no result.
                    @Override
                    public void onCancel() {
                    }
                });
    }

}
