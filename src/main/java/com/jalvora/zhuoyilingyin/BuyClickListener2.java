package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.Toast;

class BuyClickListener2 implements View.OnClickListener {
    final YdMusic_Activity activity;
    BuyClickListener2(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if (activity.selectedIndex < 0) {
            Toast.makeText(activity, "\r\n操作提示:\r\n请从列表中选择一首音乐，然后进行设置！\r\n", Toast.LENGTH_LONG).show();
        } else {
            activity.buySong();
        }
    }
}
