/*
 * Runs a platform jumper as a GameView. update moves the jumper sideways with wrap-around and down
 * under gravity, bounces it off a platform it falls onto, lowers mCameraY so the jumper stays at
 * least a third of the way down the view, adds platforms above and drops those below the view,
 * then ends the run once the jumper falls below it. onTouchEvent sets the sideways direction and
 * restarts after a loss.
 */
package com.ko.tycoonpopularletsplayer.model.jump.jumper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.ko.tycoonpopularletsplayer.views.GameView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The jumper bounces up from each platform it lands on while falling; touching a half of the
 * screen moves it that way. The view follows it upward, and falling below the view ends the run.
 * Heights are in pixels, growing downward as on the screen.
 */
final class JumperView extends GameView {
    static final float SIZE = 40;
    static final float PLATFORM_WIDTH = 100;
    private static final float PLATFORM_HEIGHT = 16;
    private static final float PLATFORM_SPACING = 120;
    private static final float GRAVITY = 0.8f;
    static final float JUMP_SPEED = -20;
    private static final float SIDE_SPEED = 8;

    /**
     * Each platform: its left edge and its top.
     */
    final List<float[]> mPlatforms = new ArrayList<>();
    float mX, mY, mSpeedY;
    /**
     * The y shown at the top of the view; drawing subtracts it, and after restart it only
     * decreases as the jumper climbs.
     */
    float mCameraY;
    /**
     * mTopY is the smallest y reached; its distance from mStartY makes the score.
     */
    private float mStartY, mTopY;
    /**
     * -1 moves left, 1 right, 0 stands still.
     */
    private int mDirection;
    boolean mOver;
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint();

    JumperView(Context ctx) {
        super(ctx);
        mPaint.setTextSize(dp(24));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Layout needs getWidth and getHeight, which are 0 before the view is sized, so restarting
        // here sets up each new run.
        restart();
    }

    private void restart() {
        mPlatforms.clear();
        mX = (getWidth() - SIZE) / 2;
        mY = mStartY = mTopY = getHeight() - 2 * SIZE;
        mPlatforms.add(new float[]{(getWidth() - PLATFORM_WIDTH) / 2, getHeight() - SIZE});
        mCameraY = 0;
        mSpeedY = JUMP_SPEED;
        mOver = false;
        addPlatforms();
    }

    private void addPlatforms() {
        float top = mPlatforms.get(mPlatforms.size() - 1)[1];
        // Keeps adding platforms PLATFORM_SPACING higher until the newest lies beyond mCameraY -
        // PLATFORM_SPACING; from 880 with camera 0 the last one added is at -200.
        while (top > mCameraY - PLATFORM_SPACING) {
            top -= PLATFORM_SPACING;
            // The left edge is random in [0, width - PLATFORM_WIDTH), so every platform lies fully
            // inside the view.
            mPlatforms.add(new float[]{mRandom.nextFloat() * (getWidth() - PLATFORM_WIDTH), top});
        }
    }

    int getScore() {
        // The difference is cast before dividing, so each 10 pixels climbed scores 1: climbing
        // 250.7 gives 25.
        return (int) (mStartY - mTopY) / 10;
    }

    @Override
    public void update() {
        if (mOver) {
            return;
        }
        // Adding getWidth before % keeps the result non-negative, so moving left past 0 wraps to
        // the right side.
        mX = (mX + mDirection * SIDE_SPEED + getWidth()) % getWidth();
        // The bottom before this step's fall, so a fast fall that crosses a platform's top still
        // lands on it.
        float bottom = mY + SIZE;
        mSpeedY += GRAVITY;
        mY += mSpeedY;
        mTopY = Math.min(mTopY, mY);
        for (float[] platform : mPlatforms) {
            // Lands only while falling, when the bottom crossed or touched the platform top this
            // step and the two overlap sideways.
            if (mSpeedY > 0 && bottom <= platform[1] && mY + SIZE >= platform[1]
                    && mX + SIZE > platform[0] && mX < platform[0] + PLATFORM_WIDTH) {
                mY = platform[1] - SIZE;
                mSpeedY = JUMP_SPEED;
            }
        }
        // Once the jumper rises above the top third, the camera moves to put it exactly there.
        if (mY < mCameraY + getHeight() / 3f) {
            mCameraY = mY - getHeight() / 3f;
            if (!mPlatforms.isEmpty()) {
                addPlatforms();
            }
        }
        for (Iterator<float[]> platforms = mPlatforms.iterator(); platforms.hasNext(); ) {
            // Drops platforms whose top is below the view's bottom edge.
            if (platforms.next()[1] > mCameraY + getHeight()) {
                platforms.remove();
            }
        }
        // The run ends when the jumper's top is below the view's bottom edge.
        mOver = mY > mCameraY + getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mOver) {
                restart();
            }
            // The tap that restarts also sets the direction; the left half moves left, the rest
            // right, until the finger lifts.
            mDirection = event.getX() < getWidth() / 2f ? -1 : 1;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mDirection = 0;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 245, 233));
        mPaint.setColor(Color.rgb(121, 85, 72));
        for (float[] platform : mPlatforms) {
            canvas.drawRect(platform[0], platform[1] - mCameraY, platform[0] + PLATFORM_WIDTH,
                    platform[1] + PLATFORM_HEIGHT - mCameraY, mPaint);
        }
        mPaint.setColor(Color.rgb(229, 57, 53));
        canvas.drawRect(mX, mY - mCameraY, mX + SIZE, mY + SIZE - mCameraY, mPaint);
        drawScore(canvas, mPaint, getScore(), mOver);
    }
}
