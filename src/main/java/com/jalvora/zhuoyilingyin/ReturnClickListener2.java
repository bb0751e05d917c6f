package com.jalvora.zhuoyilingyin;

import android.view.View;

class ReturnClickListener2 implements View.OnClickListener {
    final YdMusic_Activity activity;
    ReturnClickListener2(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.closeActivity();
    }
}
