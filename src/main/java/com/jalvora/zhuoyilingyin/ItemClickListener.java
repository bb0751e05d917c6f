/*
 * List item listener for Xzzl_Activity that passes the clicked row position straight to
 * selectSong.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final Xzzl_Activity activity;
    ItemClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectSong(position);
    }
}
