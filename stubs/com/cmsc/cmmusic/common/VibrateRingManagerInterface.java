// Stand-in for the operator's music SDK: vibrate-ring preview and download.
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.RingbackManagerInterface.*;

import android.content.Context;

import catalogue.Catalogue;
import com.cmsc.cmmusic.common.data.DownloadResult;

public class VibrateRingManagerInterface {
    public static DownloadResult queryVibrateRingPrelisten(Context context, String musicId) {
        String[] s = Catalogue.get().song(musicId);
        DownloadResult r = new DownloadResult();
        if (s == null) return answer(r, "999002", "铃音不存在");
        r.setDownUrl(base(context) + s[8]);
        return answer(r, "000000", "成功");
    }

    public static void queryVibrateRingDownloadUrl(Context context, String musicId,
            ResultCallback<DownloadResult> callback) {
        DownloadResult r = new DownloadResult();
        if (!paid) {
            answer(r, "302011", "未完成支付，不能下载");
        } else if (Catalogue.get().song(musicId) == null) {
            answer(r, "999002", "铃音不存在");
        } else {
            r.setDownUrl(base(context) + "/ring/" + musicId + ".mp3");
            answer(r, "000000", "成功");
        }
        callback.onResult(r);
    }
}
