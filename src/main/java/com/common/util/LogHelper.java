/*
 * Writes the message to the Android debug log under the given tag.
 */
package com.common.util;

import android.content.Context;
import android.util.Log;

public class LogHelper {
    public static void log(Context context, String msg, String tag) {
        Log.d(tag, msg);
    }
}
