/*
 * Search button handler that calls loadSongs(0, 1) on the YdMusic_Activity screen.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final YdMusic_Activity activity;
    SearchClickListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.loadSongs(0, 1);
    }
}
