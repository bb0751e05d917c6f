/*
 * Download button listener that asks Xzzl_Activity for the download address of the song in
 * currentMusicId.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final Xzzl_Activity activity;
    DownloadClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.queryDownloadUrl(activity.currentMusicId);
    }
}
