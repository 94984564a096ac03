/*
 * Tests the wheel: its credit gate, the result text a finished spin shows, and the payout for each
 * sector. Sectors are 30 degrees wide. The spin's angle is read from and planted in the private
 * mRandomValue field through reflection, so both tests map an angle to its sector the same way.
 * The payout test skips the animation by calling the animation listener's end method directly.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.AppTestCase;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.model.clicker.Game;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WheelTest extends AppTestCase {

    @Test
    public void wheelOpensFromFiveThousandAndSpinShowsItsSector() throws Exception {
        prefs().setCredit("4000");
        MainActivity activity = startMain();
        click(activity, R.id.wheel_box);
        // Below the threshold, the wheel box only shows a dialog and the home fragment stays in
        // place.
        assertEquals(activity.getString(R.string.win_at_least_5000), dialogText());
        assertTrue(shown(activity) instanceof HomeFragment);

        prefs().setCredit("6000");
        // Credit 6000 is handed to Game and the stored credit is then set to 0; the wheel still
        // opens, so its gate goes by the value Game holds, not the stored one.
        Game.setCurrentCookieFloat(prefs());
        prefs().setCredit("0");
        click(activity, R.id.wheel_box);
        WheelFragment wheel = (WheelFragment) shown(activity);
        // Five seconds of main looper time let the spin finish and the message switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String result = ((TextView) ((TextSwitcher) activity.findViewById(R.id.switchMessage)).getCurrentView())
                .getText().toString();
        float angle = randomValue(wheel).getFloat(wheel);
        // Twelve 30-degree sectors numbered from 0: an angle of 100 gives ceil(3.33) - 1 = 3,
        // which is vodka.
        int sector = (int) Math.ceil(angle / 30) - 1;
        int[] results = {R.string.beer, R.string.spin_again, R.string.wine, R.string.vodka, R.string.rum,
                R.string.cider, R.string.two_beers, R.string.enough_for_today, R.string.whiskey,
                R.string.tequila, R.string.sambuca, R.string.woman};
        assertEquals(activity.getString(results[sector]), result);

        prefs().setKeysQuantity(3);
        click(activity, R.id.trophy_box);
        assertEquals(activity.getString(R.string.keys_quantity, 3), dialogText());
    }

    @Test
    public void sectorDecidesThePayout() throws Exception {
        prefs().setCredit("6000");
        MainActivity activity = startMain();
        activity.getMainFragmentManager().selectWheelFragment();
        WheelFragment wheel = (WheelFragment) shown(activity);
        // Angle 100 lands on sector 3, which costs 500, so 6000 becomes 5500.
        randomValue(wheel).setFloat(wheel, 100f);
        wheel.animationListener.onAnimationEnd(null);
        assertEquals("5500", prefs().getCredit("0"));
        // Angle 75 gives ceil(2.5) - 1 = 2, which is wine; it adds a key and leaves the credit
        // unchanged.
        randomValue(wheel).setFloat(wheel, 75f);
        wheel.animationListener.onAnimationEnd(null);
        assertEquals(1, prefs().getKeysQuantity());
        assertEquals("5500", prefs().getCredit("0"));
    }

    /**
     * Opens the private angle field so that tests can read or plant the spin's result.
     */
    private static Field randomValue(WheelFragment wheel) throws Exception {
        Field field = WheelFragment.class.getDeclaredField("mRandomValue");
        field.setAccessible(true);
        return field;
    }

    private static BaseFragment shown(MainActivity activity) {
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    /**
     * Reads the message of the most recent dialog that Robolectric recorded.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
