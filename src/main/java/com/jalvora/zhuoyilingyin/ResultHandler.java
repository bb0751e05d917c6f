/*
 * Routes loader answers to the song-list screen by msg.what, with the same codes MusicDataLoader
 * sends: 300 song list, 200 prelisten result, -1 alert with the error text.
 */
package com.jalvora.zhuoyilingyin;

import android.os.Handler;
import android.os.Message;

import com.cmsc.cmmusic.common.data.CrbtPrelistenRsp;
import com.cmsc.cmmusic.common.data.MusicListRsp;

class ResultHandler extends Handler {
    final YdMusic_Activity activity;
    ResultHandler(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 300:
            activity.handleSongList((MusicListRsp) msg.obj);
            // loading goes back to 0 only after a song list or an error; a 200 answer leaves it as
            // it was.
            activity.loading = 0;
            break;
        case 200:
            activity.handleRingResult((CrbtPrelistenRsp) msg.obj);
            break;
        case -1:
            activity.loading = 0;
            activity.showAlert((String) msg.obj);
            break;
        }
    }
}
