package com.jalvora.zhuoyilingyin;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Starts the app as a user does and prints the main list as the screen shows it. */
public class StartApp extends UiTestBase {
    @Test
    public void start() throws Exception {
        MainActivity main = MainScreenTest.launch();
        ListView list = main.findViewById(R.id.list1);
        System.out.println(main.getString(R.string.app_name) + ": " + list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.row_name)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.row_singer)).getText());
        }
    }
}
