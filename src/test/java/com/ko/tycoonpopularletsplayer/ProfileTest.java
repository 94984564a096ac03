/*
 * Checks the profile screen reached from the aim box: total money, buying a soldier, buying garage
 * items and the rank picture that follows from them. Credit is seeded in preferences before home
 * starts. Purchases are read back as the stored credit string.
 */
package com.ko.tycoonpopularletsplayer;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    @Test
    public void soldierAndAccessoriesAreBoughtAndRaiseTheRank() {
        // 10999 plus one cookie tap makes the 11000 shown as the total.
        prefs().setCredit("10999");
        MainActivity activity = startMain();
        click(activity, R.id.bigCookie);
        click(activity, R.id.aim_box);
        // The rank picture is read back by the resource it was loaded from.
        assertEquals(R.drawable.mission_one, rankPicture(activity));
        assertEquals(activity.getString(R.string.dollars_total) + " 11000 $",
                ((TextView) activity.findViewById(R.id.total_money_tv)).getText().toString());
        // The soldier costs 5000, so 11000 becomes "6000.0". A second click does not charge again
        // once the soldier is in the team.
        click(activity, R.id.soldier_one_box);
        assertEquals("6000.0", prefs().getCredit("0"));
        assertEquals(activity.getString(R.string.in_your_team),
                ((TextView) activity.findViewById(R.id.soldier_one_tv)).getText().toString());
        click(activity, R.id.soldier_one_box);
        assertEquals("6000.0", prefs().getCredit("0"));

        click(activity, R.id.garage_box);
        ListView shop = (ListView) shown(activity).getView();
        // The first two shop items cost 750 together, taking 6000 to 5250.
        shop.performItemClick(null, 0, 0);
        shop.performItemClick(null, 1, 1);
        assertEquals("5250.0", prefs().getCredit("0"));
        activity.onBackPressed();
        idle();
        // Back returns to the profile, where the rank picture has moved up.
        assertEquals(R.drawable.mission_three, rankPicture(activity));
    }

    @Test
    public void soldierIsRefusedWithoutMoreCreditThanItsPrice() {
        // A credit exactly equal to the price is refused. The toast shows and no soldier is
        // stored.
        prefs().setCredit("5000");
        MainActivity activity = startMain();
        click(activity, R.id.aim_box);
        click(activity, R.id.soldier_one_box);
        assertEquals(activity.getString(R.string.not_enough_money_come_back_later), ShadowToast.getTextOfLatestToast());
        assertEquals(false, prefs().getSoldierOne());
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    private static int rankPicture(MainActivity activity) {
        ImageView rank = (ImageView) activity.findViewById(R.id.user_rank_iv);
        return shadowOf(rank.getDrawable()).getCreatedFromResId();
    }
}
