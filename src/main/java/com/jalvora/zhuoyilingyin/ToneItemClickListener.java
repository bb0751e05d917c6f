/*
 * Picking a tone in BuyActivity's list remembers it and opens the options dialog.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.AdapterView;

import com.cmsc.cmmusic.common.data.ToneInfo;

class ToneItemClickListener implements AdapterView.OnItemClickListener {
    final BuyActivity activity;
    ToneItemClickListener(BuyActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.tones, so that list must be in the same order as the adapter's
        // rows.
        ToneInfo tone = (ToneInfo) activity.tones.get(position);
        activity.toneId = tone.getToneID();
        activity.toneName = tone.getToneName();
        activity.toneSinger = tone.getSingerName();
        // ToneOptionListener later acts on the toneId stored here.
        activity.showOptionsDialog();
    }
}
