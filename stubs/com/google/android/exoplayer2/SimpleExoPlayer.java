// Stand-in for ExoPlayer 2.11's SimpleExoPlayer (not served; a renderer, so nothing is decoded): it
// keeps the player's state and position. prepare() reads the length that an MP4's movie header
// states (at once; the real player reads on a loading thread), then reports buffering, then ready
// (or an error when a local file is missing); while ready and playing, the position runs with the
// clock, and it ends when it reaches the length. Listeners are called on the main thread, as the
// real player does.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long clockStartMs;
    private long durationMs = C.TIME_UNSET;
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            setState(STATE_ENDED);
        }
    };

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        Uri uri = mediaSource.getUri();
        String scheme = uri == null ? null : uri.getScheme();
        if (uri == null || ((scheme == null || "file".equals(scheme)) && !new File(uri.getPath()).exists())) {
            final ExoPlaybackException error = new ExoPlaybackException(new FileNotFoundException(String.valueOf(uri)));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onPlayerError(error);
                    }
                }
            });
            setState(STATE_IDLE);
            return;
        }
        durationMs = duration(uri);
        setState(STATE_BUFFERING);
        setState(STATE_READY);
    }

    /** The length that an MP4's movie header states; C.TIME_UNSET when the media states none. */
    private static long duration(Uri uri) {
        String scheme = uri.getScheme();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(scheme == null || "file".equals(scheme)
                ? new FileInputStream(uri.getPath()) : new URL(uri.toString()).openStream()))) {
            while (true) {
                // a box: its size, its type and its content; the movie box holds the movie header
                int size = in.readInt();
                byte[] type = new byte[4];
                in.readFully(type);
                String box = new String(type, "US-ASCII");
                if (box.equals("mvhd")) {
                    int version = in.readInt() >>> 24;
                    in.skipBytes(version == 1 ? 16 : 8);
                    long timescale = in.readInt() & 0xFFFFFFFFL;
                    return (version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL) * 1000 / timescale;
                } else if (!box.equals("moov")) {
                    in.skipBytes(size - 8);
                }
            }
        } catch (IOException e) {
            return C.TIME_UNSET;
        }
    }

    public long getDuration() {
        return durationMs;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    @Override
    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            long position = positionMs + SystemClock.elapsedRealtime() - clockStartMs;
            return getDuration() == C.TIME_UNSET ? position : Math.min(position, getDuration());
        }
        return positionMs;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        clockStartMs = SystemClock.elapsedRealtime();
        scheduleEnd();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
            }
        });
    }

    @Override
    public void release() {
        positionMs = getCurrentPosition();
        state = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int newState) {
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
        state = newState;
        scheduleEnd();
        final boolean play = playWhenReady;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(play, newState);
                }
            }
        });
    }

    /** While ready and playing, the player ends when the position reaches the length. */
    private void scheduleEnd() {
        handler.removeCallbacks(end);
        if (state == STATE_READY && playWhenReady && getDuration() != C.TIME_UNSET) {
            handler.postDelayed(end, getDuration() - positionMs);
        }
    }
}
