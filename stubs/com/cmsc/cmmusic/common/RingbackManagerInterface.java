// Stand-in for the operator's music SDK: ring-back tones and billing.
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.preference.PreferenceManager;

import catalogue.Catalogue;
import com.cmsc.cmmusic.common.data.*;

import java.util.*;

public class RingbackManagerInterface {
    static boolean paid;
    private static final List<String[]> box = new ArrayList<>(Catalogue.get().tones);
    private static String defaultRing;

    static String base(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("server_base", "http://search.service.example:7100");
    }

    static <T extends Result> T answer(T r, String code, String msg) {
        r.setResCode(code);
        r.setResMsg(msg);
        return r;
    }

    public static CrbtPrelistenRsp getCrbtPrelisten(Context context, String musicId) {
        String[] s = Catalogue.get().song(musicId);
        CrbtPrelistenRsp r = new CrbtPrelistenRsp();
        if (s == null) return answer(r, "999002", "铃音不存在");
        r.setStreamUrl(base(context) + s[8]);
        r.setPrice(s[4]);
        r.setInvalidDate(s[6]);
        return answer(r, "000000", "成功");
    }

    public static synchronized CrbtListRsp getCrbtBox(Context context) {
        List<ToneInfo> list = new ArrayList<>();
        for (String[] t : box) {
            ToneInfo tone = new ToneInfo();
            tone.setToneID(t[0]);
            tone.setToneName(t[1]);
            tone.setSingerName(t[2]);
            tone.setPrice(t[3]);
            tone.setToneValidDay(t[4]);
            list.add(tone);
        }
        CrbtListRsp r = new CrbtListRsp();
        r.setToneInfos(list);
        return answer(r, "000000", "成功");
    }

    public static synchronized Result deletePersonRing(Context context, String toneId) {
        if (!box.removeIf(t -> t[0].equals(toneId))) return answer(new Result(), "999002", "铃音不存在");
        return answer(new Result(), "000000", "删除成功");
    }

    public static synchronized Result setDefaultRing(Context context, String toneId) {
        if (!inBox(toneId)) return answer(new Result(), "999002", "铃音不存在");
        defaultRing = toneId;
        return answer(new Result(), "000000", "已设为默认铃音");
    }

    public static void buyRingBack(Context context, String musicId,
            ResultCallback<Result> callback) {
        callback.onResult(bill(musicId, true));
    }

    public static void giveRingBack(Context context, String musicId,
            ResultCallback<Result> callback) {
        callback.onResult(bill(musicId, false));
    }

    private static synchronized Result bill(String musicId, boolean buy) {
        String[] s = Catalogue.get().song(musicId);
        if (!paid) return answer(new Result(), "302011", buy ? "未完成支付，订购未成功" : "未完成支付，赠送未成功");
        if (s == null) return answer(new Result(), "999002", "铃音不存在");
        if (buy && !inBox(musicId)) box.add(new String[] {musicId, s[2], s[3], s[4], s[5]});
        return answer(new Result(), "000000", buy ? "订购成功" : "赠送成功");
    }

    private static boolean inBox(String toneId) {
        return box.stream().anyMatch(t -> t[0].equals(toneId));
    }
}
