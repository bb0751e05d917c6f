/*
 * Switches Xzzl_Activity's bottom bar to the local tab style, then opens MainActivity and calls
 * goBack. Only the left tab gets the selected background, icon and colour; the other two go back
 * to the plain background and the dim text colour.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Intent;
import android.view.View;

class LocalClickListener implements View.OnClickListener {
    final Xzzl_Activity activity;
    LocalClickListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // The plain tab text colour, read once and used for both unselected tabs.
        int dim = activity.getResources().getColor(R.color.x_dh);
        activity.localLayout.setBackgroundResource(R.drawable.bott_xia_sel);
        activity.localPic.setImageResource(R.drawable.bottom_l);
        activity.localText.setTextColor(activity.getResources().getColor(R.color.x_dh_sel));
        activity.xzzlLayout.setBackgroundResource(R.drawable.bott_xia);
        activity.xzzlPic.setImageResource(R.drawable.bottom_xzzl2);
        activity.xzzlText.setTextColor(dim);
        activity.ydLayout.setBackgroundResource(R.drawable.bott_xia);
        activity.wxPic.setImageResource(R.drawable.bottom_r2);
        activity.wxText.setTextColor(dim);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.goBack();
    }
}
