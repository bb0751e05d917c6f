/*
 * Sets a downloaded ring as the phone's default ringtone, or shows a toast asking the user to
 * download it first.
 */
package com.jalvora.zhuoyilingyin;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import com.common.util.StoragePaths;

import java.io.File;

class SetRingClickListener implements View.OnClickListener {
    final Xzzl_Activity activity;
    SetRingClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    /** The downloaded ring's file name. */
    static String fileName(Xzzl_Activity activity) {
        return activity.currentSongName + ".mp3";
    }
    public void onClick(View v) {
        // This is the same root + "ring/" folder RingDownloadTask writes into. A ring counts as
        // downloaded only if currentSongName + ".mp3" exists there.
        File file = new File(StoragePaths.getRootPath() + "ring/" + fileName(activity));
        if (file.exists()) {
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, Uri.fromFile(file));
            activity.showToast("已设为来电铃音");
        } else {
            activity.showToast("请先下载该铃音");
        }
    }
}
