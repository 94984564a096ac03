/*
 * update turns the marker by mSpeed degrees each frame while the run lasts, and onTouchEvent
 * judges each tap with isInsideArc. A missed tap ends the run and stores the score if it beats the
 * saved best; the tap after that closes the activity. onDraw paints the ring, the target arc and
 * the marker from the same fields.
 */
package com.ko.tycoonpopularletsplayer.activity.circular;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;
import com.ko.tycoonpopularletsplayer.views.GameView;

import java.util.Random;

/**
 * A marker runs around a ring with a target arc on it. A tap with the marker inside the arc scores,
 * moves the arc and speeds the marker up; a tap outside ends the run.
 */
final class CircularView extends GameView {
    /**
     * Degrees, as are all the angles here.
     */
    static final float ARC_LENGTH = 40;
    private static final float START_SPEED = 2;
    private static final float SPEED_STEP = 0.3f;

    float mAngle;
    float mArcStart = 180;
    float mSpeed = START_SPEED;
    int mScore;
    boolean mOver;
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint();

    CircularView(Context ctx) {
        super(ctx);
        mPaint.setTextSize(dp(24));
        mPaint.setStrokeWidth(24);
    }

    @Override
    public void update() {
        if (!mOver) {
            mAngle = (mAngle + mSpeed) % 360;
        }
    }

    boolean isInsideArc() {
        // Adding 360 keeps the difference positive: an arc at 350 and a marker at 20 give (20 -
        // 350 + 360) % 360 = 30, inside the 40-degree arc.
        return (mAngle - mArcStart + 360) % 360 <= ARC_LENGTH;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (mOver) {
            ((Activity) getContext()).finish();
        } else if (isInsideArc()) {
            mScore++;
            mSpeed += SPEED_STEP;
            // The new arc starts 90 to 270 degrees past the marker: at angle 300 with a draw of
            // 0.5 it starts at 120.
            mArcStart = (mAngle + 90 + mRandom.nextFloat() * 180) % 360;
        } else {
            mOver = true;
            UserPreferences prefs = UserPreferences.getInstance(getContext());
            if (mScore > prefs.getCircularGameHighScores()) {
                prefs.setCircularGameHighScores(mScore);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring's radius is a third of the smaller side.
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        RectF ring = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius,
                getWidth() / 2f + radius, getHeight() / 2f + radius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, mPaint);
        mPaint.setColor(Color.rgb(67, 160, 71));
        canvas.drawArc(ring, mArcStart, ARC_LENGTH, false, mPaint);
        mPaint.setColor(Color.rgb(229, 57, 53));
        // The marker is a 4-degree arc centred on mAngle.
        canvas.drawArc(ring, mAngle - 2, 4, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        drawScore(canvas, mPaint, mScore, mOver);
    }
}
