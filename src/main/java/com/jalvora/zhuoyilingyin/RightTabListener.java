/*
 * Switches MainActivity's bottom bar to the right tab and moves to CmccActivity. The other two
 * tabs get the unselected background, grey icons and the x_dh colour, and the right tab gets the
 * selected ones.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Intent;
import android.view.View;

class RightTabListener implements View.OnClickListener {
    final MainActivity activity;

    RightTabListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.leftTab.setBackgroundResource(R.drawable.bott_xia);
        activity.leftTabIcon.setImageResource(R.drawable.bottom_l2);
        activity.leftTabText.setTextColor(activity.getResources().getColor(R.color.x_dh));
        activity.middleTab.setBackgroundResource(R.drawable.bott_xia);
        activity.middleTabIcon.setImageResource(R.drawable.bottom_xzzl2);
        activity.middleTabText.setTextColor(activity.getResources().getColor(R.color.x_dh));
        activity.rightTab.setBackgroundResource(R.drawable.bott_xia_sel);
        activity.rightTabIcon.setImageResource(R.drawable.bottom_r);
        activity.rightTabText.setTextColor(activity.getResources().getColor(R.color.x_dh_sel));
        // Playback is paused before leaving so the song does not keep playing behind the next
        // screen.
        if (activity.player.mediaPlayer.isPlaying()) {
            activity.player.pause();
        }
        // The new screen is started before this one closes.
        activity.startActivity(new Intent(activity, CmccActivity.class));
        activity.closeActivity();
    }
}
