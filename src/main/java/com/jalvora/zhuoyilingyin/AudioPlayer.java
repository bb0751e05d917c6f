/*
 * Wraps one MediaPlayer that loads streams asynchronously and reports its state to the owner's
 * Handler. playUrl resets the player and prepares the new source, and onPrepared then starts
 * playback and the once-a-second ticker that calls run(). The prepared flag controls what play()
 * and stop() do: only onPrepared sets it, and playUrl, stop and onError clear it. release() stops
 * the ticker and frees the MediaPlayer, so it has to be the last call.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Plays one stream at a time and tells the handler: 30 a track started, 1 resumed, 2 paused,
 * 0 ended or stopped. While playing, the seek bar and the length text follow the position.
 */
public class AudioPlayer implements Runnable, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    MediaPlayer mediaPlayer = new MediaPlayer();
    private final Context context;
    private final SeekBar seekBar;
    private final TextView lengthView;
    private final Handler handler;
    /**
     * Bound to the Looper of the thread that builds the player, so run() touches the views on that
     * thread; the constructor needs a Looper thread such as the UI thread.
     */
    private final Handler ticker = new Handler();
    /**
     * The last requested source, kept so play() can open it again after stop or an error.
     */
    private String url;
    private boolean prepared;

    public AudioPlayer(Context context, SeekBar seekBar, TextView titleView, TextView lengthView, Handler handler) {
        this.context = context;
        this.seekBar = seekBar;
        this.lengthView = lengthView;
        this.handler = handler;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void playUrl(String url) {
        this.url = url;
        prepared = false;
        try {
            // reset returns the player to the idle state, where setDataSource is allowed, whatever
            // it was doing before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // Returns at once; playback begins later in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(context, "无法播放该铃音: " + url, Toast.LENGTH_SHORT).show();
        }
    }

    public void play(String url) {
        playUrl(url);
    }

    /**
     * Resumes; a stopped player opens its last stream again.
     */
    public void play() {
        // After stop or an error prepared is false, so the stream is prepared again from the start
        // instead of resumed.
        if (prepared) {
            mediaPlayer.start();
            handler.sendEmptyMessage(1);
            // The ticker stops rescheduling itself once playback pauses, so it must be restarted
            // here.
            ticker.post(this);
        } else if (url != null) {
            playUrl(url);
        }
    }

    public void pause() {
        // Message 2 is sent only when playback was actually running.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.sendEmptyMessage(2);
        }
    }

    public void stop() {
        // A stopped MediaPlayer cannot start again without a new prepare, so the flag is cleared
        // to make play() reload.
        if (prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
        // Message 0 goes out even if nothing was prepared.
        handler.sendEmptyMessage(0);
    }

    public void release() {
        ticker.removeCallbacks(this);
        mediaPlayer.release();
    }

    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        handler.sendEmptyMessage(30);
        ticker.post(this);
    }

    public void onCompletion(MediaPlayer mp) {
        // prepared stays true, so a later play() calls start() again on the same stream.
        handler.sendEmptyMessage(0);
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        Toast.makeText(context, "无法播放该铃音: " + url, Toast.LENGTH_SHORT).show();
        handler.sendEmptyMessage(0);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    /**
     * Moves the seek bar and the length text, once a second while playing.
     */
    public void run() {
        int duration = mediaPlayer.getDuration();
        int position = mediaPlayer.getCurrentPosition();
        if (duration > 0) {
            // For example, max 100, position 30000 and duration 120000 give 100*30000/120000 = 25.
            // The step is skipped when the duration is unknown, which avoids dividing by zero.
            seekBar.setProgress(seekBar.getMax() * position / duration);
        }
        if (lengthView != null) {
            lengthView.setText(time(position) + "/" + time(duration));
        }
        if (mediaPlayer.isPlaying()) {
            // Reschedules only while playing, so a pause or the end of the track ends the loop
            // until play() or onPrepared posts again.
            ticker.postDelayed(this, 1000);
        }
    }

    private static String time(int ms) {
        // 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, so "02:05"; minutes do not wrap at
        // an hour.
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
