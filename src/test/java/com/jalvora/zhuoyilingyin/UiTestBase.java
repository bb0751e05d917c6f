package com.jalvora.zhuoyilingyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import catalogue.Catalogue;
import catalogue.SearchServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stubs/ server on a loopback port, points the app's "server_base" setting at it and
 * registers the catalogue's streams with Robolectric's MediaPlayer (30 s each).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UiTestBase {
    static SearchServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = SearchServer.start(0);
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_base", server.base()).commit();
        for (String[] song : Catalogue.get().songs) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.base() + song[8]),
                    new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
    }

    /** Runs the main looper, and lets background work go on, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached in 10 s");
    }

    /** Whether a thread of the named class is still running. */
    static boolean alive(String threadClass) {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getSimpleName().equals(threadClass));
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Opens the screen that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
