/*
 * Robolectric tests of BuyActivity. open builds the screen from catalogue song row 1 plus a chosen
 * music id and picture URL. answer clicks a button and returns the latest alert's message, and box
 * reads the tone list's names by calling the adapter's getView.
 */
package com.jalvora.zhuoyilingyin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import catalogue.Catalogue;

import com.cmsc.cmmusic.common.RingbackManagerInterface;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.*;

public class BuyScreenTest extends UiTestBase {
	static final String[] SONG = Catalogue.get().songs.get(1);

	static BuyActivity open(String id, String purl) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("music_id", id)
				.putExtra("song_name", SONG[2]).putExtra("singer", SONG[3]).putExtra("price", SONG[4])
				.putExtra("vdate", SONG[6]).putExtra("purl", purl);
		return Robolectric.buildActivity(BuyActivity.class, i).setup().get();
	}

	static ShadowAlertDialog dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	static String answer(BuyActivity a, int button) {
		a.findViewById(button).performClick();
		return dialog().getMessage().toString();
	}

	static List<String> box(BuyActivity a) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < a.toneList.getCount(); i++) {
			TextView row = a.toneAdapter.getView(i, null, a.toneList).findViewById(R.id.row_name);
			names.add(row.getText().toString());
		}
		return names;
	}

	@Test
	public void orderAndGiftCheckTheId() {
		BuyActivity a = open(SONG[1], "");
		assertEquals("未完成支付，订购未成功", answer(a, R.id.buy_btn));
		assertEquals("未完成支付，赠送未成功", answer(a, R.id.buy_zs_btn));
		BuyActivity s = open("12345", "");
		assertEquals("您选择的歌曲暂时不能订购,\n请选择其它歌曲！", answer(s, R.id.buy_btn));
		assertEquals("您选择的歌曲暂时不能赠送,\n请选择其它歌曲！", answer(s, R.id.buy_zs_btn));
		assertEquals("您没有选择歌，请返回并选择一首歌曲！", answer(open("", ""), R.id.buy_btn));
	}

	@Test
	public void paidOrderLandsInToneBox() throws Exception {
		// The static paid flag is switched through reflection to make the order succeed, and the
		// finally block sets it back so later tests start unpaid.
		Field paid = RingbackManagerInterface.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(null, true);
		try {
			BuyActivity a = open(SONG[1], "");
			assertEquals("订购成功", answer(a, R.id.buy_btn));
			a.findViewById(R.id.my_ring_btn).performClick();
			waitFor(() -> box(a).contains(SONG[2]));
		} finally {
			paid.set(null, false);
		}
	}

	@Test
	public void toneBoxSetsDefaultAndDeletes() throws Exception {
		BuyActivity a = open(SONG[1], "");
		a.findViewById(R.id.my_ring_btn).performClick();
		// Waiting until no CrbtBoxThread is alive ensures the box has finished loading before its
		// names are captured.
		waitFor(() -> a.toneList.getCount() > 0 && !alive("CrbtBoxThread"));
		List<String> before = box(a);
		a.toneList.performItemClick(null, 0, 0);
		// Clicking row 0 opens the options dialog titled with that tone's name in brackets.
		assertEquals("[" + before.get(0) + "]", dialog().getTitle());
		// Item 0 goes to ToneOptionListener's set-default branch.
		dialog().clickOnItem(0);
		assertEquals("已设为默认铃音", dialog().getMessage());
		a.toneList.performItemClick(null, 0, 0);
		// Item 1 deletes, after which the box shrinks by one and loses that name.
		dialog().clickOnItem(1);
		assertEquals("铃音已经成功删除！", dialog().getMessage());
		waitFor(() -> box(a).size() == before.size() - 1);
		assertFalse(box(a).contains(before.get(0)));
	}

	@Test
	public void pictureAndBlurredBackground() throws Exception {
		// A real picture URL gives a 64-pixel-wide song picture and a BitmapDrawable background.
		BuyActivity a = open(SONG[1], server.base() + SONG[7]);
		waitFor(() -> a.findViewById(R.id.buy_lt).getBackground() instanceof BitmapDrawable);
		assertEquals(64, ((BitmapDrawable) a.songPic.getDrawable()).getBitmap().getWidth());
		// The URL "x" cannot load, so both the default picture and the default background remain.
		BuyActivity b = open(SONG[1], "x");
		Thread.sleep(100);
		idleFor(10);
		assertEquals(R.drawable.buy_song_pic, shadowOf(b.songPic.getDrawable()).getCreatedFromResId());
		assertFalse(b.findViewById(R.id.buy_lt).getBackground() instanceof BitmapDrawable);
		// Undecodable data now yields no bitmap, and AsyncTask work runs inline. A sound file
		// served as the picture therefore leaves the defaults too.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		BuyActivity c = open(SONG[1], server.base() + SONG[8] + "?a=not-a-picture-but-a-sound");
		idleFor(10);
		assertEquals(R.drawable.buy_song_pic, shadowOf(c.songPic.getDrawable()).getCreatedFromResId());
		assertFalse(c.findViewById(R.id.buy_lt).getBackground() instanceof BitmapDrawable);
	}
}
