/*
 * RowAdapter over SongItem objects: the song name, then the singer, with state 1 marking the
 * highlighted row.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Context;

import java.util.List;

class SongAdapter extends RowAdapter {
    SongAdapter(Context context, List items) {
        super(context, items);
    }
    String name(Object item) {
        return ((SongItem) item).getSongName();
    }
    String detail(Object item) {
        return ((SongItem) item).getSinger();
    }
    boolean selected(Object item) {
        // Any state other than 1 shows the row unhighlighted.
        return ((SongItem) item).getState() == 1;
    }
    void clearSelection() {
        // Only the items change; rows repaint on their next getView.
        for (Object item : items) ((SongItem) item).setState(0);
    }
}
