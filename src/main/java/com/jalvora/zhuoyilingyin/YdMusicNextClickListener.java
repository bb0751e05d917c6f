/*
 * Next button that moves the selection forward and wraps around.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class YdMusicNextClickListener implements View.OnClickListener {
    final YdMusic_Activity activity;
    YdMusicNextClickListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if (activity.songs.size() >= 1) {
            // With 5 songs, index 4 wraps to 0, and index -1 (nothing chosen) goes to 0. An empty
            // list does nothing.
            activity.selectSong(activity.selectedIndex < activity.songs.size() - 1 ? activity.selectedIndex + 1 : 0);
        }
    }
}
