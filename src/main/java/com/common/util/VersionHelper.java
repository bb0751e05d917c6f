/*
 * Looks up this app's own package info to read its versionName.
 */
package com.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the package's versionName from the manifest.
 */
public class VersionHelper {
    private final Context context;

    public VersionHelper(Context context) {
        this.context = context;
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
