package com.jalvora.zhuoyilingyin;

import android.view.View;

class BuyClickListener3 implements View.OnClickListener {
    final BuyActivity activity;
    BuyClickListener3(BuyActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.handleAction((Integer) v.getTag());
    }
}
