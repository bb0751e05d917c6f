/*
 * Handler that calls SActivity.startApp for every message it receives, ignoring the message
 * contents.
 */
package com.jalvora.zhuoyilingyin;

import android.os.Handler;
import android.os.Message;

class SActivityHandler extends Handler {
	final SActivity activity;
	SActivityHandler(SActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		activity.startApp();
	}
}
