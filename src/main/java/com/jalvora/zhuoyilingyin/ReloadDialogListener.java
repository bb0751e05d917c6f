/*
 * Dialog button handler that dismisses the dialog and then calls startApp on the given SActivity
 * again.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class ReloadDialogListener implements DialogInterface.OnClickListener {
	final SActivity activity;
	ReloadDialogListener(SActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.startApp();
	}
}
