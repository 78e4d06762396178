/*
 * Stores a greet audio in the local history of a one-to-one session with accountId, as an outgoing
 * and read message, without sending it. run takes the cache file name from the last URL segment,
 * under the activity's external music directory. If that file exists the message is saved at once;
 * otherwise a download starts, and AudioDownloadCallback saves the message after the file is
 * written. An empty URL stores nothing.
 */
package cn.pelletec.chat.module.home;

import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

import api.ConfigRepository;

/**
 * Stores a greet audio message in local history. A file already cached under the app's external
 * music directory is used directly; otherwise it is downloaded first.
 */
public class AudioSendTask implements Runnable {

        /**
         * Used only for its external files directory, which locates the cache.
         */
        public final FriendDetailsActivity activity;
        public final String url;
        public final String duration;
        public final String accountId;

        public AudioSendTask(FriendDetailsActivity activity, String url, String accountId, String duration) {
            this.activity = activity;
            this.url = url;
            this.accountId = accountId;
            this.duration = duration;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(url)) {
                // An empty or null URL stores nothing, so no message points at a file that was
                // never fetched.
                return;
            }

            // The file name is the part after the last "/": ".../a/b.mp3" gives "b.mp3". URLs with
            // the same final part share one cached file.
            String fileName = url.substring(url.lastIndexOf("/") + 1);

            // Example: a url ending "/voice/abc.mp3" gives "abc.mp3" in the music directory; a
            // later task for the same URL finds that file and skips the download.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName);
            // The download runs asynchronously, so in this branch run returns before the message
            // exists.
            if (!file.exists()) {
                // download first; the message is saved once the download completes
                ConfigRepository.downloadFile(url, file.getAbsolutePath())
                        .subscribeWith(new AudioDownloadCallback(this, file));

            } else {
                // duration must be a numeric string, since it is parsed as a long.
                IMMessage message = MessageBuilder.createAudioMessage(accountId, SessionTypeEnum.P2P, file, Long.parseLong(duration));
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableUnreadCount = false;
                message.setConfig(config);
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(MsgStatusEnum.read);
                // Saved locally only, as outgoing and read, stamped with the current time and kept
                // out of the unread count.
                NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
            }
        }
    }
