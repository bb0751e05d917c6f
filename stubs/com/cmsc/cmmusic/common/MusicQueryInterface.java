// Stand-in for the operator's music SDK: charts and songs.
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.RingbackManagerInterface.*;

import android.content.Context;

import catalogue.Catalogue;
import com.cmsc.cmmusic.common.data.*;

import java.util.*;

public class MusicQueryInterface {
    public static ChartListRsp getChartInfo(Context context, int pageIndex, int pageSize) {
        List<String[]> all = Catalogue.get().charts;
        List<ChartInfo> list = new ArrayList<>();
        for (String[] c : Catalogue.page(all, pageIndex, pageSize)) {
            ChartInfo info = new ChartInfo();
            info.setChartCode(c[0]);
            info.setChartName(c[1]);
            list.add(info);
        }
        ChartListRsp r = new ChartListRsp();
        r.setChartInfos(list);
        r.setResCounter(String.valueOf(all.size()));
        return answer(r, "000000", "成功");
    }

    public static MusicListRsp getMusicsByChartId(Context context, String chartCode, int pageIndex,
            int pageSize) {
        List<String[]> all = Catalogue.get().songsOf(chartCode);
        List<MusicInfo> list = new ArrayList<>();
        MusicListRsp r = new MusicListRsp();
        r.setMusics(list);
        r.setResCounter(all == null ? "0" : String.valueOf(all.size()));
        if (all == null) return answer(r, "999002", "榜单不存在");
        for (String[] s : Catalogue.page(all, pageIndex, pageSize)) {
            MusicInfo m = new MusicInfo();
            m.setMusicId(s[1]);
            m.setSongName(s[2]);
            m.setSingerName(s[3]);
            m.setPrice(s[4]);
            m.setCrbtValidity(s[5]);
            m.setSingerPicDir(s[7].equals("-") ? null : base(context) + s[7]);
            list.add(m);
        }
        return answer(r, "000000", "成功");
    }
}
