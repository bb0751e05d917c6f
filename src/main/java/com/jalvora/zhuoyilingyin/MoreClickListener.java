/*
 * Load-more button of Xzzl_Activity that calls loadMore; the clicked view is not used.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final Xzzl_Activity activity;
    MoreClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.loadMore();
    }
}
