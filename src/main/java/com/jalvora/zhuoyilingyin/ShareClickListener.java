/*
 * Shares the selected song. It reads the share URL of the song at MainActivity's selectedIndex,
 * hides the option panel and hands the URL to ShareHelper.share. selectedIndex must therefore be a
 * valid position in the song list.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

import com.common.util.ShareHelper;

class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;
	ShareClickListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		String song_url = ((SongItem)activity.songs.get(activity.selectedIndex)).getShareUrl();
		System.out.println("sssssssssss:" + song_url);
		activity.optionPanel.setVisibility(View.GONE);

		ShareHelper.share(activity,song_url);
	}

}
