/*
 * Dialog button handler that retries by calling loadMore on the Xzzl_Activity screen; the dialog
 * and button index are ignored.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final Xzzl_Activity activity;
    RetryDialogListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        activity.loadMore();
    }
}
