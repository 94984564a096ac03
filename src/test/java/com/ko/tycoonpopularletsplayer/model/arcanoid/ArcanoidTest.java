/*
 * Tests the block-breaking panel through its update and draw calls. One test launches the panel
 * from home, checks the 24 starting blocks and that the ball moves. It then plants the ball just
 * under a block so the next update breaks it, scores 10 and adds one hit effect. Drawing ages that
 * effect until an update removes it. Another test drops the ball below the screen once per life
 * until the game is lost, and the last renders a score hit effect on a real bitmap.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ko.tycoonpopularletsplayer.AppTestCase;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.model.arcanoid.components.GameState;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.Block;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.Entity;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.effects.HitEffect;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.effects.ScoreDisplayHitEffect;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ArcanoidTest extends AppTestCase {

    @Test
    public void ballBreaksABlockWhoseHitEffectFinishesAndGoes() {
        MainActivity home = startMain();
        click(home, R.id.game_aracanoid_box);
        MainGamePanel panel = (MainGamePanel) content(startNext(home, QuadoActivity.class));
        assertEquals(24, count(panel, Block.class));
        int ballY = panel.getBall().getY();
        panel.update();
        assertNotEquals(ballY, panel.getBall().getY());

        // Keeps the last block in entity order; with 24 blocks on the board it is never null.
        Entity block = null;
        for (Entity entity : panel.getEntities()) {
            block = entity instanceof Block ? entity : block;
        }
        // Ten pixels in from the block's left edge and two below its bottom, so the ball's next
        // step meets it.
        panel.getBall().setX(block.getX() + 10);
        panel.getBall().setY(block.getY() + block.getHeight() + 2);
        panel.update();
        assertEquals(23, count(panel, Block.class));
        assertEquals(10, panel.getGameState().getScore());
        assertEquals(1, count(panel, HitEffect.class));
        Canvas canvas = new Canvas(Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty draws let the effect run its course; only the following update drops it from the
        // entity list.
        for (int frame = 0; frame < 20; frame++) {
            panel.draw(canvas);
        }
        panel.update();
        assertEquals(0, count(panel, HitEffect.class));
    }

    @Test
    public void aLostBallCostsALifeAndTheLastLosesTheGame() {
        MainGamePanel panel = (MainGamePanel) content(startNext(startMain(), QuadoActivity.class));
        // Each pass loses one life, counting down from LIVES - 1 to 0.
        for (int life = GameState.LIVES - 1; life >= 0; life--) {
            panel.getBall().setY(panel.getHeight() + 10);
            panel.update();
            assertEquals(life, panel.getGameState().getLives());
        }
        assertEquals(GameState.State.LOST, panel.getGameState().getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHitEffectLeavesTheFrameFreeToPaintInsideItsRectangle() {
        Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        new ScoreDisplayHitEffect(50, 50, 40, 20, new Paint()).render(null, canvas, null);
        // A full red fill after render must reach the point 50, 50, so render must not leave the
        // canvas clipped there.
        canvas.drawColor(Color.RED);
        assertEquals(Color.RED, frame.getPixel(50, 50));
    }

    /**
     * isInstance also counts subclasses of the given type.
     */
    private static int count(MainGamePanel panel, Class<?> type) {
        int count = 0;
        for (Entity entity : panel.getEntities()) {
            count += type.isInstance(entity) ? 1 : 0;
        }
        return count;
    }
}
