/*
 * Runs a music search on its own thread and sends the result to the loader's handler: the response
 * as message 300, or the error text as message -1. The progress indicator is hidden on both paths,
 * after the message is sent.
 */
package com.tormenex.data;

import android.os.Looper;
import android.util.Log;

import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.common.util.LogHelper;
import com.common.util.MusicSearchHelper;

class MusicSearchThread extends Thread {
    MusicSearchThread(MusicDataLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        super.run();
        // The looper is quit before loop() below, so loop() returns at once and the thread ends.
        Looper.prepare();
        LogHelper.log(loader.context, "Search......", "eeeeeeeeeeeeeeee");
        try {
            MusicListRsp musicListRsp = MusicSearchHelper.search(loader.context, "http://search.service.example:7100/app/sc");
            // The response goes to the handler's thread; nothing on this thread touches views.
            loader.handler.obtainMessage(300, musicListRsp).sendToTarget();
        } catch (Exception ex) {
            Log.d("gescMusic:", String.valueOf(ex.getMessage()));
            try {
                // Sending the error is itself guarded, so a failure there still lets hideProgress
                // run.
                loader.handler.obtainMessage(-1, ex.getMessage()).sendToTarget();
            } catch (Exception e) {

            }
        }
        loader.hideProgress();
        Looper.myLooper().quit();
        Looper.loop();
    }

    final MusicDataLoader loader;
}
