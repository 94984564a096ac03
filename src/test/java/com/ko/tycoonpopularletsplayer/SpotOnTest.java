/*
 * Plays the spot game in virtual time. The layout holds the SpotOnView as child 0 and live spots
 * as further children. A tap on a spot scores and removes it, and a touch on empty field shows the
 * flash. Advancing the looper lets spots expire, each costing a life, until the game ends and the
 * high score is stored or kept.
 */
package com.ko.tycoonpopularletsplayer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.activity.SpotOnActivity;
import com.ko.tycoonpopularletsplayer.model.aim.SpotOnView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class SpotOnTest extends AppTestCase {

    @Test
    public void spotsScoreMissesFlashAndExpiredSpotsEndTheGame() {
        MainActivity home = startMain();
        // The first click on the aim box shows the profile, and the second starts the game.
        click(home, R.id.aim_box);
        click(home, R.id.aim_box);
        SpotOnActivity game = startNext(home, SpotOnActivity.class);
        RelativeLayout layout = (RelativeLayout) game.findViewById(R.id.relativeLayout_main_box);
        SpotOnView field = (SpotOnView) layout.getChildAt(0);
        // The field plus two spots at the start.
        assertEquals(3, layout.getChildCount());

        // Tapping a spot scores 1 and removes it, leaving the field and one spot.
        layout.getChildAt(1).performClick();
        assertEquals(1, field.getScore());
        assertEquals(2, layout.getChildCount());

        long now = SystemClock.uptimeMillis();
        // A touch at (5, 5) on the field hits no spot and shows the flash box.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, game.findViewById(R.id.flash_box).getVisibility());

        // 20 s of looper time lets the remaining spots expire until no lives are left. The end
        // dialog shows, and the score of 1 becomes the high score.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, field.getLives());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, prefs().getSpotOnHighScore());
    }

    @Test
    public void eachExpiredSpotCostsALifeAndALowerScoreKeepsTheBest() {
        prefs().setSpotOnHighScore(5);
        SpotOnActivity game = startNext(startMain(), SpotOnActivity.class);
        SpotOnView field = (SpotOnView) ((RelativeLayout) game.findViewById(R.id.relativeLayout_main_box)).getChildAt(0);
        // After 2.5 s, exactly one spot has expired and cost a life.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(SpotOnView.LIVES - 1, field.getLives());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, field.getLives());
        // The score of 0 is below the stored 5, so the best stays.
        assertEquals(5, prefs().getSpotOnHighScore());
    }
}
