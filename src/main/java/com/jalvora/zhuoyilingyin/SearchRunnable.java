/*
 * Posted work that restarts the Xzzl_Activity list from its first page.
 */
package com.jalvora.zhuoyilingyin;

import android.widget.ListView;

/**
 * Loads the first page again into an empty list.
 */
class SearchRunnable implements Runnable {
    final Xzzl_Activity activity;
    SearchRunnable(Xzzl_Activity activity, int flag) {
        this.activity = activity;
    }
    public void run() {
        // musicList, pageIndex and loading are reset before the adapter is told, so the old rows
        // vanish at once.
        activity.musicList.clear();
        activity.pageIndex = 1;
        activity.loading = 0;
        ((MusicListAdapter) ((ListView) activity.findViewById(R.id.list1)).getAdapter()).notifyDataSetChanged();
        // loadMore then fetches page 1 into the empty list.
        activity.loadMore();
    }
}
