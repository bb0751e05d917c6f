/*
 * Base adapter for the app's two-line lists. Subclasses supply the text of each line and,
 * optionally, a selected test; getView fills a list_row layout from them.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list in list_row rows: a name, a second line, and the selected row highlighted.
 */
abstract class RowAdapter extends BaseAdapter {
    final Context context;
    /**
     * Not final, so a subclass can swap in a new list; the adapter holds the list it was given,
     * not a copy.
     */
    List items;

    RowAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    abstract String name(Object item);

    abstract String detail(Object item);

    /**
     * Defaults to no highlight; SongAdapter overrides it.
     */
    boolean selected(Object item) {
        return false;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so ids change when rows are inserted or removed.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused, and only a null view inflates a new list_row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        }
        Object item = items.get(position);
        ((TextView) view.findViewById(R.id.row_name)).setText(name(item));
        ((TextView) view.findViewById(R.id.row_singer)).setText(detail(item));
        // The background is set on every call, because a recycled row would otherwise keep the
        // highlight from its previous item.
        view.setBackgroundResource(selected(item) ? R.color.row_sel : android.R.color.transparent);
        return view;
    }
}
