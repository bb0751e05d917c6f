/*
 * Updates the progress dialog carried as obj in each message. Code 1 sets its progress from arg1,
 * and any other code closes it and shows a toast: success for 2, failure otherwise.
 */
package com.jalvora.zhuoyilingyin;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Follows RingDownloadTask on the dialog given as obj.
 */
class DownloadHandler extends Handler {
    final Xzzl_Activity activity;
    DownloadHandler(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void handleMessage(Message msg) {
        ProgressDialog dialog = (ProgressDialog) msg.obj;
        if (msg.what == 1) {
            dialog.setProgress(msg.arg1);
        } else {
            dialog.dismiss();
            activity.showToast(msg.what == 2 ? "下载完成" : "下载失败");
        }
    }
}
