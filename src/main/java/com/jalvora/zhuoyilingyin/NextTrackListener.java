package com.jalvora.zhuoyilingyin;

import android.view.View;

class NextTrackListener implements View.OnClickListener {
    final MainActivity activity;
	NextTrackListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		// Does nothing on an empty list. From selectedIndex -1 the first press selects song 0.
		if (activity.songs.size() >= 1) {
			// wrap around to the first song after the last one
			if (activity.selectedIndex < (activity.songs.size() - 1)) {
				activity.selectedIndex ++;
			}
			else {
				activity.selectedIndex = 0;
			}
			activity.selectSong(activity.selectedIndex);
		}
	}

}
