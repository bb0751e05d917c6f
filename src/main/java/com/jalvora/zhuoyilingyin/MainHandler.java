/*
 * Routes Xzzl_Activity's background answers by code: 0 calls startDelayed, 300 appends a
 * MusicListRsp page, 400 passes a DownloadResult on, and -1 shows an error alert. Other codes are
 * ignored.
 */
package com.jalvora.zhuoyilingyin;

import android.os.Handler;
import android.os.Message;

import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.MusicListRsp;

class MainHandler extends Handler {
    final Xzzl_Activity activity;
    MainHandler(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.startDelayed();
            break;
        case 300:
            activity.appendMusicList((MusicListRsp) msg.obj);
            // loading goes back to 0 only after the page has been appended; no other case here
            // resets it.
            activity.loading = 0;
            break;
        case 400:
            activity.handleDownloadResult((DownloadResult) msg.obj);
            break;
        case -1:
            activity.showAlert((String) msg.obj);
            break;
        }
    }
}
