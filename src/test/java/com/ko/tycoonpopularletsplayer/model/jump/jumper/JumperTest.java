/*
 * Tests the jumper view: a touch held at the right edge moves it right, and losing all platforms
 * lets it fall out. A fall onto a platform below resets the vertical speed to the jump speed.
 * Platforms are float pairs of x and y.
 */
package com.ko.tycoonpopularletsplayer.model.jump.jumper;

import android.view.MotionEvent;

import com.ko.tycoonpopularletsplayer.AppTestCase;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JumperTest extends AppTestCase {

    @Test
    public void jumperBouncesMovesSidewaysAndFallsOutWithoutPlatforms() {
        MainActivity home = startMain();
        click(home, R.id.jumper_box);
        SuperJumper game = startNext(home, SuperJumper.class);
        JumperView jumper = (JumperView) content(game);
        float startX = jumper.mX;
        // The touch is held at the right edge for one frame and then released.
        touch(jumper, MotionEvent.ACTION_DOWN, jumper.getWidth() - 1);
        jumper.update();
        touch(jumper, MotionEvent.ACTION_UP, jumper.getWidth() - 1);
        assertTrue(jumper.mX > startX);

        jumper.mPlatforms.clear();
        for (int frame = 0; frame < 200 && !jumper.mOver; frame++) {
            jumper.update();
        }
        assertTrue(jumper.mOver);
    }

    @Test
    public void aFallingJumperBouncesOffThePlatformBelowIt() {
        JumperView jumper = (JumperView) content(startNext(startMain(), SuperJumper.class));
        jumper.mPlatforms.clear();
        // The platform sits 5 below the jumper's bottom and the jumper falls at speed 10, so one
        // update lands it on the platform.
        jumper.mPlatforms.add(new float[]{jumper.mX, jumper.mY + JumperView.SIZE + 5});
        jumper.mSpeedY = 10;
        jumper.update();
        assertEquals(JumperView.JUMP_SPEED, jumper.mSpeedY, 0.001);
        jumper.mSpeedY = 10;
        // Shifted past the platform's width, the jumper misses it and keeps falling.
        jumper.mX += JumperView.PLATFORM_WIDTH + JumperView.SIZE;
        jumper.update();
        assertTrue(jumper.mSpeedY > 0);
    }
}
