/*
 * Dialog button handler that retries the song-list load through loadMore on YdMusic_Activity.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class YdMusicRetryDialogListener implements DialogInterface.OnClickListener {
    final YdMusic_Activity activity;
    YdMusicRetryDialogListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        activity.loadMore();
    }
}
