// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.8/2.9, not served on Maven Central).
// The playback engine is a plain stand-in: prepare moves the state to buffering and then (on the player's looper)
// to ready, telling the listeners; while ready and playWhenReady the position advances with the clock; the media's
// length is not known (getDuration() = C.TIME_UNSET), so playback never ends by itself and no frames are rendered.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSinceMs = -1;
    private boolean released;

    SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        syncPosition();
        positionMs = 0;
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && playbackState == STATE_BUFFERING) {
                    setState(STATE_READY);
                }
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        syncPosition();
        this.playWhenReady = playWhenReady;
        updateClock();
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    public void seekTo(long positionMs) {
        syncPosition();
        this.positionMs = Math.max(0, positionMs);
        if (playbackState == STATE_ENDED) {
            setState(STATE_READY);
        }
        updateClock();
    }

    public long getCurrentPosition() {
        syncPosition();
        updateClock();
        return positionMs;
    }

    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.addIfAbsent(listener);
    }

    public void release() {
        syncPosition();
        released = true;
        playingSinceMs = -1;
        playbackState = STATE_IDLE;
        mediaSource = null;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListeners.clear();
    }

    private void setState(int state) {
        syncPosition();
        playbackState = state;
        updateClock();
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** Adds the time played since the clock last started to the position. */
    private void syncPosition() {
        if (playingSinceMs >= 0) {
            long now = SystemClock.elapsedRealtime();
            positionMs += now - playingSinceMs;
            playingSinceMs = now;
        }
    }

    /** The clock runs only while ready and playWhenReady. */
    private void updateClock() {
        boolean playing = !released && playWhenReady && playbackState == STATE_READY && mediaSource != null;
        if (playing && playingSinceMs < 0) {
            playingSinceMs = SystemClock.elapsedRealtime();
        } else if (!playing) {
            playingSinceMs = -1;
        }
    }
}
