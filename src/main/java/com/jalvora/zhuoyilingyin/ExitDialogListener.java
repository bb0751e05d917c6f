/*
 * Dialog button handler that finishes the given SActivity, so pressing it ends that screen rather
 * than just dismissing the dialog.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final SActivity activity;
	ExitDialogListener(SActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
