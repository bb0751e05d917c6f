/*
 * Switches the chart screen's bottom bar to the local tab style, then opens MainActivity and
 * closes this screen. The left tab gets the selected background, icon and text colour, and the
 * mobile tab gets the plain ones. closeScreen comes last, after the new activity has been
 * requested.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Intent;
import android.view.View;

class CmccLocalClickListener implements View.OnClickListener {
    final CmccActivity activity;

    CmccLocalClickListener(CmccActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.localLayout.setBackgroundResource(R.drawable.bott_xia_sel);
        activity.localPic.setImageResource(R.drawable.bottom_l);
        activity.localText.setTextColor(activity.getResources().getColor(R.color.x_dh_sel));
        activity.mobileLayout.setBackgroundResource(R.drawable.bott_xia);
        activity.wxPic.setImageResource(R.drawable.bottom_r2);
        activity.wxText.setTextColor(activity.getResources().getColor(R.color.x_dh));
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.closeScreen();
    }
}
