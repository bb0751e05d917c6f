/*
 * Each request shows the loading dialog if asked, then starts a LoaderThread with a result code
 * and a Callable. The thread sends the Callable's result, or -1 with the exception message, to the
 * handler, then calls hideProgress. The progress field is the only state shared between the
 * calling thread and the worker. Searches instead pass their arguments through SharedPreferences
 * to MusicSearchThread, and the ring box loads through CrbtBoxThread.
 */
package com.tormenex.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.loader.LoadingDialog;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.VibrateRingManagerInterface;
import com.cmsc.cmmusic.init.InitCmmInterface;

import java.util.concurrent.Callable;

/**
 * Runs the music requests off the UI thread and sends each answer to the handler: -1 error
 * (obj: the message), 0 SDK initialised, 100 ChartListRsp, 200 CrbtPrelistenRsp, 300
 * MusicListRsp, 400 DownloadResult, 430 CrbtListRsp. A true show flag puts up the loading
 * dialog until the answer is sent.
 */
public class MusicDataLoader {
    final Context context;
    final Handler handler;
    private LoadingDialog progress;

    public MusicDataLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * It creates and shows a dialog, so a request with show true must be made on the UI thread.
     */
    private void showProgress(boolean show) {
        if (show) {
            progress = LoadingDialog.createDialog(context);
            progress.setMessage("正在加载...");
            progress.show();
        }
    }

    /**
     * The dialog is up before the thread starts, so a fast answer cannot call hideProgress before
     * there is a dialog to close.
     */
    private void request(int what, boolean show, Callable<Object> call) {
        showProgress(show);
        new LoaderThread(this, what, call).start();
    }

    /**
     * It runs on the worker thread, so dismiss is posted to the main looper. The field is cleared
     * first, so a second call finds null and does nothing.
     */
    public void hideProgress() {
        final LoadingDialog dialog = progress;
        progress = null;
        if (dialog != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Same as init(false): the SDK is set up without a dialog.
     */
    public void initSdk() {
        init(false);
    }

    public void init(boolean show) {
        request(0, show, new Callable<Object>() {
            public Object call() {
                return InitCmmInterface.initCmmEnv(context);
            }
        });
    }

    public void loadCharts(final int pageIndex, final int pageSize, boolean show) {
        request(100, show, new Callable<Object>() {
            public Object call() {
                return MusicQueryInterface.getChartInfo(context, pageIndex, pageSize);
            }
        });
    }

    public void loadChart(final String chartCode, final int pageIndex, final int pageSize, boolean show) {
        request(300, show, new Callable<Object>() {
            public Object call() {
                return MusicQueryInterface.getMusicsByChartId(context, chartCode, pageIndex, pageSize);
            }
        });
    }

    /**
     * An alias of loadChart, with the same code 300 and the same arguments.
     */
    public void queryByCategory(String chartCode, int pageIndex, int pageSize, boolean show) {
        loadChart(chartCode, pageIndex, pageSize, show);
    }

    /**
     * Leaves the keyword, page and size in the default SharedPreferences, where
     * MusicSearchHelper reads them, and starts the search thread.
     */
    public void search(String key, int pageIndex, int pageSize, boolean show) {
        // commit writes synchronously, so the values are stored before MusicSearchThread starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("search_key", key)
                .putInt("search_page", pageIndex).putInt("search_size", pageSize).commit();
        showProgress(show);
        new MusicSearchThread(this).start();
    }

    public void searchByKeyword(String key, int pageIndex, int pageSize, boolean show) {
        search(key, pageIndex, pageSize, show);
    }

    /**
     * Prelisten and ring queries never show the dialog.
     */
    public void requestPrelisten(final String musicId) {
        request(200, false, new Callable<Object>() {
            public Object call() {
                return RingbackManagerInterface.getCrbtPrelisten(context, musicId);
            }
        });
    }

    public void queryRing(final String musicId) {
        request(400, false, new Callable<Object>() {
            public Object call() {
                return VibrateRingManagerInterface.queryVibrateRingPrelisten(context, musicId);
            }
        });
    }

    public void loadCrbtBox() {
        new CrbtBoxThread(this).start();
    }
}
