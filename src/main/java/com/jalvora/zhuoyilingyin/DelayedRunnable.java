/*
 * Task that calls Xzzl_Activity.reloadMusic with both arguments 0 when it runs.
 */
package com.jalvora.zhuoyilingyin;

class DelayedRunnable implements Runnable {
    final Xzzl_Activity activity;
    DelayedRunnable(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void run() {
        activity.reloadMusic(0, 0);
    }
}
