/*
 * Shows a spoken greeting as one fixed label and streams its audio URL when clicked.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

import java.io.IOException;

import utils.ToastUtil;

/**
 * A spoken greeting ("sixin_audio", "shouye_audio"); msg is the audio URL, played on click.
 */
public class MsgViewHolderWordAudio extends MsgViewHolderCustomText<CommonTextMsg> {

    @Override
    protected CharSequence getText(CommonTextMsg attachment) {
        return "[语音]";
    }

    @Override
    protected void onItemClick() {
        String url = getAttachment().msg;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each click creates its own player, so two clicks play two copies at once.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            // Playback starts only when the asynchronous prepare has finished.
            player.setOnPreparedListener(MediaPlayer::start);
            // The player frees itself when playback ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            player.release();
            ToastUtil.show("语音播放失败");
        }
    }
}
