/*
 * Reloads the song list by starting a new YdMusic_Activity and finishing the current one.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Intent;

/** Reopens the song list with the activity's chart or search key. */
class YdMusicSearchRunnable implements Runnable {
    final YdMusic_Activity activity;
    final int typ;
    YdMusicSearchRunnable(YdMusic_Activity activity, int typ) {
        this.activity = activity;
        this.typ = typ;
    }
    public void run() {
        Intent intent = new Intent(activity, YdMusic_Activity.class);
        intent.putExtra("chartCode", activity.chartCode);
        intent.putExtra("chartName", activity.chartName);
        intent.putExtra("sokey", activity.searchKey);
        // typ travels as mtype; CmccScreenTest expects 0 for a chart and 1 for a search.
        intent.putExtra("mtype", typ);
        activity.startActivity(intent);
        // finish leaves only the new instance on the back stack.
        activity.finish();
    }
}
