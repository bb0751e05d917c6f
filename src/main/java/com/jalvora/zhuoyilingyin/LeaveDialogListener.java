/*
 * Exit button of MainActivity's back-key dialog; it finishes the activity through closeActivity.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class LeaveDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LeaveDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.closeActivity();
    }
}
