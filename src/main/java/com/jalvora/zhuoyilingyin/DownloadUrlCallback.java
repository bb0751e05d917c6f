/*
 * A result code containing "000000" starts the download to the file name given by
 * SetRingClickListener.fileName; any other code shows the server's message instead.
 */
package com.jalvora.zhuoyilingyin;

import com.cmsc.cmmusic.common.ResultCallback;
import com.cmsc.cmmusic.common.data.DownloadResult;

class DownloadUrlCallback implements ResultCallback<DownloadResult> {
    final Xzzl_Activity activity;
    DownloadUrlCallback(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onResult(DownloadResult result) {
        if (result.getResCode().indexOf("000000") > -1) activity.downloadRing(result.getDownUrl(), SetRingClickListener.fileName(activity));
        else activity.showToast(result.getResMsg());
    }
}
