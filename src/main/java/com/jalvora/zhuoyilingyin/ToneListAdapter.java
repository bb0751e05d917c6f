package com.jalvora.zhuoyilingyin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Shows a copy of the source list, renewed by reloadData on the UI thread. */
public class ToneListAdapter extends RowAdapter {
    final List source;

    public ToneListAdapter(Context context, List source) {
        super(context, new ArrayList(source));
        this.source = source;
    }

    public void reloadData() {
        items = new ArrayList(source);
    }

    String name(Object item) {
        return ((SongItem) item).getSongName();
    }

    String detail(Object item) {
        return ((SongItem) item).getSinger();
    }

    boolean selected(Object item) {
        return ((SongItem) item).getState() == 1;
    }
}
