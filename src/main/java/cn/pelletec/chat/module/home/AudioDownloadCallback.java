/*
 * Finishes an AudioSendTask whose audio file was not cached yet. It receives the download of that
 * file and, on completion, builds and saves the same local outgoing audio message that the task
 * saves for a cached file. It takes accountId and duration from the task and uses the file path
 * the task chose, so both describe one message.
 */
package cn.pelletec.chat.module.home;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

import okhttp3.ResponseBody;

import observer.SafeObserver;

/**
 * Completes an AudioSendTask after its download. The message is saved only once the file is fully
 * written.
 */
public class AudioDownloadCallback extends SafeObserver<ResponseBody> {
            public final AudioSendTask sendTask;
            /**
             * The target path handed to the download; the saved message refers to this file.
             */
            public final File file;

            public AudioDownloadCallback(AudioSendTask sendTask, File file) {
                this.sendTask = sendTask;
                this.file = file;
            }

            /**
             * A failed download saves nothing and shows nothing.
             */
            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onComplete() {
                // The message is built only after the base completion runs. Duration is parsed as
                // a long here too, so a non-numeric value throws inside this callback.
                super.onComplete();
                // Built the same way as the cached-file branch of AudioSendTask, using the task's
                // account and duration.
                IMMessage message = MessageBuilder.createAudioMessage(sendTask.accountId, SessionTypeEnum.P2P, file, Long.parseLong(sendTask.duration));
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableUnreadCount = false;
                message.setConfig(config);
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(MsgStatusEnum.read);

                NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
            }
        }
