/*
 * Task that loads charts at CmccActivity's current pageIndex and pageSize, with the flag set to
 * true.
 */
package com.jalvora.zhuoyilingyin;

class LoadRunnable implements Runnable {
    final CmccActivity activity;

    LoadRunnable(CmccActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.musicLoader.loadCharts(activity.pageIndex, activity.pageSize, true);
    }
}
