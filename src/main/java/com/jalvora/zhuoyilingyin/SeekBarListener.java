/*
 * Seeks MainActivity's player to where the user drags the seek bar. Each progress change is scaled
 * into a track position in milliseconds and stored, and the actual seek happens once, when the
 * drag ends.
 */
package com.jalvora.zhuoyilingyin;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	int progress;
    final MainActivity activity;
	SeekBarListener(MainActivity activity) {
		this.activity = activity;
	}
	/**
	 * Example: for a 200000 ms track and a bar with max 100, position 50 gives 200000 * 50 / 100 =
	 * 100000 ms.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// convert the bar position into a playback position
		this.progress = activity.player.mediaPlayer.getDuration() * progress / seekBar.getMax();
	}
	public void onStartTrackingTouch(SeekBar seekBar) {
		    
	}
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.player.mediaPlayer.seekTo(this.progress);
	}
}
