/*
 * Downloads a ring over HTTP on its own thread and reports to a handler that lives elsewhere. The
 * same ProgressDialog travels as obj on every message, so the handler can update or close it
 * without holding its own reference.
 */
package com.jalvora.zhuoyilingyin;

import android.app.ProgressDialog;
import android.os.Handler;

import com.common.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the ring under the app's "ring/" folder and tells the handler: 1 progress (arg1 percent),
 * 2 done, -1 failed.
 */
class RingDownloadTask extends Thread {
    final Xzzl_Activity activity;
    final Handler handler;
    final ProgressDialog dialog;
    final String url, name;
    RingDownloadTask(Xzzl_Activity activity, Handler handler, ProgressDialog dialog, String url, String name) {
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
        this.url = url;
        this.name = name;
    }
    public void run() {
        try {
            File dir = new File(StoragePaths.getRootPath() + "ring/");
            // The folder must exist before FileOutputStream opens a file in it; mkdirs returns
            // false when it already exists, and that result is ignored.
            dir.mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = conn.getInputStream();
            int length = conn.getContentLength(), done = 0;
            OutputStream out = new FileOutputStream(new File(dir, name));
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                // Percent is computed from bytes so far: 8192 of 32768 bytes gives 8192 * 100 /
                // 32768 = 25.
                handler.obtainMessage(1, done * 100 / length, 0, dialog).sendToTarget();
            }
            out.close();
            in.close();
            handler.obtainMessage(2, dialog).sendToTarget();
        } catch (Exception e) {
            handler.obtainMessage(-1, dialog).sendToTarget();
        }
    }
}
