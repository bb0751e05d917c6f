/*
 * List item click handler that passes the tapped row's position straight to
 * MainActivity.selectSong, so row positions must match indices in that activity's song list.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
		 final MainActivity activity;
		 MainItemClickListener(MainActivity activity) {this.activity = activity;}
		 @Override
		 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			  activity.selectSong(position);
		 }
	}
