package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

class RetryDialogListener2 implements DialogInterface.OnClickListener {
    final YdMusic_Activity activity;
    RetryDialogListener2(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        activity.loadMore();
    }
}
