/*
 * Shows an about screen with the app's version name and a return button whose listener is given
 * this activity. The options menu never opens; instead, the menu key shows a toast asking the user
 * to go back.
 */
package com.jalvora.zhuoyilingyin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.common.util.VersionHelper;

/**
 * @fileName: AboutActivity.java
 * @description: 关于页面
 */

public class AboutActivity extends Activity {
    private ImageButton returnButton;
    private TextView versionText;

    public void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        returnButton = (ImageButton) findViewById(R.id.return_btn);
        versionText = (TextView) findViewById(R.id.txt_ver_info);
        returnButton.setOnClickListener(new AboutClickListener(this));
        versionText.setText("版本号:" + new VersionHelper(this).getVersionName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Toast.makeText(this, "\n请点击返回键或返回按钮！\n", Toast.LENGTH_SHORT).show();
        // Returning false keeps the menu from showing, so the toast is the only response.
        return false;
    }
}
