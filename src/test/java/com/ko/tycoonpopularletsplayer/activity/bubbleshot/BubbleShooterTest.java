/*
 * Tests the bubble shooter through BubbleView's fields. mGrid holds a colour number per cell with
 * 0 for empty, mNext is the colour of the next shot, and update() is stepped until mFlying turns
 * false. One test checks the level menu labels and that clearing level three is stored. The other
 * checks sticking, popping groups of three and dropping bubbles that lose their hold.
 */
package com.ko.tycoonpopularletsplayer.activity.bubbleshot;

import android.view.ViewGroup;
import android.widget.Button;

import com.ko.tycoonpopularletsplayer.AppTestCase;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BubbleShooterTest extends AppTestCase {

    @Test
    public void menuMarksClearedLevelsAndClearingLevelThreeStoresIt() {
        // Level one stored as cleared makes the first button read "cleared", while level three
        // keeps the plain label.
        prefs().setLevelOneShooting(true);
        MainActivity home = startMain();
        click(home, R.id.game_three_box);
        LevelMenuActivity menu = startNext(home, LevelMenuActivity.class);
        assertEquals(menu.getString(R.string.level_cleared, 1), level(menu, 0).getText().toString());
        assertEquals(menu.getString(R.string.level, 3), level(menu, 2).getText().toString());

        level(menu, 2).performClick();
        BubbleView bubbles = (BubbleView) content(startNext(menu, BubbleShooterActivity.class));
        // An empty grid with two colour-1 bubbles at the top, plus a colour-1 shot at SHOT_X,
        // makes a group of three that pops. That empties the grid, which stores level three as
        // cleared.
        for (int[] row : bubbles.mGrid) {
            java.util.Arrays.fill(row, 0);
        }
        bubbles.mGrid[0][3] = 1;
        bubbles.mGrid[0][4] = 1;
        bubbles.mNext = 1;
        fly(bubbles, BubbleView.SHOT_X);
        assertTrue(prefs().getLevelThreeShooting(false));
    }

    @Test
    public void shotsStickPopGroupsOfThreeAndDropWhatHangsFromThem() {
        BubbleView bubbles = (BubbleView) content(startNext(startMain(), BubbleShooterActivity.class));
        for (int[] row : bubbles.mGrid) {
            java.util.Arrays.fill(row, 0);
        }
        bubbles.mGrid[0][3] = 1;
        bubbles.mGrid[1][3] = 2;
        bubbles.mGrid[2][3] = 2;
        bubbles.mGrid[2][2] = 3;
        bubbles.mNext = 3;
        // Shot at x 6.5, colour 3 flies up an empty column and sticks in the top row at column 6.
        fly(bubbles, 6.5f);
        assertEquals(3, bubbles.mGrid[0][6]);

        bubbles.mNext = 2;
        // Colour 2 at SHOT_X lands below the two 2s in column 3. The three 2s pop, and the 3 at
        // row 2, column 2 loses its hold and drops. The top 1 and the earlier 3 stay.
        fly(bubbles, BubbleView.SHOT_X);
        assertEquals(1, bubbles.mGrid[0][3]);
        assertEquals(0, bubbles.mGrid[1][3] + bubbles.mGrid[2][3] + bubbles.mGrid[3][3]);
        assertEquals(0, bubbles.mGrid[2][2]);
        assertEquals(3, bubbles.mGrid[0][6]);
    }

    private static void fly(BubbleView bubbles, float x) {
        bubbles.shoot(x, 0);
        // update() is called directly rather than through the frame loop, capped at 200 frames.
        for (int frame = 0; frame < 200 && bubbles.mFlying; frame++) {
            bubbles.update();
        }
    }


    private static Button level(LevelMenuActivity menu, int index) {
        ViewGroup scroll = (ViewGroup) content(menu);
        // The content is a scroll view whose first child holds the level buttons in order, so
        // index 0 is level one.
        return (Button) ((ViewGroup) scroll.getChildAt(0)).getChildAt(index);
    }
}
