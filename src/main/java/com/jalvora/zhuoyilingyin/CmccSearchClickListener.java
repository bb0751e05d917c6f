/*
 * Search button listener that calls CmccActivity.startLoad with position 0 and type 1.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class CmccSearchClickListener implements View.OnClickListener {
    final CmccActivity activity;

    CmccSearchClickListener(CmccActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startLoad(0, 1);
    }
}
