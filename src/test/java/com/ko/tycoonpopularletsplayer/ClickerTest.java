/*
 * Exercises the clicker economy through Game's static state and the "preferences" file. One test
 * taps the big cookie 20 times, buys the first upgrade from the upgrades page and checks the title
 * and the save done on back. The others check purchase pricing, and offline income worked out from
 * a saved time stamp in the instance state.
 */
package com.ko.tycoonpopularletsplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.fragment.UpgradesFragment;
import com.ko.tycoonpopularletsplayer.model.clicker.Game;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ClickerTest extends AppTestCase {

    /**
     * The first upgrade, which the tests expect to cost 15, then 17 after one purchase, and to
     * earn 0.5 per second.
     */
    private static final Game.UpgradeManager.Upgrade WEBCAM = Game.UpgradeManager.UPGRADES[0];

    @Test
    public void tapsEarnUpgradesAreBoughtAndTheGameIsSaved() throws Exception {
        MainActivity activity = startMain();
        activity.findViewById(R.id.bigCookie).performClick();
        RelativeLayout cookieLayout = (RelativeLayout) activity.findViewById(R.id.bigCookie_layout);
        // The floating label is the last child added to the cookie layout. "+1.0" shows that one
        // tap is worth 1.
        TextView label = (TextView) cookieLayout.getChildAt(cookieLayout.getChildCount() - 1);
        assertEquals("+1.0", label.getText().toString());
        // Starts at 1 because the first tap was made above, giving 20 taps and 20 money in all.
        for (int tap = 1; tap < 20; tap++) {
            click(activity, R.id.bigCookie);
        }
        assertEquals(20, Game.getCookies().getValue(), 0.001);

        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home_tag");
        ListView upgrades = null;
        // The upgrades list is the root view of whichever child fragment of home is the upgrades
        // page.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof UpgradesFragment) {
                upgrades = (ListView) page.getView();
            }
        }
        // Buying item 0 takes 20 - 15 = 5 and sets income to 0.5 per second.
        upgrades.performItemClick(null, 0, 0);
        assertEquals(5, Game.getCookies().getValue(), 0.1);
        assertEquals(0.5, Game.getCps().getValue(), 0.001);
        // The real sleep gives background work time to post its title update, and idle then runs
        // that update, so the title shows the rounded 5.
        Thread.sleep(200);
        idle();
        assertEquals("5 $", activity.getTitle().toString());

        // Back on home saves the game. Init then reloads it from the same file, so the count of 1
        // and the credit survive.
        activity.onBackPressed();
        Game.init(preferences(), activity);
        assertEquals(1, WEBCAM.getCount());
        assertEquals(Game.getCookies().getValue(), Double.parseDouble(prefs().getCredit("0")), 0.1);
    }

    @Test
    public void buyingNeedsTheMoneyAndRaisesThePrice() {
        // Credit is stored as a string under "mCredit". With 20, one buy at 15 leaves 5, which is
        // below the new price of 17, so the second buy is refused and changes nothing.
        preferences().edit().putString("mCredit", "20").apply();
        Game.init(preferences(), RuntimeEnvironment.getApplication());
        assertEquals(15, WEBCAM.getPrice());
        assertEquals(true, Game.buy(WEBCAM));
        assertEquals(17, WEBCAM.getPrice());
        assertFalse(Game.buy(WEBCAM));
        assertEquals(5, Game.getCookies().getValue(), 0.1);
        assertEquals(1, WEBCAM.getCount());
    }

    @Test
    public void moneyGrowsPerSecondOfflineAndFollowsTheCredit() {
        preferences().edit().putString("mCredit", "15").apply();
        // This controller is not tracked by the base class, so the test pauses, stops and destroys
        // it itself.
        ActivityController<MainActivity> saved = Robolectric.buildActivity(MainActivity.class).setup();
        Game.buy(WEBCAM);
        Bundle state = new Bundle();
        saved.pause().saveInstanceState(state).stop().destroy();
        // Moving the saved time 100000 ms back means 100 s away. At 0.5 per second after spending
        // all 15 on the upgrade, that gives 50 money, within 1.
        state.putLong("longTime", state.getLong("longTime") - 100000);
        // The second activity is restored from the edited state, which is where offline earnings
        // are added.
        Robolectric.buildActivity(MainActivity.class).setup(state).pause().stop().destroy();
        assertEquals(50, Game.getCookies().getValue(), 1);
        // The credit is reread from preferences, and 123.5 is shown rounded as "123".
        prefs().setCredit("123.5");
        Game.setCurrentCookieFloat(prefs());
        assertEquals("123", Game.getCookies().getFormattedRounded());
    }

    /**
     * The same private preferences file that Game reads and writes.
     */
    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }
}
