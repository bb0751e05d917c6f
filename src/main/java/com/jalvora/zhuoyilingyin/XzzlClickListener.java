/*
 * Bottom-bar handler on CmccActivity that marks the xzzl tab selected and the mobile tab
 * unselected, then switches to Xzzl_Activity.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Intent;
import android.view.View;

class XzzlClickListener implements View.OnClickListener {
    final CmccActivity activity;

    XzzlClickListener(CmccActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.chooseLayout.setBackgroundResource(R.drawable.bott_xia_sel);
        activity.xzzlPic.setImageResource(R.drawable.bottom_xzzl);
        activity.xzzlText.setTextColor(activity.getResources().getColor(R.color.x_dh_sel));
        activity.mobileLayout.setBackgroundResource(R.drawable.bott_xia);
        activity.wxPic.setImageResource(R.drawable.bottom_r2);
        activity.wxText.setTextColor(activity.getResources().getColor(R.color.x_dh));
        // The next screen is started before closeScreen ends this one, so the user lands on
        // Xzzl_Activity.
        activity.startActivity(new Intent(activity, Xzzl_Activity.class));
        activity.closeScreen();
    }
}
