/*
 * Buy button on the song list, which only proceeds once a song is chosen.
 */
package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.Toast;

class YdMusicBuyClickListener implements View.OnClickListener {
    final YdMusic_Activity activity;
    YdMusicBuyClickListener(YdMusic_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // A negative selectedIndex means no song is chosen, so a long toast asks for one instead
        // of buying.
        if (activity.selectedIndex < 0) {
            Toast.makeText(activity, "\r\n操作提示:\r\n请从列表中选择一首音乐，然后进行设置！\r\n", Toast.LENGTH_LONG).show();
        } else {
            activity.buySong();
        }
    }
}
