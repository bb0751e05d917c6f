/*
 * Opens the system chooser so the user can send the given link as plain text to any app that
 * handles ACTION_SEND.
 */
package com.common.util;

import android.app.Activity;
import android.content.Intent;

public class ShareHelper {
    public static void share(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
