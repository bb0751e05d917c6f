/*
 * Dialog button handler that asks CmccActivity to reload through reloadDelayed, whatever button it
 * is set on.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final CmccActivity activity;

    RetryListener(CmccActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.reloadDelayed();
    }
}
