/*
 * Click handler that leaves YdMusic_Activity through closeActivity.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;

class YdMusicReturnClickListener implements View.OnClickListener {
    final YdMusic_Activity activity;
    YdMusicReturnClickListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.closeActivity();
    }
}
