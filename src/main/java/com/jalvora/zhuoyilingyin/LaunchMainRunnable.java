/*
 * Runnable that leaves SActivity for MainActivity: it starts the main screen with a fade
 * transition over a held outgoing screen, then finishes SActivity so it is not left behind.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {
	final SActivity activity;
	LaunchMainRunnable(SActivity activity) {
		this.activity = activity;
	} 
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);  
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
		activity.finish();
	}
}
