// Stand-in for ijkplayer-java's IMediaPlayer (tv.danmaku.ijk.media.player), which no registry serves: the
// player type and the listeners the live room implements.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
