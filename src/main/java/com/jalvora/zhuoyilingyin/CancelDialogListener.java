/*
 * Dialog button handler that only cancels the dialog whose button was pressed, whichever button it
 * is attached to.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
	CancelDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
