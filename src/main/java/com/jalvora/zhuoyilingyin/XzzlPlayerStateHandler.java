package com.jalvora.zhuoyilingyin;

import android.os.Handler;
import android.os.Message;

/**
 * The player's states: 0 and 2 show the play icon, 1 and 30 the pause icon.
 */
class XzzlPlayerStateHandler extends Handler {
    final Xzzl_Activity activity;
    XzzlPlayerStateHandler(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void handleMessage(Message msg) {
        if (msg.what == 0 || msg.what == 2) activity.playButton.setImageResource(R.drawable.bf_play);
        else if (msg.what == 1 || msg.what == 30) activity.playButton.setImageResource(R.drawable.bf_pause);
    }
}
