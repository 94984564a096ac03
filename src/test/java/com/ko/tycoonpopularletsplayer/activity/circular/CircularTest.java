/*
 * Drives the circular game through the app's screens and checks its hit rule directly. The first
 * test goes from the home screen to the intro and then the game. Before each tap it places the
 * moving angle inside and then past the arc, and expects a hit to score and a miss to end the run
 * and store the new best. The second test builds a view alone and probes the arc's edges.
 */
package com.ko.tycoonpopularletsplayer.activity.circular;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.AppTestCase;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CircularTest extends AppTestCase {

    @Test
    public void introShowsTheBestAndABetterRunStoresIt() {
        // The best is reset to 0, so the intro shows a zero best and the single point scored later
        // beats it.
        prefs().setCircularGameHighScores(0);
        MainActivity home = startMain();
        click(home, R.id.circular_box);
        IntroCircularActivity intro = startNext(home, IntroCircularActivity.class);
        ViewGroup layout = (ViewGroup) content(intro);
        assertEquals(intro.getString(R.string.best_score, 0), ((TextView) layout.getChildAt(1)).getText().toString());
        layout.getChildAt(2).performClick();
        CircularView game = (CircularView) content(startNext(intro, CircularGameActivity.class));

        // Ten degrees into the arc, so the tap counts as a hit.
        game.mAngle = game.mArcStart + 10;
        touch(game, MotionEvent.ACTION_DOWN, 10);
        assertEquals(1, game.mScore);
        // Ten degrees past the arc's end, so the tap misses and ends the run.
        game.mAngle = game.mArcStart + CircularView.ARC_LENGTH + 10;
        touch(game, MotionEvent.ACTION_DOWN, 10);
        assertTrue(game.mOver);
        assertEquals(1, prefs().getCircularGameHighScores());
    }

    @Test
    public void onlyTheArcCountsAsAHit() {
        CircularView game = new CircularView(startMain());
        // An arc starting at 350 must wrap past 360: 20 lies 30 degrees in and counts, 31 lies 41
        // degrees in and does not, and 349 sits just before the start.
        game.mArcStart = 350;
        game.mAngle = 20;
        assertTrue(game.isInsideArc());
        game.mAngle = 31;
        assertFalse(game.isInsideArc());
        game.mAngle = 349;
        assertFalse(game.isInsideArc());
    }
}
