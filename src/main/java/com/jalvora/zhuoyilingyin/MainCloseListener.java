/*
 * Click handler that closes the given MainActivity through its closeActivity method, whichever
 * view it is attached to.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class MainCloseListener implements View.OnClickListener {
    final MainActivity activity;
	MainCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.closeActivity();
	}
}
