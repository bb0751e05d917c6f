/*
 * Converts seek bar moves on YdMusic_Activity into a playback position in milliseconds and seeks
 * there when the touch ends.
 */
package com.jalvora.zhuoyilingyin;

import android.widget.SeekBar;

/** Seeks to the dragged position, in milliseconds, when the drag ends. */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    int progress;
    final YdMusic_Activity activity;
    ProgressSeekListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, duration 120000 ms, max 100 and progress 25 give 30000 ms. fromUser is not
        // checked, so the player's own ticker updates also overwrite this value.
        this.progress = activity.player.mediaPlayer.getDuration() * progress / seekBar.getMax();
    }
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.player.mediaPlayer.seekTo(progress);
    }
}
