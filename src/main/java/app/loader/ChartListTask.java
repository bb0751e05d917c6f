/*
 * Refills a caller-owned song list off the UI thread, then refreshes the adapter that shows it.
 * doInBackground empties the list and copies in every SongItem the fetcher returns, and
 * onPostExecute has the adapter reload and redraw on the UI thread. The caller, this task and the
 * adapter all share the list and adapter, so no new list is handed back.
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvora.zhuoyilingyin.ChartFetcher;
import com.jalvora.zhuoyilingyin.SongItem;
import com.jalvora.zhuoyilingyin.ToneListAdapter;

import java.util.List;

/**
 * @fileName: ChartListTask
 * @description: 异步加载曲目列表
 */

public class ChartListTask extends AsyncTask<String, Integer, Integer> {

    private ToneListAdapter adapter = null;
    private List items = null;
    private Context context = null;

    public ChartListTask(Context context, List items, ToneListAdapter adapter) {
        this.context = context;
        this.items = items;
        this.adapter = adapter;
    }

    /**
     * Any exception from the fetch is swallowed, which leaves the list empty or partly filled. The
     * result is 100 in every case.
     */
    protected Integer loadItems(String... params) {
        items.clear();
        try {
            List songs = new ChartFetcher(context).fetchList();
            if (songs != null) {
                for (int i = 0; i < songs.size(); i++) {
                    this.items.add((SongItem) songs.get(i));
                }
            }

        } catch (Exception ex) {
        }
        return 100;
    }

    protected void refreshList(Integer re) {
        adapter.reloadData();
        adapter.notifyDataSetChanged();
        super.onPostExecute(re);
    }

    @Override
    protected Integer doInBackground(String... params) {
        return loadItems(params);
    }

    @Override
    protected void onPostExecute(Integer re) {
        refreshList(re);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
