/*
 * Tests the bird view's fall, tap, pipe and scoring rules by driving update one frame at a time.
 * Pipes are float arrays whose first two entries are an x and the top of the gap. The tests plant
 * them to force a pass or a crash.
 */
package com.ko.tycoonpopularletsplayer.model.bird;

import android.view.MotionEvent;

import com.ko.tycoonpopularletsplayer.AppTestCase;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FlappyTest extends AppTestCase {

    @Test
    public void birdFallsWithoutTapsAndTapsKeepItUpPastAPipe() {
        MainActivity home = startMain();
        click(home, R.id.game_knife_box);
        FlappyActivity game = startNext(home, FlappyActivity.class);
        BirdView bird = (BirdView) content(game);
        // With no pipes, only the floor can end the run within 100 frames.
        bird.mPipes.clear();
        for (int frame = 0; frame < 100 && !bird.mOver; frame++) {
            bird.update();
        }
        assertTrue(bird.mOver);
        assertTrue(bird.mBirdY + BirdView.BIRD_SIZE >= bird.getHeight());

        // A tap after the run has ended starts it again.
        touch(bird, MotionEvent.ACTION_DOWN, 10);
        assertFalse(bird.mOver);
        // The gap is centred on the bird, and taps come only when the bird sinks below that
        // centre.
        float gapTop = bird.mBirdY - BirdView.GAP / 2;
        bird.mPipes.add(new float[]{bird.getWidth() / 4f + 10, gapTop, 0});
        for (int frame = 0; frame < 25; frame++) {
            if (bird.mBirdY > gapTop + BirdView.GAP / 2) {
                touch(bird, MotionEvent.ACTION_DOWN, 10);
            }
            bird.update();
        }
        assertFalse(bird.mOver);
        assertEquals(1, bird.mScore);
    }

    @Test
    public void aPipeOutsideTheGapEndsTheRun() {
        BirdView bird = new BirdView(startNext(startMain(), FlappyActivity.class));
        bird.layout(0, 0, 320, 480);
        // The gap's centre sits 10 above the bird, which still fits inside it, so this frame
        // passes; the next pipe's gap starts at the bird's bottom, leaving the bird against the
        // pipe.
        bird.mPipes.add(new float[]{80, bird.mBirdY - 10 - BirdView.GAP / 2, 0});
        bird.update();
        assertFalse(bird.mOver);
        bird.mPipes.add(new float[]{80, bird.mBirdY + BirdView.BIRD_SIZE, 0});
        bird.update();
        assertTrue(bird.mOver);
    }
}
