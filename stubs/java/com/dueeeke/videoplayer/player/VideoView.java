// Stand-in for DKVideoPlayer's VideoView (the 3.x package is not served): plays through the
// platform's android.widget.VideoView and reports play states 3 (playing) and 4 (paused).
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import h.g.b.d.a;

public class VideoView extends FrameLayout {
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final android.widget.VideoView player;
    private boolean looping;
    private a stateListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(looping);
            }
        });
    }

    public void setUrl(String url) {
        player.setVideoPath(url);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setOnVideoViewStateChangeListener(a listener) {
        this.stateListener = listener;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Calling start here reports state 3 at once, before the media is prepared, and no other
     * states are ever sent apart from 4 on pause, unlike DKVideoPlayer, which first goes through
     * its preparing states.
     */
    public void start() {
        player.start();
        notifyState(STATE_PLAYING);
    }

    /** Pause. */
    public void a() {
        if (player.isPlaying()) {
            player.pause();
            notifyState(STATE_PAUSED);
        }
    }

    /** Release. */
    public void q() {
        player.stopPlayback();
    }

    /** Resume: plays again only if it was paused. */
    public void r() {
        if (!player.isPlaying() && player.getCurrentPosition() > 0) {
            start();
        }
    }

    private void notifyState(int state) {
        if (stateListener != null) {
            stateListener.a(state);
        }
    }
}
