/*
 * Click listener that calls CmccActivity.loadMore for more chart rows.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class LoadMoreListener implements View.OnClickListener {
    final CmccActivity activity;

    LoadMoreListener(CmccActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loadMore();
    }
}
