// Stand-in for the CC live SDK's DWLivePlayer (com.bokecc.sdk.mobile.live). There is no live stream here:
// the player never becomes prepared and has no video size.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWLivePlayer implements IMediaPlayer {
    private boolean playing;

    public DWLivePlayer(Context context) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setSurface(Surface surface) {
    }

    public boolean isPlaying() { return playing; }

    public void start() { playing = true; }

    public void pause() { playing = false; }

    public void stop() { playing = false; }

    public void reset() { playing = false; }

    public void release() { playing = false; }

    public int getVideoWidth() { return 0; }

    public int getVideoHeight() { return 0; }
}
