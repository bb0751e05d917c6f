/*
 * Routes BuyActivity's background answers: what 430 carries a CrbtListRsp for the tone list, and
 * what -1 carries an error text to show.
 */
package com.jalvora.zhuoyilingyin;

import android.os.Handler;
import android.os.Message;

import com.cmsc.cmmusic.common.data.CrbtListRsp;

class BuyMessageHandler extends Handler {
    final BuyActivity activity;
    BuyMessageHandler(BuyActivity activity) {
        this.activity = activity;
    }
    public void handleMessage(Message msg) {
        if (msg.what == 430) activity.updateTones((CrbtListRsp) msg.obj);
        if (msg.what == -1) activity.showMessage((String) msg.obj);
    }
}
