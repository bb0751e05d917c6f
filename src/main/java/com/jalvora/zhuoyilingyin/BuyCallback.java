/*
 * Shows the message text of a returned Result on BuyActivity, without checking the result code
 * first.
 */
package com.jalvora.zhuoyilingyin;

import com.cmsc.cmmusic.common.ResultCallback;
import com.cmsc.cmmusic.common.data.Result;

class BuyCallback implements ResultCallback<Result> {
    final BuyActivity activity;
    BuyCallback(BuyActivity activity) {
        this.activity = activity;
    }
    public void onResult(Result result) {
        activity.showMessage(result.getResMsg());
    }
}
