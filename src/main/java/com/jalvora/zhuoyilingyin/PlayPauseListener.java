/*
 * Toggles playback for MainActivity's player: a running player is paused; otherwise playback
 * starts and the button shows the pause icon, but only if a stream URL longer than four characters
 * has been set. Without one, a long toast asks the user to pick a song from the list.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.Toast;

class PlayPauseListener implements View.OnClickListener {
    final MainActivity activity;
	PlayPauseListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		if (activity.player.mediaPlayer.isPlaying()) { 
			activity.player.pause();
		}else{
			if (activity.streamUrl.length() > 4) {
				activity.player.play();
				activity.playButton.setImageResource(R.drawable.bf_pause);
			}
			else {
				Toast.makeText(activity, "请在列表中单需要播放的音乐", Toast.LENGTH_LONG).show();
			}
		}
	}

}
