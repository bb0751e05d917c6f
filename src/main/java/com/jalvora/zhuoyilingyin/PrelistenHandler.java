/*
 * Handles MainActivity's preview answers: what 200 carries a CrbtPrelistenRsp, and what -1 carries
 * an error text shown as a toast.
 */
package com.jalvora.zhuoyilingyin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.CrbtPrelistenRsp;

/** Plays the preview stream the loader answers with, or toasts why not. */
class PrelistenHandler extends Handler {
    final MainActivity activity;

    PrelistenHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            CrbtPrelistenRsp rsp = (CrbtPrelistenRsp) msg.obj;
            // A result code containing "000000" counts as success; any other code shows the
            // server's message instead.
            if (rsp.getResCode().contains("000000")) {
                // Stored on the activity before playback starts, so other screen code can read the
                // current stream.
                activity.streamUrl = rsp.getStreamUrl();
                activity.player.playUrl(activity.streamUrl);
            } else {
                Toast.makeText(activity, rsp.getResMsg(), Toast.LENGTH_LONG).show();
            }
        } else if (msg.what == -1) {
            Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
        }
    }
}
