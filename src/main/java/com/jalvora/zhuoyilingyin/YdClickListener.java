/*
 * Bottom-bar handler on Xzzl_Activity that marks the yd tab selected and the other two dimmed,
 * then moves to CmccActivity.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Intent;
import android.view.View;

class YdClickListener implements View.OnClickListener {
    final Xzzl_Activity activity;
    YdClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // The dimmed colour is read once and used for both unselected tabs.
        int dim = activity.getResources().getColor(R.color.x_dh);
        activity.localLayout.setBackgroundResource(R.drawable.bott_xia);
        activity.localPic.setImageResource(R.drawable.bottom_l2);
        activity.localText.setTextColor(dim);
        activity.xzzlLayout.setBackgroundResource(R.drawable.bott_xia);
        activity.xzzlPic.setImageResource(R.drawable.bottom_xzzl2);
        activity.xzzlText.setTextColor(dim);
        activity.ydLayout.setBackgroundResource(R.drawable.bott_xia_sel);
        activity.wxPic.setImageResource(R.drawable.bottom_r);
        activity.wxText.setTextColor(activity.getResources().getColor(R.color.x_dh_sel));
        // CmccActivity is started first, then goBack leaves this screen.
        activity.startActivity(new Intent(activity, CmccActivity.class));
        activity.goBack();
    }
}
