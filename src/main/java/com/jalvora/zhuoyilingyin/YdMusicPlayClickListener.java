/*
 * Play and pause toggle for the song-list player.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.Toast;

class YdMusicPlayClickListener implements View.OnClickListener {
    final YdMusic_Activity activity;
    YdMusicPlayClickListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // A playing song is paused. A stopped one plays only if streamUrl holds more than 4
        // characters, and the icon turns to pause. Otherwise a toast asks the user to pick a song.
        if (activity.player.mediaPlayer.isPlaying()) {
            activity.player.pause();
        } else if (activity.streamUrl.length() > 4) {
            activity.player.play();
            activity.playButton.setImageResource(R.drawable.bf_pause);
        } else {
            Toast.makeText(activity, "请在列表中单需要播放的音乐", Toast.LENGTH_LONG).show();
        }
    }
}
