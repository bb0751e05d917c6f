package com.jalvora.zhuoyilingyin;

import android.os.Handler;
import android.os.Message;

/** Player states from AudioPlayer: 0 and 2 show the play icon, 1 and 30 the pause icon. */
class PlaybackListener extends Handler {
    final YdMusic_Activity activity;
    PlaybackListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void handleMessage(Message msg) {
        if (msg.what == 0 || msg.what == 2) activity.playButton.setImageResource(R.drawable.bf_play);
        if (msg.what == 1 || msg.what == 30) activity.playButton.setImageResource(R.drawable.bf_pause);
    }
}
