package com.ko.tycoonpopularletsplayer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.ko.tycoonpopularletsplayer.R;

/**
 * A game drawn on a view, updated and redrawn every frame while it runs; its activity resumes and
 * pauses it.
 */
public abstract class GameView extends View {
    private static final int FRAME_MS = 20;

    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            update();
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public GameView(Context ctx) {
        super(ctx);
    }

    /**
     * One step of the game.
     */
    public abstract void update();

    public void resume() {
        if (!mRunning) {
            mRunning = true;
            postDelayed(mFrame, FRAME_MS);
        }
    }

    public void pause() {
        mRunning = false;
        removeCallbacks(mFrame);
    }

    /**
     * The size in pixels of the given size in dp.
     */
    protected float dp(float size) {
        return size * getResources().getDisplayMetrics().density;
    }

    /**
     * Draws the score at the top left, with the game-over message once the run has ended.
     */
    protected void drawScore(Canvas canvas, Paint paint, int score, boolean over) {
        paint.setColor(Color.BLACK);
        canvas.drawText(over ? getContext().getString(R.string.game_over_score, score) : String.valueOf(score),
                20, dp(36), paint);
    }
}
