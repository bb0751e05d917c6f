/*
 * Dialog button listener that closes YdMusic_Activity through closeActivity, whichever button it
 * is attached to.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class BackDialogListener implements DialogInterface.OnClickListener {
    final YdMusic_Activity activity;
    BackDialogListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        activity.closeActivity();
    }
}
