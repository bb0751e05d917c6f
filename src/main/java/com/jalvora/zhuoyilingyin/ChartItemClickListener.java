/*
 * Chart list item listener that passes the tapped row position to CmccActivity.startLoad with type
 * 0; the search button uses type 1.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.AdapterView;

class ChartItemClickListener implements AdapterView.OnItemClickListener {
    final CmccActivity activity;

    ChartItemClickListener(CmccActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startLoad(position, 0);
    }
}
