/*
 * RowAdapter over SongItems that uses each item's music ID as the name and an empty detail line.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Context;

import java.util.List;

class ChartAdapter extends RowAdapter {
    ChartAdapter(Context context, List items) {
        super(context, items);
    }

    String name(Object item) {
        return ((SongItem) item).getMusicId();
    }

    String detail(Object item) {
        return "";
    }
}
