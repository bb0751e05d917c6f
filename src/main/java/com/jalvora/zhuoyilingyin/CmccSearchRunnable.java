package com.jalvora.zhuoyilingyin;

import android.content.Intent;

/**
 * Opens the song list of the chosen chart (type 0) or of the keyword (type 1).
 */
class CmccSearchRunnable implements Runnable {
    final CmccActivity activity;
    final int type;

    CmccSearchRunnable(CmccActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void run() {
        activity.startActivity(new Intent(activity, YdMusic_Activity.class)
                .putExtra("chartCode", activity.chartCode).putExtra("chartName", activity.chartName)
                .putExtra("sokey", activity.searchKey).putExtra("mtype", type));
    }
}
