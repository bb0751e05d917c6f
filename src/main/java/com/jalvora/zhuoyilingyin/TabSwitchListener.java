/*
 * Switches MainActivity to the middle tab. The middle tab gets the selected background, icon and
 * text color, and the left and right tabs get the unselected ones. Control then passes to
 * Xzzl_Activity.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class TabSwitchListener implements View.OnClickListener {
    final MainActivity activity;
	TabSwitchListener(MainActivity activity) {
		this.activity = activity;
	}
	/**
	 * Highlights the middle tab and dims the outer two. Playback is paused if running, and then
	 * Xzzl_Activity opens and the activity closes.
	 */
	public void onClick(View v) {
		activity.leftTab.setBackgroundResource(R.drawable.bott_xia);
		activity.leftTabIcon.setImageResource(R.drawable.bottom_l2);
		activity.leftTabText.setTextColor(activity.getResources().getColor(R.color.x_dh));
		activity.middleTab.setBackgroundResource(R.drawable.bott_xia_sel);
		activity.middleTabIcon.setImageResource(R.drawable.bottom_xzzl);
		activity.middleTabText.setTextColor(activity.getResources().getColor(R.color.x_dh_sel));		
		activity.rightTab.setBackgroundResource(R.drawable.bott_xia);
		activity.rightTabIcon.setImageResource(R.drawable.bottom_r2);
		activity.rightTabText.setTextColor(activity.getResources().getColor(R.color.x_dh));
		
		// Only a running player is paused; an idle player is left as it is.
		if (activity.player.mediaPlayer.isPlaying()) {
			activity.player.pause();
		}
		
		// The new screen is launched before closeActivity runs on this one.
		activity.startActivity(new android.content.Intent(activity, Xzzl_Activity.class));
		activity.closeActivity();
	}

}
