/*
 * Lets a SeekBar move playback on the Xzzl_Activity player, with the seek put off until the drag
 * ends.
 */
package com.jalvora.zhuoyilingyin;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    int progress;
    final Xzzl_Activity activity;
    SeekListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the bar position to milliseconds. With a duration of 200000 ms, max 100 and
        // progress 25, the result is 200000 * 25 / 100 = 50000.
        this.progress = activity.musicPlayer.mediaPlayer.getDuration() * progress / seekBar.getMax();
    }
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens once on release, not on every step of the drag.
        activity.musicPlayer.mediaPlayer.seekTo(progress);
    }
}
