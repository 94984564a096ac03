/*
 * Checks the home screen's start and exit. The welcome dialog appears only on the first launch,
 * and the user tokens are made once and kept. The pager holds the clicker and upgrades pages, and
 * back saves the credit. The rating prompt is counted over many launches in one test, and the
 * preferences persist between launches because they are cleared only before each test.
 */
package com.ko.tycoonpopularletsplayer;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.controllers.RateMeMaybe;
import com.ko.tycoonpopularletsplayer.fragment.BigCookieFragment;
import com.ko.tycoonpopularletsplayer.fragment.Game2048Fragment;
import com.ko.tycoonpopularletsplayer.fragment.UpgradesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startGreetsOnceKeepsTokensAndShowsHomePages() {
        MainActivity first = startMain();
        // The first launch shows the framework welcome alert.
        AlertDialog greeting = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(first.getString(R.string.welcome_to_mine_pet), shadowOf(greeting).getMessage());
        String serverToken = prefs().getServerTokenUser();
        String teamToken = prefs().getTeamToken();
        // The server token exists after the first start. Both tokens must then be unchanged by a
        // second launch.
        assertNotNull(serverToken);
        ViewPager pager = (ViewPager) first.findViewById(R.id.pager);
        // Asking the pager's adapter for positions 0 and 1 gives the clicker page and the upgrades
        // page.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof BigCookieFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof UpgradesFragment);
        // With no credit, the title is "0 " followed by the currency word.
        assertEquals("0 " + first.getString(R.string.dollars), first.getTitle().toString());

        ShadowAlertDialog.reset();
        // The second launch in the same test uses the same preferences, so no welcome is shown.
        startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(serverToken, prefs().getServerTokenUser());
        assertEquals(teamToken, prefs().getTeamToken());
    }

    @Test
    public void backOnHomeSavesAndFinishes() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.bigCookie).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // One tap saves a credit of 1.0 when back finishes home.
        assertEquals(1.0, Double.parseDouble(prefs().getCredit("0")), 0.001);
    }

    @Test
    public void ratingPromptComesOnThirdLaunchAndAgainSixAfterNotNow() {
        // Launches one and two show no prompt, and the third does. Its neutral button opens the
        // 2048 game in the fragment area.
        for (int launch = 1; launch <= 2; launch++) {
            startMain();
            assertNull(ratePrompt());
        }
        MainActivity third = startMain();
        ratePrompt().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(third.getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof Game2048Fragment);

        // After the neutral answer, five launches pass quietly and the sixth prompts again. The
        // negative answer there stops prompting for at least eight launches.
        for (int launch = 1; launch <= 5; launch++) {
            startMain();
            assertNull(ratePrompt());
        }
        startMain();
        ratePrompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        for (int launch = 1; launch <= 8; launch++) {
            startMain();
            assertNull(ratePrompt());
        }
    }

    /**
     * Each check consumes and resets the latest dialog, so it sees only the launch just made. Only
     * a support alert dialog counts, which leaves out the framework welcome alert.
     */
    private static android.support.v7.app.AlertDialog ratePrompt() {
        Object dialog = ShadowDialog.getLatestDialog();
        ShadowDialog.reset();
        return dialog instanceof android.support.v7.app.AlertDialog
                ? (android.support.v7.app.AlertDialog) dialog : null;
    }
}
