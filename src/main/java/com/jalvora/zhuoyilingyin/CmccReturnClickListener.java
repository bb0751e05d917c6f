/*
 * Return button listener of the chart screen that closes it through CmccActivity.closeScreen.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class CmccReturnClickListener implements View.OnClickListener {
    final CmccActivity activity;

    CmccReturnClickListener(CmccActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.closeScreen();
    }
}
