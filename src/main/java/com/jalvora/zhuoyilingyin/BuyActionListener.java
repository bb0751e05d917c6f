/*
 * Passes the Integer stored as the clicked view's tag to BuyActivity.handleAction, so each view
 * using it must carry one.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class BuyActionListener implements View.OnClickListener {
    final BuyActivity activity;
    BuyActionListener(BuyActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.handleAction((Integer) v.getTag());
    }
}
