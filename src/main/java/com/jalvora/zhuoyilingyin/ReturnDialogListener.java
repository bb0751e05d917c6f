/*
 * Dialog counterpart of ReturnClickListener: any button it is set on calls goBack on
 * Xzzl_Activity.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class ReturnDialogListener implements DialogInterface.OnClickListener {
    final Xzzl_Activity activity;
    ReturnDialogListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        activity.goBack();
    }
}
