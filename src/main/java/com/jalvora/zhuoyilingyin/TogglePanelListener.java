/*
 * Shows or hides MainActivity's option panel with its in and out animations, but only once a song
 * is selected. With an empty song list, or selectedIndex below 0, it instead shows a long toast
 * asking the user to choose a song from the list first.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.Toast;

class TogglePanelListener implements View.OnClickListener {
    final MainActivity activity;
	TogglePanelListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		if (activity.songs.size() < 1 || activity.selectedIndex < 0) {
			Toast.makeText(activity, "\r\n操作提示:\r\n请从列表中选择一首音乐，然后进行设置！\r\n", Toast.LENGTH_LONG).show();
			return;
		}
		// When hiding, the out animation is started before the panel is set to GONE.
		if(activity.optionPanel.getVisibility() == View.GONE){
			activity.optionPanel.setVisibility(View.VISIBLE);
			activity.optionPanel.startAnimation(activity.panelInAnimation);
		}else{
			activity.optionPanel.startAnimation(activity.panelOutAnimation);
			activity.optionPanel.setVisibility(View.GONE);
		}
	}

}
