/*
 * Handler that maps the player state code in Message.what onto MainActivity's play button. Codes 0
 * and 2 show the play icon and 1 shows the pause icon. Code 30 shows the pause icon and also calls
 * onPlaybackStarted. Any other code is ignored.
 */
package com.jalvora.zhuoyilingyin;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class PlayerStateHandler extends Handler {
    final MainActivity activity;
	PlayerStateHandler(MainActivity activity) {
		this.activity = activity;
	}
    public void handleMessage(Message msg) {
    	switch (msg.what) {
    	case 0:
    		activity.playButton.setImageResource(R.drawable.bf_play);
    	break;
    	case 1:
    		activity.playButton.setImageResource(R.drawable.bf_pause);
    	break;
    	case 2:
    		activity.playButton.setImageResource(R.drawable.bf_play);
    	break;
    	case 30:
    		activity.playButton.setImageResource(R.drawable.bf_pause);
    		activity.onPlaybackStarted();
    	break;
    	}
	}

}
