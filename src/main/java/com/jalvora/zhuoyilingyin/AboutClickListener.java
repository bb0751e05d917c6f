/*
 * Click handler that closes the given AboutActivity through its closeActivity method, whichever
 * view it is attached to.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;
	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.closeActivity();
	}
}
