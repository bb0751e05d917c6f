/*
 * Acts on the tone chosen through ToneItemClickListener.
 */
package com.jalvora.zhuoyilingyin;

import android.content.DialogInterface;

import com.cmsc.cmmusic.common.RingbackManagerInterface;

/** Items of the options dialog: 0 set as default, 1 delete, 2 return. */
class ToneOptionListener implements DialogInterface.OnClickListener {
    final BuyActivity activity;
    ToneOptionListener(BuyActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // setDefaultRing runs directly inside the click, and its result message is shown to
            // the user.
            activity.showMessage(RingbackManagerInterface.setDefaultRing(activity, activity.toneId).getResMsg());
        } else if (which == 1) {
            activity.deleteRing(activity.toneId);
        } else {
            // Any index other than 0 or 1, such as the return item, just closes the dialog.
            dialog.cancel();
        }
    }
}
