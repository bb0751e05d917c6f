/*
 * Click handler that loads the next page of YdMusic_Activity's song list through loadMore.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class YdMusicMoreClickListener implements View.OnClickListener {
    final YdMusic_Activity activity;
    YdMusicMoreClickListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.loadMore();
    }
}
