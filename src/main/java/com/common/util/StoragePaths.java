package com.common.util;

import android.os.Environment;

/**
 * The app's folder on external storage, ending in "/".
 */
public class StoragePaths {
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/zhuoyilingyin/";
    }
}
