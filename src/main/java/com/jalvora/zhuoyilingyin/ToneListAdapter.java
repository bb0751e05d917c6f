package com.jalvora.zhuoyilingyin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Shows a copy of the source list, renewed by reloadData on the UI thread. */
public class ToneListAdapter extends SongAdapter {
    final List source;

    public ToneListAdapter(Context context, List source) {
        super(context, new ArrayList(source));
        this.source = source;
    }

    public void reloadData() {
        items = new ArrayList(source);
    }
}
