/*
 * Launcher screen that shows activity_s, then after a delay posts to SActivityRefreshHandler.
 * startApp then either opens the main screen or asks the user to retry or quit.
 */
package com.jalvora.zhuoyilingyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.common.util.NetworkChecker;

/** Launcher: after the splash, opens MainActivity when a network is up, else offers a retry. */
public class SActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s);
        // The 2000 ms delayed message gives the splash its time on screen before startApp is
        // reached.
        new SActivityRefreshHandler(this).sendEmptyMessageDelayed(0, 2000);
    }

    void startApp() {
        // Only a NetworkChecker type above 100 counts as connected. Otherwise the alert's positive
        // button goes to ReloadDialogListener and the negative button to ExitDialogListener.
        if (new NetworkChecker(this).getNetworkType() > 100) {
            new LaunchMainRunnable(this).run();
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.net_er)
                    .setPositiveButton("重试", new ReloadDialogListener(this))
                    .setNegativeButton("退出", new ExitDialogListener(this)).show();
        }
    }
}
