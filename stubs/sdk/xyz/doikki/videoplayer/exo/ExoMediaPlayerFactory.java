// Stand-in for dkplayer's ExoPlayer factory (ExoPlayer isn't served): hands on to dkplayer's MediaPlayer-based player.
package xyz.doikki.videoplayer.exo;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

public class ExoMediaPlayerFactory extends AndroidMediaPlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }
}
