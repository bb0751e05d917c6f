/*
 * Robolectric tests for YdMusic_Activity, a screen whose intent extras choose what it lists. Type
 * 0 with a chart code lists a chart, and type 1 with a key searches. Results arrive in pages of 10
 * and preview through the player, with a singer picture. Tests cover paging, repeated search,
 * preview with wrap-around, unknown songs, buying and failed requests. setBase rewrites the
 * "server_base" setting between requests to make some of them fail.
 */
package com.jalvora.zhuoyilingyin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.*;
import android.media.MediaPlayer;
import android.net.*;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.*;

import catalogue.Catalogue;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

public class YdMusicScreenTest extends UiTestBase {
	/**
	 * Rows of chart 100001; the tests read 1 as music id, 2 name, 3 singer, 4 price, 6 validity, 7
	 * picture path and 8 stream path.
	 */
	static final List<String[]> SONGS = Catalogue.get().songsOf("100001");

	static YdMusic_Activity open(String code, String name, String key, int type) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), YdMusic_Activity.class).putExtra("chartCode", code)
				.putExtra("chartName", name).putExtra("sokey", key).putExtra("mtype", type);
		return Robolectric.buildActivity(YdMusic_Activity.class, i).setup().get();
	}

	static YdMusic_Activity chart() throws Exception {
		YdMusic_Activity a = open("100001", "新歌速递榜", "", 0);
		// The chart has 12 songs, so the first page shows 10 and "more" adds the last 2.
		waitFor(() -> list(a).getCount() == 10);
		return a;
	}

	static ListView list(Activity a) {
		return a.findViewById(R.id.list1);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * True when the row is drawn with the selection color.
	 */
	static boolean lit(Activity a, int row) {
		Drawable bg = list(a).getAdapter().getView(row, null, list(a)).getBackground();
		return ((ColorDrawable) bg).getColor() == a.getColor(R.color.row_sel);
	}

	static int res(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	static void playing(YdMusic_Activity a, int song) throws Exception {
		Object url = DataSource.toDataSource(server.base() + SONGS.get(song)[8]);
		MediaPlayer mp = a.player.mediaPlayer;
		// Both must hold: the player is playing, and its source is that song's stream URL.
		waitFor(() -> mp.isPlaying() && url.equals(shadowOf(mp).getDataSource()));
	}

	static void setBase(String base) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("server_base", base).commit();
	}

	@Test
	public void chartShowsPagesAndMore() throws Exception {
		YdMusic_Activity a = chart();
		assertEquals("新歌速递榜", text(a, R.id.labeltv));
		a.findViewById(R.id.btn_gdgd).performClick();
		waitFor(() -> list(a).getCount() == 12);
		assertEquals(View.GONE, a.findViewById(R.id.l_gdgd).getVisibility());
	}

	@Test
	public void searchPagesAndSearchesAgain() throws Exception {
		YdMusic_Activity a = open("", "", "爱", 1);
		waitFor(() -> list(a).getCount() == 10);
		a.findViewById(R.id.btn_gdgd).performClick();
		// 16 hits arrive as 10 then 6; the wait also requires the search thread to have ended, so
		// the "more" check sees the final state.
		waitFor(() -> list(a).getCount() == 16 && !alive("MusicSearchThread"));
		assertEquals(View.GONE, a.findViewById(R.id.l_gdgd).getVisibility());
		TextView key = a.findViewById(R.id.search_key);
		key.setText("");
		a.findViewById(R.id.btn_search).performClick();
		// An empty key is refused with a toast and no new search.
		assertEquals("请输入正确的搜索关键字", ShadowToast.getTextOfLatestToast());
		key.setText("星");
		a.findViewById(R.id.btn_search).performClick();
		idleFor(10);
		// A new key finishes this screen and starts a fresh one, which lists the 2 hits for the
		// new key.
		assertTrue(a.isFinishing());
		YdMusic_Activity b = next(a, YdMusic_Activity.class);
		waitFor(() -> list(b).getCount() == 2);
	}

	@Test
	public void previewPlaysPausesAndWraps() throws Exception {
		YdMusic_Activity a = chart();
		MediaPlayer mp = a.player.mediaPlayer;
		list(a).performItemClick(null, 9, 9);
		playing(a, 9);
		assertTrue(lit(a, 9));
		// Name and singer are joined so one assert checks both labels.
		assertEquals(SONGS.get(9)[2] + SONGS.get(9)[3], text(a, R.id.song_name) + text(a, R.id.song_singer));
		// Waits until the singer picture has loaded as a bitmap 64 pixels wide.
		waitFor(() -> ((BitmapDrawable) a.songPic.getDrawable()).getBitmap().getWidth() == 64);
		a.playButton.performClick();
		idleFor(10);
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.bf_play, res(a.playButton));
		a.playButton.performClick();
		idleFor(10);
		assertTrue(mp.isPlaying());
		assertEquals(R.drawable.bf_pause, res(a.playButton));
		// Next from row 9, the last loaded row, wraps to row 0 and moves the highlight.
		a.findViewById(R.id.bf_next_btn).performClick();
		playing(a, 0);
		assertTrue(lit(a, 0));
		assertFalse(lit(a, 9));
		assertEquals(SONGS.get(0)[2], text(a, R.id.song_name));
		// Waits until row 0's picture replaces the placeholder.
		waitFor(() -> res(a.songPic) != R.drawable.song_pic);
		list(a).performItemClick(null, 2, 2);
		playing(a, 2);
		idleFor(100);
		// After row 2 is picked and the looper has run 100 ms, the placeholder song_pic is shown,
		// not row 0's picture.
		assertEquals(R.drawable.song_pic, res(a.songPic));
	}

	@Test
	public void unknownSongIsToldNotPlayed() throws Exception {
		YdMusic_Activity a = chart();
		// An id outside the catalogue must produce the "not found" toast and leave the player
		// stopped.
		a.songLoader.requestPrelisten("0000000000");
		waitFor(() -> "您选择的铃音不存在\n请选择其它铃音!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.player.mediaPlayer.isPlaying());
	}

	@Test
	public void buyNeedsSongAndNetwork() throws Exception {
		YdMusic_Activity a = chart();
		View buy = a.findViewById(R.id.bf_buy_btn);
		buy.performClick();
		// The exact toast text, including its CR LF line breaks.
		assertEquals("\r\n操作提示:\r\n请从列表中选择一首音乐，然后进行设置！\r\n", ShadowToast.getTextOfLatestToast());
		list(a).performItemClick(null, 0, 0);
		playing(a, 0);
		ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
		NetworkInfo net = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		buy.performClick();
		assertEquals(a.getString(R.string.net_er), ShadowToast.getTextOfLatestToast());
		// Without a network, buy toasts net_er and starts no screen.
		assertNull(shadowOf(a).getNextStartedActivity());
		shadowOf(cm).setActiveNetworkInfo(net);
		buy.performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(BuyActivity.class.getName(), i.getComponent().getClassName());
		String[] s = SONGS.get(0);
		String[][] extras = {{"music_id", s[1]}, {"song_name", s[2]}, {"singer", s[3]}, {"price", s[4]},
				{"vdate", s[6]}, {"purl", server.base() + s[7]}};
		for (String[] e : extras) assertEquals(e[1], i.getStringExtra(e[0]));
	}

	@Test
	public void failedRequestRetriesOrReturns() throws Exception {
		// The first search goes to this base, which the test expects to fail, so an alert appears.
		setBase("http://127.0.0.1:1");
		YdMusic_Activity a = open("", "", "爱", 1);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		setBase(server.base());
		// The base is restored first, so the negative button's retry loads the 10 rows.
		failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> list(a).getCount() == 10);
		setBase("http://127.0.0.1:1");
		a.findViewById(R.id.btn_gdgd).performClick();
		// Waits for a new alert, distinct from the first one.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(10);
		// The positive button on a failed "more" request finishes the screen.
		assertTrue(a.isFinishing());
	}
}
