/*
 * Play button of Xzzl_Activity: it pauses while playing, resumes when a stream address is known,
 * and otherwise asks the user to pick a song.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.Toast;

class PlayClickListener implements View.OnClickListener {
    final Xzzl_Activity activity;
    PlayClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if (activity.musicPlayer.mediaPlayer.isPlaying()) {
            activity.musicPlayer.pause();
        } else if (activity.streamUrl.length() > 4) {
            activity.musicPlayer.play();
            activity.playButton.setImageResource(R.drawable.bf_pause);
        } else {
            Toast.makeText(activity, "请在列表中单击需要播放的音乐", Toast.LENGTH_LONG).show();
        }
    }
}
