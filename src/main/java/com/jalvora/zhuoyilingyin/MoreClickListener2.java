package com.jalvora.zhuoyilingyin;

import android.view.View;

class MoreClickListener2 implements View.OnClickListener {
    final YdMusic_Activity activity;
    MoreClickListener2(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.loadMore();
    }
}
