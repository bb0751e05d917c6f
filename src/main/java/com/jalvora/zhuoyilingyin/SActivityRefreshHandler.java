/*
 * Handler that runs the default Handler message handling and then calls SActivity.startApp for
 * every message, whatever it contains.
 */
package com.jalvora.zhuoyilingyin;

import android.os.Handler;
import android.os.Message;

class SActivityRefreshHandler extends Handler {
	final SActivity activity;
	SActivityRefreshHandler(SActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {				
		super.handleMessage(msg);
		activity.startApp();
	}
}
