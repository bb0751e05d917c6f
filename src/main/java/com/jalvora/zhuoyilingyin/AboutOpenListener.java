/*
 * Click listener for MainActivity's about button that opens AboutActivity on top of the main
 * screen.
 */
package com.jalvora.zhuoyilingyin;

import android.content.Intent;
import android.view.View;

class AboutOpenListener implements View.OnClickListener {
    final MainActivity activity;

    AboutOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
