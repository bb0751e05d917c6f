/*
 * Process-wide holder for activities that register themselves.
 */
package com.jalvora.zhuoyilingyin;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the screens that registered themselves.
 */
public class SysApplication {
    private static SysApplication instance;
    private final List<Activity> activities = new LinkedList<Activity>();

    /**
     * The instance is created on first call, and synchronized stops two threads from each creating
     * one.
     */
    public static synchronized SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
