/*
 * Serves one PNG from a local HttpServer for every path and points the memes page at it. The test
 * then checks the list of 11 entries and their URLs, waits for the first row's picture to load,
 * and checks that a click starts a share intent with the promotion text. A second test removes the
 * active network and expects the offline dialog instead.
 */
package com.ko.tycoonpopularletsplayer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.fragment.JokesFragment;
import com.ko.tycoonpopularletsplayer.model.JokeEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemesTest extends AppTestCase {

    @Test
    public void memesLoadFromTheServerAndARowSharesThePromotion() throws Exception {
        // Read relative to the working directory. Every request gets this same picture.
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/spot.png"));
        // The server handler runs on the server's own thread while the test reads this list.
        List<String> requested = new CopyOnWriteArrayList<>();
        // Port 0 asks for any free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        try {
            // Set before home starts, so the page builds each entry's URL from this base.
            JokesFragment.API_PATH = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            MainActivity activity = startMain();
            ShadowAlertDialog.reset();
            click(activity, R.id.game_eight_box);
            // The emulated network is present by default, so no offline dialog appears.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            ListView memes = (ListView) activity.findViewById(R.id.memes_lv);
            assertEquals(11, memes.getAdapter().getCount());
            // Entry 10 is the base URL plus "Famous_female".
            assertEquals(JokesFragment.API_PATH + "Famous_female", ((JokeEntity) memes.getAdapter().getItem(10)).getUrl());
            ImageView firstRow = (ImageView) memes.getChildAt(0);
            // The picture loads off the main thread. The loop waits up to 100 × 50 ms of real
            // time, advancing the looper each round so the posted result is applied.
            for (int wait = 0; wait < 100 && firstRow.getDrawable() == null; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // The first row's picture is fetched from "/Wrong_game".
            assertTrue(requested.contains("/Wrong_game"));
            assertNotNull(firstRow.getDrawable());

            memes.performItemClick(firstRow, 0, 0);
            Intent share = shadowOf(activity).getNextStartedActivity();
            // The share link carries the promotion string, not the picture's URL.
            assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + activity.getString(R.string.promotion),
                    share.getData().toString());
        } finally {
            // Stops the server with no delay even if an assertion throws.
            server.stop(0);
        }
    }

    @Test
    public void offlineTheMemesScreenSaysSoFirst() {
        MainActivity activity = startMain();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the memes box takes the offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(activity, R.id.game_eight_box);
        assertEquals(activity.getString(R.string.this_funny_memes_are),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
