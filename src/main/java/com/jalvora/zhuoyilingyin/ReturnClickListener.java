/*
 * View click that sends the Xzzl_Activity screen back through goBack; the clicked view is ignored.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final Xzzl_Activity activity;
    ReturnClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.goBack();
    }
}
