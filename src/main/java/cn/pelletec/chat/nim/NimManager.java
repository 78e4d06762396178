/*
 * Static setup and lifecycle helpers for the IM and video-call SDKs, with no fields or instance
 * state of their own. configNimSdk hands the SDK its options, push settings and any saved login.
 * initSdk initializes the SDK, and in the main process only, initIm builds the UI kit through
 * initChatKit, which installs listeners, customizations, renderers and a forward filter, then
 * registers global observers. initVideoCall separately registers the call SDK key, a timeout and a
 * token provider backed by the token API. loginNim runs LoginAction, whose success callback stores
 * credentials through saveCredentials; logoutAll and destroyVideoCall tear state down.
 */
package cn.pelletec.chat.nim;

import app.sdk.EventTracker;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.pelletec.chat.dialog.gift.GiftShopDialog;
import cn.pelletec.chat.module.club.activity.BaseTeamActivity;
import cn.pelletec.chat.module.club.activity.ClubAvActivity;
import cn.pelletec.chat.module.club.activity.ClubAvPublicActivity;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderClubInvite;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderCommonText;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderDefCustom;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderDice;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderGift;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderNertcCall;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderRandomPrizeBox;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderRichText;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderSticker;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderTeamRedPacket;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderTipsText;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderUserInfo;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewHolderWordAudio;
import cn.pelletec.chat.nim.custommsg.msgviewholder.MsgViewTipsUrlText;

import com.huawei.hms.support.common.ActivityMgr;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.NIMInitManager;
import com.netease.nim.demo.NimSDKOptionConfig;
import com.netease.nim.demo.chatroom.ChatRoomSessionHelper;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.contact.activity.RobotProfileActivity;
import com.netease.nim.demo.event.DemoOnlineStateContentProvider;
import com.netease.nim.demo.mixpush.DemoPushContentProvider;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.nertc.view.NertcCallActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.netease.nim.uikit.rabbit.custommsg.fromnimdemo.CustomAttachment;
import com.netease.nim.uikit.rabbit.custommsg.fromnimdemo.StickerAttachment;
import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.NimUserInfoMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.RichTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TipsUrlTextMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.nertcvideocall.model.UIService;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptions;
import com.dalretec.modellib.data.model.MsgUserInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import observer.SafeObserver;

import api.TokenApi;
import api.UserManager;

import app.session.CallHelper;

import intent.ActivityNavigator;

import appcontext.AppContextHolder;

public class NimManager {

    /**
     * Reads the app key from the manifest meta-data entry "com.netease.nim.appKey" and registers
     * it with the shared call instance. The UI service maps both one-to-one audio and one-to-one
     * video calls to NertcCallActivity. If the package lookup throws, the stack trace is printed
     * and no key is registered.
     */
    public static void setupNertcAppKey(Context context) {
        try {
            // The GET_META_DATA flag is what makes the platform fill info.metaData; without it the
            // key could not be read.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String appKey = info.metaData.getString("com.netease.nim.appKey");
            NERtcOption options = new NERtcOption();
            options.logLevel = 1;
            NERTCVideoCall.sharedInstance().setupAppKey(context.getApplicationContext(), appKey, new VideoCallOptions(options, new UIService() {
                @Override
                public int getNotificationIcon() {
                    return R.mipmap.ic_launcher;
                }

                @Override
                public int getNotificationSmallIcon() {
                    return R.mipmap.ic_launcher;
                }

                @Override
                public void startContactSelector(Context context, String ownAccount, List<String> memberAccounts, int requestCode) {

                }

                @Override
                public Class getOneToOneAudioChat() {
                    return NertcCallActivity.class;
                }

                @Override
                public Class getGroupVideoChat() {
                    // Returning null means no activity is supplied for group video calls.
                    return null;
                }

                @Override
                public Class getOneToOneVideoChat() {
                    return NertcCallActivity.class;
                }

            }, null));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the kit-wide handler for avatar taps. A plain click picks the first matching case,
     * robot, then team, then any other session. A long click acts only in team sessions.
     */
    public static void setupSessionListener() {
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // 点击机器人头像
                if (message.getMsgType() == MsgTypeEnum.robot && message.getDirect() == MsgDirectionEnum.In) {
                    RobotAttachment attachment = (RobotAttachment) message.getAttachment();
                    if (attachment.isRobotSend()) {
                        RobotProfileActivity.start(context, attachment.getFromRobotAccount());
                        return;
                    }
                }

                // 群聊相关
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    if (message.getFromAccount().equals(NimUIKit.getAccount())) {
                        return;
                    }
                    if (context != null && context instanceof TeamMessageActivity) {
                        ((TeamMessageActivity) context).showPersonalInfoDialog(message.getFromAccount());
                    } else if (context != null && context instanceof BaseTeamActivity) {
                        ((BaseTeamActivity) context).onTeamMessage(message.getFromAccount());
                    }
                    return;
                }

                // 普通情况：点击头像进入个人信息界面
                ActivityNavigator.openFriendDetails((Activity) context, message.getFromAccount());

            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                // 群聊相关
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    if (message.getFromAccount().equals(NimUIKit.getAccount())) {
                        return;
                    }
                    if (context != null && context instanceof TeamMessageActivity) {
                        ((TeamMessageActivity) context).aitUser(message);
                    } else if (context != null && context instanceof ClubAvActivity) {
                        ((ClubAvActivity) context).aitUser(message);
                    } else if (context != null && context instanceof ClubAvPublicActivity) {
                        ((ClubAvPublicActivity) context).aitUser(message);
                    }
                }

            }
        });
    }


    /**
     * Builds the chat UI layer in a fixed sequence. The kit is initialized first with the cache
     * options. Session helpers, the avatar listener and the per-session button customizations are
     * installed on it. Then the chat room helper, the online-state provider, the custom attachment
     * parser, the message view holders and the forward filter are set up.
     */
    public static void initChatKit(Context context) {
        NimUIKit.init(context, NimManager.buildUIKitOptions(context));

        // IM Session相关回调
        SessionHelper.init();
        setupSessionListener();

        // 会话窗口的定制初始化。
        SessionHelper.getP2pCustomization().actions = null;
        // The three gift listeners differ only in the source tag passed to the dialog ("user",
        // "room" or "call"), and only this P2P one tracks ChatPage_GiftClick. Each casts the
        // context to FragmentActivity to reach the support fragment manager that shows the dialog.
        SessionHelper.getP2pCustomization().onSendGiftButtonClickListener = new SessionCustomization.GiftButtonClickListener() {
            @Override
            public void onClick(Context context, String sessionId, GiftChatMsg giftMsg, MsgUserInfo userInfo, GiftShopListener listener) {
                new GiftShopDialog().setSessionId(sessionId).setSource("user").setGiftMsg(giftMsg).setUserInfo(userInfo).setListener(listener).show(((FragmentActivity) context).getSupportFragmentManager(), null);
                EventTracker.trackEvent(context, "ChatPage_GiftClick");
            }
        };
        SessionHelper.getTeamCustomization().onSendGiftButtonClickListener = new SessionCustomization.GiftButtonClickListener() {
            @Override
            public void onClick(Context context, String sessionId, GiftChatMsg giftMsg, MsgUserInfo userInfo, GiftShopListener listener) {
                new GiftShopDialog().setSessionId(sessionId).setSource("room").setGiftMsg(giftMsg).setUserInfo(userInfo).setListener(listener).show(((FragmentActivity) context).getSupportFragmentManager(), null);
            }
        };


        // The video and voice buttons both go through CallHelper.startCallGuarded with the session
        // id, and differ only in the AVChatType passed.
        SessionHelper.getP2pCustomization().onVideoCallButtonClickListener = new SessionCustomization.ExtraButtonClickListener() {
            @Override
            public void onClick(Activity activity, View view, String sessionId) {
                CallHelper.startCallGuarded(activity, sessionId, AVChatType.VIDEO);
            }
        };

        SessionHelper.getP2pCustomization().onVoiceCallButtonClickListener = new SessionCustomization.ExtraButtonClickListener() {
            @Override
            public void onClick(Activity activity, View view, String sessionId) {
                CallHelper.startCallGuarded(activity, sessionId, AVChatType.AUDIO);
            }
        };

        SessionHelper.getAvChatCustomization().onSendGiftButtonClickListener = new SessionCustomization.GiftButtonClickListener() {
            @Override
            public void onClick(Context context, String sessionId, GiftChatMsg giftMsg, MsgUserInfo userInfo, GiftShopListener listener) {
                new GiftShopDialog().setSessionId(sessionId).setSource("call").setGiftMsg(giftMsg).setUserInfo(userInfo).setListener(listener).show(((FragmentActivity) context).getSupportFragmentManager(), null);
            }
        };

        // ChatRoom相关
        ChatRoomSessionHelper.init();

        // 设置在线状态内容提供者
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
        // 自定义消息解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgParser<>());

        registerMsgViewHolders();
        setupMsgForwardFilter();
    }

    /**
     * 转发过滤器
     */
    public static void setupMsgForwardFilter() {
        // Returning true keeps a message out of forwarding. Incoming messages whose attachment is
        // still transferring or has failed are ignored, as are custom messages with an attachment
        // and robot-sent robot messages. For example, an outgoing image that is still transferring
        // can be forwarded, because the status test applies to incoming messages only.
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (message.getDirect() == MsgDirectionEnum.In && (message.getAttachStatus() == AttachStatusEnum.transferring || message.getAttachStatus() == AttachStatusEnum.fail)) {
                    return true;
                } else if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                    return true;
                } else if (message.getMsgType() == MsgTypeEnum.robot && message.getAttachment() != null && ((RobotAttachment) message.getAttachment()).isRobotSend()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Compares the build manufacturer with "HONOR", ignoring case.
     */
    public static boolean isHonorDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("HONOR");
    }

    /**
     * The property read returns an empty string on any reflection failure, and an empty value
     * yields false. Either marker text anywhere in the property value counts as a match.
     */
    public static boolean isMagicUi() {
        //用于判断当前手机是不是magic ui
        String version = getSystemProperty("ro.build.version.emui");
        return !TextUtils.isEmpty(version) && (version.contains("MagicUI") || version.contains("MagicOS"));
    }

    /**
     * initIm uses this to skip ActivityMgr initialization on matching devices.
     */
    public static boolean isHonorNonMagic() {
        return isHonorDevice() && !isMagicUi();
    }

    /**
     * Reads a system property by reflecting on android.os.SystemProperties.get(String), because
     * the class is not public SDK API. Every failure is logged under the tag HONOR and leaves the
     * result as the empty string. The value read is logged at info level on every call.
     */
    public static String getSystemProperty(String name) {
        String version = "";
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getDeclaredMethod("get", String.class);
            // get is static, so the Class object passed as the receiver is ignored by invoke.
            version = (String) get.invoke(clz, name);
        } catch (ClassNotFoundException e) {
            Log.e("HONOR", "getBuildVersion ClassNotFoundException" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e("HONOR", "getBuildVersion NoSuchMethodException" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("HONOR", "getBuildVersion IllegalAccessException" + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("HONOR", "getBuildVersion InvocationTargetException" + e.getMessage());
        } catch (Exception e) {
            Log.e("HONOR", "getBuildVersion Exception" + e.getMessage());
        }
        Log.i("HONOR", "getBuildVersion: " + version);
        return version;
    }

    /**
     * 注册各种自定以消息的样式
     */
    public static void registerMsgViewHolders() {
        // Attachment classes map to their view holders. The registerCommonTextHolder calls below
        // instead key a holder by a type string carried in common text messages.
        NimUIKit.registerMsgItemViewHolder(CommonTextMsg.class, MsgViewHolderCommonText.class);
        //红包
        NimUIKit.registerMsgItemViewHolder(RedPacketMsg.class, MsgViewHolderTeamRedPacket.class);
        //tips
        NimUIKit.registerMsgItemViewHolder(TipsTextMsg.class, MsgViewHolderTipsText.class);
        //tips-url
        NimUIKit.registerMsgItemViewHolder(TipsUrlTextMsg.class, MsgViewTipsUrlText.class);
        //自定义用户卡片消息
        NimUIKit.registerMsgItemViewHolder(NimUserInfoMsg.class, MsgViewHolderUserInfo.class);
        //自定义富文本消息
        NimUIKit.registerMsgItemViewHolder(RichTextMsg.class, MsgViewHolderRichText.class);
        //默认自定义消息
        NimUIKit.registerMsgItemViewHolder(CustomAttachment.class, MsgViewHolderDefCustom.class);

        //礼物消息
        NimUIKit.registerMsgItemViewHolder(GiftChatMsg.class, MsgViewHolderGift.class);
        //音视频聊天消息
        NimUIKit.registerMsgItemViewHolder(NetCallAttachment.class, MsgViewHolderNertcCall.class);
        //demo自带表情
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);


        //骰子样式区别于常规文字消息
        NimUIKit.registerCommonTextHolder("LIVE_DICE", MsgViewHolderDice.class);

        // These two different keys render with the same audio holder.
        NimUIKit.registerCommonTextHolder("sixin_audio", MsgViewHolderWordAudio.class);
        NimUIKit.registerCommonTextHolder("shouye_audio", MsgViewHolderWordAudio.class);

        //直播间邀请成员样式
        NimUIKit.registerCommonTextHolder("invite_club", MsgViewHolderClubInvite.class);

        NimUIKit.registerCommonTextHolder("random_box", MsgViewHolderRandomPrizeBox.class);
    }

    /**
     * Registers the app key, sets the call timeout and installs the token provider. An exception
     * from any step skips the remaining steps and is discarded, so callers are not told of the
     * failure.
     */
    public static void initVideoCall(Context context) {
        try {
            setupNertcAppKey(context);
            //设置超时时间
            NERTCVideoCall.sharedInstance().setTimeOut(30000L);
            // The lambda captures the context so that fetchToken can post its result back to the
            // main looper.
            NERTCVideoCall.sharedInstance().setTokenService((account, callback) -> NimManager.fetchToken(context, account, callback));
        } catch (Exception e) {
        }
    }

    /**
     * Fetches a call token for a numeric account by asking the token API with the account as a
     * string, so account 12345 is requested as "12345". The SDK callback is always invoked on the
     * main thread. It gets onSuccess with the map's "token" entry, which is null if the key is
     * absent, or onFailed(-1) on any reported error.
     */
    public static void fetchToken(Context context, long account, RequestCallback callback) {
        TokenApi.forUser(String.valueOf(account)).request().subscribe(new SafeObserver<Map>() {
            @Override
            public void onSafeNext(Map result) {
                super.onSafeNext(result);
                String token = (String) result.get("token");
                // Posting to the main looper's handler moves the callback onto the main thread,
                // whatever thread the observer runs on.
                new Handler(context.getMainLooper()).post(() -> callback.onSuccess(token));
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                new Handler(context.getMainLooper()).post(() -> callback.onFailed(-1));
            }
        });
    }

    /**
     * The push content provider is set in every process, but the rest of the IM setup runs only in
     * the main process. PinYin is initialized and validated before the chat kit is built.
     */
    public static void initIm(Context context) {
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        if (NIMUtil.isMainProcess(context)) {
            //荣耀非Magic设备不初始化ActivityMgr
            if (!isHonorNonMagic()) {
                ActivityMgr.INST.init(AppContextHolder.getContext());
            }
            // 初始化拼音检索工具类
            PinYin.init(context);
            PinYin.validate();
            initChatKit(context);

            // Notifications are also switched off here, independently of the same call made after
            // a successful login.
            NIMClient.toggleNotification(false);
            NIMInitManager.getInstance().init(true);
            // DEMO收到自定义推送消息
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new GlobalCustomNotificationObserver(), true);
            //DEMO 接收自定义消息
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new GlobalCustomMsgObserver(), true);
        }

    }

    /**
     * ****************************** 配置 ********************************
     */
    public static UIKitOptions buildUIKitOptions(Context context) {
        // Kit files go under the SDK cache directory plus "/app".
        UIKitOptions options = new UIKitOptions();
        // 配置保存图片，文件，log等数据的目录
        String path = NimSDKOptionConfig.getAppCacheDir(context) + "/app";
        options.appCacheDir = path;
        return options;
    }

    /**
     * Returns null unless the stored login has both a non-empty user id and a non-empty IM token.
     * The cache receives the lower-cased account, but the returned LoginInfo keeps the original
     * case. For example, user id "AbC" caches "abc" and logs in as "AbC".
     */
    public static LoginInfo getSavedLoginInfo() {
        // 获取登录返回信息
        com.dalretec.modellib.data.model.LoginInfo loginInfo = UserManager.getLoginInfo();
        if (loginInfo != null) {
            String account = loginInfo.realmGet$userid();
            String token = loginInfo.realmGet$imtoken();
            // 保存IM登录后的accid
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                DemoCache.setAccount(account.toLowerCase());
                return new LoginInfo(account, token);
            }
        }
        return null;
    }

    /**
     * Sets the cache context first, then builds the vendor push settings. It starts from the
     * shared SDK options, turns on disableAwake and turns off notifyStickTopSession. The options
     * and any saved login go to NIMClient.config.
     */
    public static void configNimSdk(Context context) {
        DemoCache.setContext(context);
        MixPushConfig mixPushConfig = new MixPushConfig();
        //华为离线推送证书名称
        mixPushConfig.hwCertificateName = "HwVChatPushKit";
        //华为离线推送 华为AppID
        mixPushConfig.hwAppId = "YOUR_HW_APP_ID";
        //小米离线推送证书名称
        mixPushConfig.xmCertificateName = "XmVChatKit";
        //小米离线推送 小米AppID
        mixPushConfig.xmAppId = "YOUR_XM_APP_ID";
        //小米离线推送 小米AppKey
        mixPushConfig.xmAppKey = "YOUR_XM_APP_KEY";
        //魅族离线推送证书名称
        mixPushConfig.mzCertificateName = "MZPushKit";
        //魅族离线推送 魅族 appId
        mixPushConfig.mzAppId = "YOUR_MZ_APP_ID";
        //魅族离线推送 魅族AppKey
        mixPushConfig.mzAppKey = "YOUR_MZ_APP_KEY";
        //OPPO离线推送 OppoAppID
        mixPushConfig.oppoAppId = "YOUR_OPPO_APP_ID";
        //OPPO离线推送 OppoAppKey
        mixPushConfig.oppoAppKey = "YOUR_OPPO_APP_KEY";
        //OPPO离线推送 OppoAppSercet
        mixPushConfig.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        //OPPO离线推送证书名称
        mixPushConfig.oppoCertificateName = "OppoVChatKit";
        //vivo 离线推送证书名称
        mixPushConfig.vivoCertificateName = "VivoPushKit";
        SDKOptions options = NimSDKOptionConfig.getSDKOptions(context);
        options.mixPushConfig = mixPushConfig;
        options.disableAwake = true;
        options.notifyStickTopSession = false;
        // getSavedLoginInfo may return null here when no complete credentials are stored.
        NIMClient.config(context, getSavedLoginInfo(), options);
    }

    /**
     * Initializes the SDK core before the IM setup that depends on it.
     */
    public static void initSdk(Context context) {
        NIMClient.initSDK();
        initIm(context);
    }

    /**
     * Called from LoginCallback after a successful login; it only delegates to persistCredentials.
     */
    public static void saveCredentials(String account, String token) {
        persistCredentials(account, token);
    }

    /**
     * Writes the account and then the token to Preferences as two separate saves.
     */
    public static void persistCredentials(String account, String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    public static void destroyVideoCall() {
        NERTCVideoCall.destroySharedInstance();
    }

    /**
     * Logs out of the UI kit, then clears the cache and the drop manager, and finally logs out of
     * the auth service. Any exception from that last call is discarded.
     */
    public static void logoutAll() {
        NimUIKit.logout();
        // 清理缓存&清除状态
        DemoCache.clear();
        DropManager.getInstance().destroy();
        try {
            NIMClient.getService(AuthService.class).logout();
        } catch (Exception e) {
        }
    }

    /**
     * Nothing happens until the result is subscribed, and each subscription runs a separate login
     * through LoginAction, with the password argument used as its token.
     */
    public static Observable<LoginInfo> loginNim(@NonNull String account, @NonNull String password) {
        return Observable.create(new LoginAction(account, password));
    }

}
