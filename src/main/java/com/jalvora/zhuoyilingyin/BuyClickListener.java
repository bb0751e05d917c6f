/*
 * Click listener that calls Xzzl_Activity.toggleSettings; the clicked view itself is not used.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final Xzzl_Activity activity;
    BuyClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.toggleSettings();
    }
}
