package com.jalvora.zhuoyilingyin;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
    final CmccActivity activity;

    SearchClickListener2(CmccActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startLoad(0, 1);
    }
}
