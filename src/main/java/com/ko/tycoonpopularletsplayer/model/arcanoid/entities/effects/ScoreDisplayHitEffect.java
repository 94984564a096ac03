/*
 * Draws a rectangular frame that grows outward from a fixed inner rectangle centred on the given
 * point, one step per render call. The constructor fixes the inner bounds and a randomized growth
 * rate. render paints only the ring between the inner and outer rectangles and counts state down
 * from 20. isFinished turns true once that count reaches zero, after twenty renders.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.entities.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.ko.tycoonpopularletsplayer.model.arcanoid.MainGamePanel;
import com.ko.tycoonpopularletsplayer.model.arcanoid.components.GameState;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.BasicEntity;
import com.ko.tycoonpopularletsplayer.model.arcanoid.helpers.Dimensions;
import com.ko.tycoonpopularletsplayer.model.arcanoid.helpers.MyColors;

public class ScoreDisplayHitEffect extends BasicEntity implements HitEffect {
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int state;
    private float effectSizeMultiplier;
    private static final int START_STATE = 20;
    private static final int FINISH_STATE = 0;

    public ScoreDisplayHitEffect(int x, int y, int width, int height, Paint paint) {
        super(new Dimensions(x, y, width, height));
        // The bounds are centred on (x, y) using integer halves: x=100 and width=30 give left 85
        // and right 115.
        this.left = x - width/2;
        this.top  = y - height/2;
        this.right = width/2 + x;
        this.bottom = height/2 + y;

        state = START_STATE;

        // Growth per frame is half the height spread over 20 frames, times a random factor from
        // 0.75 up to 1. Height 40 gives 0.75 to 1 pixel per frame, so the ring ends at most about
        // 20 pixels wide.
        this.effectSizeMultiplier = (float)(((height*0.5)/START_STATE)*((Math.random() * 0.25) + 0.75));

        this.paint = paint;
        this.zIndex = -1;
    }

    @Override
    public void render(MainGamePanel game, Canvas canvas, GameState gameState) {
        paint.setColorFilter(MyColors.getFilterScoreDisplayHitEffect());
        paint.setColor(MyColors.getBackgroundGradientLighter());
        paint.setAlpha(255);

        int diff = (int)((START_STATE - state) * effectSizeMultiplier);
        // DIFFERENCE cuts out the inner rectangle, so only the growing border is painted. The
        // clip is saved and restored, so what the frame draws next may paint inside it.
        canvas.save();
        canvas.clipRect(new Rect(left, top, right, bottom), Region.Op.DIFFERENCE);
        canvas.drawRect(left - diff, top - diff, right + diff, bottom + diff, paint);
        canvas.restore();
        if (state > FINISH_STATE) {
            state --;
        }
    }

    @Override
    public boolean isFinished() {
        return (state <= FINISH_STATE);
    }
}
