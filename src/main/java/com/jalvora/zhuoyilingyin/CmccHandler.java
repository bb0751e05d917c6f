package com.jalvora.zhuoyilingyin;

import android.os.Handler;
import android.os.Message;

import com.cmsc.cmmusic.common.data.ChartListRsp;

/**
 * Answers of the loader: 0 SDK ready (first page), 100 a page of charts, -1 an error.
 */
class CmccHandler extends Handler {
    final CmccActivity activity;

    CmccHandler(CmccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) activity.musicLoader.loadCharts(activity.pageIndex, activity.pageSize, true);
        else if (msg.what == 100) activity.onChartsLoaded((ChartListRsp) msg.obj);
        else if (msg.what == -1) activity.showErrorDialog((String) msg.obj);
    }
}
