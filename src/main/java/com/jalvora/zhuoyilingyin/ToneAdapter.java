/*
 * RowAdapter over ToneInfo objects: the tone name, then the singer name, with no highlighted row.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Context;

import com.cmsc.cmmusic.common.data.ToneInfo;

import java.util.List;

class ToneAdapter extends RowAdapter {
    ToneAdapter(Context context, List items) {
        super(context, items);
    }
    String name(Object item) {
        return ((ToneInfo) item).getToneName();
    }
    String detail(Object item) {
        return ((ToneInfo) item).getSingerName();
    }
    void refreshData() {
        // Because the adapter holds the caller's list itself, edits to that list show after this
        // call.
        notifyDataSetChanged();
    }
}
