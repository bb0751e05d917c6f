/*
 * Dialog button listener that ends the chart screen through CmccActivity.closeScreen, ignoring
 * which button was pressed.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class BackListener implements DialogInterface.OnClickListener {
    final CmccActivity activity;

    BackListener(CmccActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.closeScreen();
    }
}
