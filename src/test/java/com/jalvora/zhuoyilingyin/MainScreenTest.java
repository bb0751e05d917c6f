/*
 * Robolectric tests for the main screen, reached the way a user reaches it: a splash screen
 * (SActivity) is built, the main looper's clock is advanced, and the MainActivity that the splash
 * started is opened from its intent. launch() then polls until the list holds one row per song of
 * the catalogue's first chart. Each test starts from a fresh launch(). Every test relies on
 * UiTestBase having pointed the "server_base" setting at the local server and registered each
 * stream with the MediaPlayer shadow.
 */
package com.jalvora.zhuoyilingyin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import catalogue.Catalogue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MainScreenTest extends UiTestBase {
    /**
     * Rows of the catalogue's first chart (charts.get(0)[0] is its code); the tests read field 2
     * as the song name, field 8 as the stream path and field 9 as the share path.
     */
    static final List<String[]> CHART = Catalogue.get().songsOf(Catalogue.get().charts.get(0)[0]);

    static SActivity splash() {
        SActivity splash = Robolectric.buildActivity(SActivity.class).setup().get();
        // Advancing the looper clock 2.1 s lets the splash's delayed work run, so a MainActivity
        // intent is queued by the time launch() calls next().
        idleFor(2100);
        return splash;
    }

    static MainActivity launch() throws Exception {
        // next() asserts that the splash's last started intent targets MainActivity and builds
        // that screen from the same intent.
        MainActivity main = next(splash(), MainActivity.class);
        // The list is filled after setup returns, so the row count is polled; waitFor gives up
        // after 1000 rounds of idle plus 10 ms sleep.
        waitFor(() -> main.adapter.getCount() == CHART.size());
        return main;
    }

    static void tap(MainActivity main, int row) {
        ListView list = main.findViewById(R.id.list1);
        // The row number is passed as both position and id, with the list itself as the clicked
        // view.
        list.performItemClick(list, row, row);
    }

    static String started(MainActivity main) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be read only once.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchShowsServerListOrRetriesWithoutNetwork() throws Exception {
        MainActivity main = launch();
        assertEquals(CHART.get(0)[2], ((SongItem) main.adapter.getItem(0)).getSongName());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored before the retry.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SActivity splash = splash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.net_er), shadowOf(dialog).getMessage().toString());
        // The network must be back before the positive button is pressed, or the retry would fail
        // again instead of starting MainActivity.
        shadowOf(cm).setActiveNetworkInfo(net);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted to the main looper, so it is idled once before the
        // next screen is read.
        idleFor(1);
        next(splash, MainActivity.class);
    }

    @Test
    public void listPlaysPausesAndMovesOn() throws Exception {
        MainActivity main = launch();
        tap(main, 0);
        waitFor(() -> main.player.mediaPlayer.isPlaying());
        waitFor(() -> shadowOf(main.playButton.getDrawable()).getCreatedFromResId() == R.drawable.bf_pause);
        // The preview toast is "正在试听: " followed by the song name.
        assertEquals("正在试听: " + CHART.get(0)[2], ShadowToast.getTextOfLatestToast());
        main.playButton.performClick();
        waitFor(() -> shadowOf(main.playButton.getDrawable()).getCreatedFromResId() == R.drawable.bf_play);
        assertFalse(main.player.mediaPlayer.isPlaying());
        main.playButton.performClick();
        assertTrue(main.player.mediaPlayer.isPlaying());

        View next = main.findViewById(R.id.bf_next_btn);
        next.performClick();
        waitFor(() -> main.streamUrl.endsWith(CHART.get(1)[8]) && main.player.mediaPlayer.isPlaying());
        // With N rows, tapping row N-1 and then pressing next must wrap to row 0; for example with
        // 12 rows, row 11 is followed by row 0.
        tap(main, CHART.size() - 1);
        waitFor(() -> main.streamUrl.endsWith(CHART.get(CHART.size() - 1)[8]));
        next.performClick();
        waitFor(() -> main.streamUrl.endsWith(CHART.get(0)[8]) && main.player.mediaPlayer.isPlaying());
        assertEquals(0, main.selectedIndex);
        // After the wrap, only row 0 is in state 1, and the last row is back in state 0.
        assertEquals(1, ((SongItem) main.songs.get(0)).getState());
        assertEquals(0, ((SongItem) main.songs.get(CHART.size() - 1)).getState());
    }

    @Test
    public void optionPanelSharesThePickedSong() throws Exception {
        MainActivity main = launch();
        View buy = main.findViewById(R.id.bf_buy_btn);
        buy.performClick();
        // Without a selected song, buy only shows a toast and leaves the option panel hidden.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("请从列表中选择"));
        assertEquals(View.GONE, main.optionPanel.getVisibility());

        tap(main, 2);
        buy.performClick();
        assertEquals(View.VISIBLE, main.optionPanel.getVisibility());
        main.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the send intent, whose text is the server base plus field 9 of row 2.
        assertEquals(server.base() + CHART.get(2)[9], send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tabsAboutReturnAndBack() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.xzzl_layout).performClick();
        // Each tab finishes the main screen, so launch() is called again before testing the next
        // tab.
        assertEquals(Xzzl_Activity.class.getName(), started(main));
        assertTrue(main.isFinishing());

        main = launch();
        main.findViewById(R.id.yd_layout).performClick();
        assertEquals(CmccActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());

        main = launch();
        main.findViewById(R.id.return_btn).performClick();
        assertTrue(main.isFinishing());

        main = launch();
        main.findViewById(R.id.about_btn).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("版本号:1.0", ((TextView) about.findViewById(R.id.txt_ver_info)).getText().toString());
        about.findViewById(R.id.return_btn).performClick();
        // The about screen's return button finishes only that screen; main is still running and is
        // used for the back key below.
        assertTrue(about.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The back key raises a confirmation dialog, and its negative button must close the dialog
        // without finishing the screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(1);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }
}
