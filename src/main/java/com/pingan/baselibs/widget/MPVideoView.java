/*
 * Video view on a generic player that always uses centre-crop scaling, with helpers to play a URL
 * at a given volume, replay, and set up muted playback that plays once. play ignores empty URLs
 * and prints, rather than rethrows, failures while starting. release stops the current player
 * before the base class releases it.
 */
package com.pingan.baselibs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;

public class MPVideoView extends BaseVideoView<AbstractPlayer> {
    public MPVideoView(@NonNull Context context) {
        super(context);
    }


    public MPVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MPVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void initView() {
        // The scale type is set before the base initialisation runs.
        this.setScreenScaleType(SCREEN_SCALE_CENTER_CROP);
        super.initView();
    }

    public void playWithVolume(String url,int volume) {
        play(url);
        // Volume is applied after start, so it reaches the player started for this URL; both
        // channels get the same value.
        setVolume(volume,volume);
    }

    public void replayWithVolume(int volume) {
        setVolume(volume,volume);
        // Here the volume is set before the replay starts.
        replay(true);
    }

    public void play(String videoUrl){
        // A null or empty URL returns at once, leaving visibility and the current URL unchanged.
        if (TextUtils.isEmpty(videoUrl)) return;
        try {
            this.setVisibility(View.VISIBLE);
            this.setUrl(videoUrl);
            this.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setupPlayback(){
        setScreenScaleType(SCREEN_SCALE_CENTER_CROP);
        setMute(true);
        setLooping(false);
    }

    @Override
    public void release() {
        if(null != mMediaPlayer) {
            // The stop is attempted only when a player exists.
            mMediaPlayer.stop();
        }
        super.release();
    }
}
