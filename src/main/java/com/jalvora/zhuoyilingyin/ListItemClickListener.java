/*
 * List item listener for YdMusic_Activity; the clicked position goes straight to selectSong, so it
 * must index that activity's song list.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final YdMusic_Activity activity;
    ListItemClickListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectSong(position);
    }
}
