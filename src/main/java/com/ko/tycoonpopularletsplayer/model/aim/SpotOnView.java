/*
 * Spots are ImageViews added to the given RelativeLayout as siblings just above this full-size
 * field. A self-reposting runnable adds them at random positions, and each spot gets its own
 * shrink runnable. A tap removes a spot and cancels its shrink. A spot that shrinks to nothing
 * costs a life, and at zero lives gameOver stops the loop, saves a higher score and shows the
 * finish dialog. resume starts the add loop and pause stops it, removing the spots on screen.
 */
package com.ko.tycoonpopularletsplayer.model.aim;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.SpotOnActivity;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;
import com.ko.tycoonpopularletsplayer.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The SpotOn game: spots appear at random places of the layout and shrink away; touching one
 * scores, an untouched one costs a life, and touching the empty field throws a flashbang.
 */
public final class SpotOnView extends View {

    /**
     * Lives at the start; resume refuses to restart once they reach 0.
     */
    public static final int LIVES = 3;
    private static final int SPOT_SIZE = 120;
    /**
     * A spot lives 2000 ms and shrinks every 100 ms, so it takes 20 steps and its scale drops by
     * 0.05 at each step.
     */
    private static final int SPOT_LIFETIME = 2000;
    private static final int SHRINK_STEP = 100;
    private static final int START_DELAY = 1200;
    private static final int MIN_DELAY = 400;
    private static final int DELAY_STEP = 50;

    private final RelativeLayout mLayout;
    private final Handler mHandler = new Handler();
    private final Random mRandom = new Random();
    private final List<ImageView> mSpots = new ArrayList<>();
    private int mScore;
    private int mLives = LIVES;
    private boolean mRunning;

    /**
     * First posted through the view by resume, then reposted on mHandler. A score of 10 gives 1200
     * - 500 = 700 ms, and from a score of 16 the delay stays at 400.
     */
    private final Runnable mAddSpot = new Runnable() {
        @Override
        public void run() {
            addSpot();
            // Spots come faster as the score grows.
            mHandler.postDelayed(this, Math.max(MIN_DELAY, START_DELAY - mScore * DELAY_STEP));
        }
    };

    public SpotOnView(Context ctx, RelativeLayout layout) {
        super(ctx);
        mLayout = layout;
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private void addSpot() {
        final ImageView spot = new ImageView(getContext());
        spot.setImageResource(R.drawable.spot);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SPOT_SIZE, SPOT_SIZE);
        // Keeps the whole spot inside the layout; Math.max keeps nextInt's bound positive when the
        // layout is smaller than a spot or not yet measured.
        params.leftMargin = mRandom.nextInt(Math.max(1, mLayout.getWidth() - SPOT_SIZE));
        params.topMargin = mRandom.nextInt(Math.max(1, mLayout.getHeight() - SPOT_SIZE));
        final Runnable shrink = new Runnable() {
            // Each spot's runnable keeps its own remaining time.
            private int mTimeLeft = SPOT_LIFETIME;

            @Override
            public void run() {
                mTimeLeft -= SHRINK_STEP;
                spot.setScaleX((float) mTimeLeft / SPOT_LIFETIME);
                spot.setScaleY((float) mTimeLeft / SPOT_LIFETIME);
                // At zero remaining time the spot's scale is 0 and it counts as missed.
                if (mTimeLeft > 0) {
                    mHandler.postDelayed(this, SHRINK_STEP);
                    return;
                }
                removeSpot(spot);
                mLives--;
                if (mLives <= 0) {
                    gameOver();
                }
            }
        };
        spot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending shrink stops a tapped spot from also costing a life later.
                mHandler.removeCallbacks(shrink);
                removeSpot(spot);
                mScore++;
            }
        });
        // Tracked in mSpots so that pause can remove every spot still on screen.
        mSpots.add(spot);
        // Above this field, below the flash box.
        mLayout.addView(spot, mLayout.indexOfChild(this) + 1, params);
        mHandler.postDelayed(shrink, SHRINK_STEP);
    }

    private void removeSpot(ImageView spot) {
        mLayout.removeView(spot);
        mSpots.remove(spot);
    }

    /**
     * Touching the field, where no spot is, misses.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event counts, so one touch gives one flashbang; returning true keeps the
        // rest of the gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mRunning) {
            ((SpotOnActivity) getContext()).showFlashBang();
        }
        return true;
    }

    private void gameOver() {
        pause();
        UserPreferences prefs = UserPreferences.getInstance(getContext());
        // Only a higher score replaces the stored best.
        if (mScore > prefs.getSpotOnHighScore()) {
            prefs.setSpotOnHighScore(mScore);
        }
        CommonUtils.showFinishDialog(getContext(), getContext().getString(R.string.spot_on_over, mScore));
    }

    public int getScore() {
        return mScore;
    }

    public int getLives() {
        return mLives;
    }

    /**
     * Stops the spots; the ones shown go without costing a life.
     */
    public void pause() {
        mRunning = false;
        // mAddSpot can be waiting on the view's queue from resume's post or on mHandler after it
        // has reposted itself, so both queues are cleared. The null token also drops every spot's
        // pending shrink, which is why the spots removed below cost no life.
        removeCallbacks(mAddSpot);
        mHandler.removeCallbacksAndMessages(null);
        // Loops over a copy because removeSpot changes mSpots.
        for (ImageView spot : mSpots.toArray(new ImageView[0])) {
            removeSpot(spot);
        }
    }

    public void resume(Context ctx) {
        // The flag keeps a second resume from starting a second add loop, and with no lives left
        // the game stays over.
        if (!mRunning && mLives > 0) {
            mRunning = true;
            post(mAddSpot);
        }
    }
}
