/*
 * Robolectric tests for Xzzl_Activity, a paged song list with a player, a buy panel, download and
 * ring setting. start() builds the screen directly, keeps its controller so a test can drive the
 * lifecycle, and waits for a first page of 10 rows. pick() clicks a row and waits until both the
 * current song name and playback match. The paid-download test sets the static field "paid" of
 * RingbackManagerInterface by reflection and clears it again in a finally block.
 */
package com.jalvora.zhuoyilingyin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import catalogue.Catalogue;
import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.common.util.StoragePaths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

public class XzzlScreenTest extends UiTestBase {
    /**
     * Overwritten by every start(), so it always drives the screen built last.
     */
    ActivityController<Xzzl_Activity> controller;

    Xzzl_Activity start() throws Exception {
        controller = Robolectric.buildActivity(Xzzl_Activity.class).setup();
        Xzzl_Activity a = controller.get();
        waitFor(() -> list(a).getCount() == 10);
        return a;
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.list1);
    }

    static String pick(Xzzl_Activity a, int pos) throws Exception {
        // A null view is passed; the position doubles as the id.
        list(a).performItemClick(null, pos, pos);
        String name = ((MusicInfo) a.musicList.get(pos)).getSongName();
        // Both conditions are needed: the name is set as soon as the row is picked, but playback
        // starts later.
        waitFor(() -> name.equals(a.currentSongName) && a.musicPlayer.mediaPlayer.isPlaying());
        return name;
    }

    static int icon(Xzzl_Activity a) {
        // The resource id the icon was inflated from, so play and pause icons can be compared by
        // id.
        return shadowOf(a.playButton.getDrawable()).getCreatedFromResId();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstPageAndMore() throws Exception {
        Xzzl_Activity a = start();
        View more = a.findViewById(R.id.l_gdgd);
        assertEquals(Catalogue.get().songs.get(0)[2], ((MusicInfo) list(a).getAdapter().getItem(0)).getSongName());
        assertEquals(View.VISIBLE, more.getVisibility());
        a.findViewById(R.id.btn_gdgd).performClick();
        // Pages hold 10 rows: 10, then 20, then 26 once the last 6 arrive.
        waitFor(() -> list(a).getCount() == 20);
        assertEquals(View.VISIBLE, more.getVisibility());
        a.findViewById(R.id.btn_gdgd).performClick();
        waitFor(() -> list(a).getCount() == 26);
        // The "more" row hides only when a page comes back short.
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void pickPlayPauseNext() throws Exception {
        Xzzl_Activity a = start();
        MusicInfo m = (MusicInfo) a.musicList.get(1);
        pick(a, 1);
        ListView lv = list(a);
        // getView with a null convertView builds a fresh row, so its background shows the current
        // selection.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals(a.getResources().getColor(R.color.row_sel), ((ColorDrawable) row.getBackground()).getColor());
        // Unselected rows have color 0.
        assertEquals(0, ((ColorDrawable) lv.getAdapter().getView(0, null, lv).getBackground()).getColor());
        assertEquals(m.getSingerName(), ((android.widget.TextView) a.findViewById(R.id.song_singer)).getText().toString());
        // The player's source is the server base plus field 8 of the catalogue song with this
        // row's music id.
        assertEquals(DataSource.toDataSource(server.base() + Catalogue.get().song(m.getMusicId())[8]),
                shadowOf(a.musicPlayer.mediaPlayer).getDataSource());
        assertEquals(R.drawable.bf_pause, icon(a));
        a.playButton.performClick();
        // The click's updates are posted to the main looper, so it is idled before checking.
        idleFor(10);
        assertFalse(a.musicPlayer.mediaPlayer.isPlaying());
        assertEquals(R.drawable.bf_play, icon(a));
        a.playButton.performClick();
        idleFor(10);
        assertTrue(a.musicPlayer.mediaPlayer.isPlaying());
        assertEquals(R.drawable.bf_pause, icon(a));
        // Row 9 is the last of the 10 loaded rows, so next wraps to row 0 instead of loading row
        // 10.
        pick(a, 9);
        a.findViewById(R.id.bf_next_btn).performClick();
        String first = ((MusicInfo) a.musicList.get(0)).getSongName();
        waitFor(() -> first.equals(a.currentSongName) && a.musicPlayer.mediaPlayer.isPlaying());
        assertEquals(0, a.selectedIndex);
    }

    @Test
    public void buyButton() throws Exception {
        Xzzl_Activity a = start();
        View buy = a.findViewById(R.id.bf_buy_btn), btns = a.findViewById(R.id.BTNS);
        buy.performClick();
        // Buy before any pick only toasts.
        assertTrue(toast().contains("请从列表中选择一首音乐"));
        pick(a, 0);
        buy.performClick();
        assertEquals(View.VISIBLE, btns.getVisibility());
        // A second press of buy hides the panel again.
        buy.performClick();
        assertEquals(View.GONE, btns.getVisibility());
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        buy.performClick();
        // Without a network, buy toasts an error and leaves the panel hidden.
        assertEquals("网络连接错误，请检查网络设置!", toast());
        assertEquals(View.GONE, btns.getVisibility());
    }

    @Test
    public void downloadUnpaid() throws Exception {
        Xzzl_Activity a = start();
        String name = pick(a, 2);
        a.findViewById(R.id.downBtn).performClick();
        idleFor(10);
        assertEquals("未完成支付，不能下载", toast());
        // An unpaid download must not create the file under the ring folder named after the song.
        assertFalse(new File(StoragePaths.getRootPath() + "ring/" + name + ".mp3").exists());
        a.findViewById(R.id.SetRingBtn).performClick();
        assertEquals("请先下载该铃音", toast());
    }

    @Test
    public void downloadPaidAndSetRing() throws Exception {
        Field paid = RingbackManagerInterface.class.getDeclaredField("paid");
        paid.setAccessible(true);
        // The target is null because the field is static.
        paid.set(null, true);
        try {
            Xzzl_Activity a = start();
            String name = pick(a, 3);
            a.findViewById(R.id.downBtn).performClick();
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The progress dialog closes when the download ends.
            waitFor(() -> !dialog.isShowing());
            assertEquals(100, dialog.getProgress());
            assertEquals("下载完成", toast());
            File file = new File(StoragePaths.getRootPath() + "ring/" + name + ".mp3");
            URL url = new URL(server.base() + "/ring/" + a.currentMusicId + ".mp3");
            // The saved file must hold the same bytes the server returns for /ring/<music id>.mp3.
            assertArrayEquals(url.openStream().readAllBytes(), Files.readAllBytes(file.toPath()));
            a.findViewById(R.id.SetRingBtn).performClick();
            assertEquals("已设为来电铃音", toast());
            assertEquals(Uri.fromFile(file), RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE));
        } finally {
            // Reset here so the flag does not stay set after this test, even when an assertion
            // fails.
            paid.set(null, false);
        }
    }

    @Test
    public void pauseTabsReturn() throws Exception {
        Xzzl_Activity a = start();
        // Pausing the screen posts notification 0, whose pending intent opens MainActivity.
        controller.pause();
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(nm).getNotification(0).contentIntent)
                .getSavedIntent().getComponent().getClassName());
        // Parallel arrays: each view is paired with the screen it should start; null means the
        // return button, which only finishes.
        int[] views = {R.id.local_layout, R.id.yd_layout, R.id.return_btn};
        Class[] screens = {MainActivity.class, CmccActivity.class, null};
        for (int i = 0; i < 3; i++) {
            // Each click finishes the screen, so every round builds a fresh one.
            Xzzl_Activity b = start();
            b.findViewById(views[i]).performClick();
            assertTrue(b.isFinishing());
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
