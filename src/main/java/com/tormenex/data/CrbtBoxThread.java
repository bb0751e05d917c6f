package com.tormenex.data;

import android.os.Looper;

import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.data.CrbtListRsp;
import com.common.util.LogHelper;

/**
 * @fileName: CrbtBoxThread
 * @description: 获取彩铃盒数据
 */
class CrbtBoxThread extends Thread {
    /**
     * Fetches the ringback tone box and reports the result through the loader's handler.
     */
    CrbtBoxThread(MusicDataLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        super.run();
        // prepare() must come before loop(). The looper is quit before loop(), so loop() returns at
        // once and the thread ends.
        Looper.prepare();
        LogHelper.log(loader.context, "Init......", "eeeeeeeeeeeeeeee");
        try {
            CrbtListRsp crbtListRsp = RingbackManagerInterface.getCrbtBox(loader.context);
            // Success is sent with what 430 and the response, and failure with -1 and the
            // exception message.
            loader.handler.obtainMessage(430, crbtListRsp).sendToTarget();
        } catch (Exception ex) {
            try {
                loader.handler.obtainMessage(-1, ex.getMessage()).sendToTarget();
            } catch (Exception e) {

            }
        }
        // Runs after both outcomes, on this background thread.
        loader.hideProgress();
        Looper.myLooper().quit();
        Looper.loop();
    }

    final MusicDataLoader loader;
}
