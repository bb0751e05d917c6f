/*
 * Keeps a reference to an Xzzl_Activity and declares no methods.
 */
package com.jalvora.zhuoyilingyin;

class IdleListener {
    final Xzzl_Activity activity;
    IdleListener(Xzzl_Activity activity) {
        this.activity = activity;
    }
}
