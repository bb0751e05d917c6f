/*
 * RowAdapter over MusicInfo rows that shows the song name and singer. It uses the count field as a
 * selection mark, where "T" means selected and resetSelection sets every row to "F".
 */
package com.jalvora.zhuoyilingyin;

import android.content.Context;

import com.cmsc.cmmusic.common.data.MusicInfo;

import java.util.List;

class MusicListAdapter extends RowAdapter {
    MusicListAdapter(Context context, List items) {
        super(context, items);
    }
    String name(Object item) {
        return ((MusicInfo) item).getSongName();
    }
    String detail(Object item) {
        return ((MusicInfo) item).getSingerName();
    }
    boolean selected(Object item) {
        return "T".equals(((MusicInfo) item).getCount());
    }
    void resetSelection() {
        for (Object item : items) ((MusicInfo) item).setCount("F");
    }
}
