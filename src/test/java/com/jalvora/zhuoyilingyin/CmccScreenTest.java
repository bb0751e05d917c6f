/*
 * Robolectric tests of CmccActivity's chart screen. start builds the screen and waits for the
 * first 10 charts. The tests cover paging, the intents sent to YdMusic_Activity, the error
 * dialog's buttons and the bottom-bar tabs.
 */
package com.jalvora.zhuoyilingyin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.loader.LoadingDialog;
import catalogue.Catalogue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CmccScreenTest extends UiTestBase {
    CmccActivity a;
    ListView list;

    void start() throws Exception {
        a = Robolectric.buildActivity(CmccActivity.class).setup().get();
        list = a.findViewById(R.id.list1);
        // The first page holds 10 charts.
        waitFor(() -> list.getCount() == 10);
    }

    @Test
    public void chartsPageAndMore() throws Exception {
        start();
        for (int i = 0; i < 10; i++) {
            assertEquals(Catalogue.get().charts.get(i)[1], ((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.row_name)).getText().toString());
        }
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LoadingDialog);
        // The LoadingDialog shown during the load must be gone once the answer arrives.
        waitFor(() -> !d.isShowing());
        a.findViewById(R.id.btn_gdgd).performClick();
        // The second page brings the count to 12, and the more row is then hidden.
        waitFor(() -> list.getCount() == 12);
        assertEquals(View.GONE, a.findViewById(R.id.l_gdgd).getVisibility());
    }

    @Test
    public void chartAndSearchOpenSongList() throws Exception {
        start();
        // Row 3 opens the song list with that chart's code and name and mtype 0; a search sends
        // the key with mtype 1.
        list.performItemClick(null, 3, 3);
        idleFor(20);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(YdMusic_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals(Catalogue.get().charts.get(3)[0], i.getStringExtra("chartCode"));
        assertEquals(Catalogue.get().charts.get(3)[1], i.getStringExtra("chartName"));
        assertEquals(0, i.getIntExtra("mtype", -1));
        EditText key = a.findViewById(R.id.search_key);
        key.setText("爱");
        a.findViewById(R.id.btn_search).performClick();
        idleFor(20);
        i = shadowOf(a).getNextStartedActivity();
        assertEquals("爱", i.getStringExtra("sokey"));
        assertEquals(1, i.getIntExtra("mtype", -1));
        key.setText("");
        a.findViewById(R.id.btn_search).performClick();
        idleFor(20);
        // An empty key only shows a toast and starts no screen.
        assertEquals("请输入正确的搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    AlertDialog fail() {
        // Sending -1 straight to the handler stands in for a failed load, and the test checks that
        // the alert appears.
        a.handler.obtainMessage(-1, "x").sendToTarget();
        idleFor(1);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void errorDialogRetryAndBack() throws Exception {
        start();
        // The negative button reloads the list back to 12 rows, and the positive button ends the
        // screen.
        fail().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> list.getCount() == 12);
        fail().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(1);
        assertTrue(a.isFinishing());
    }

    /**
     * Each tab check builds a fresh screen through start, then expects the target screen to be
     * started and this one finishing.
     */
    void tab(int id, Class<?> screen) throws Exception {
        start();
        a.findViewById(id).performClick();
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tabs() throws Exception {
        tab(R.id.local_layout, MainActivity.class);
        tab(R.id.return_btn, MainActivity.class);
        tab(R.id.xzzl_layout, Xzzl_Activity.class);
    }
}
