/*
 * Moves Xzzl_Activity to the next song and selects it, doing nothing when the list is empty.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final Xzzl_Activity activity;
    NextClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if (activity.musicList.size() >= 1) {
            // Wraps after the last row: with 3 songs, index 2 goes to 0, and -1 goes to 0.
            activity.selectedIndex = activity.selectedIndex < activity.musicList.size() - 1 ? activity.selectedIndex + 1 : 0;
            activity.selectSong(activity.selectedIndex);
        }
    }
}
