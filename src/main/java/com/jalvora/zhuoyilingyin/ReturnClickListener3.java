package com.jalvora.zhuoyilingyin;

import android.view.View;

class ReturnClickListener3 implements View.OnClickListener {
    final CmccActivity activity;

    ReturnClickListener3(CmccActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.closeScreen();
    }
}
