/*
 * Starts one bubble shooter level: getIntent stores the level number as an extra, and
 * createGameView reads it back to build the BubbleView for that level.
 */
package com.ko.tycoonpopularletsplayer.activity.bubbleshot;

import android.content.Context;
import android.content.Intent;

import com.ko.tycoonpopularletsplayer.views.GameActivity;
import com.ko.tycoonpopularletsplayer.views.GameView;

/**
 * One level of the bubble shooter.
 */
public final class BubbleShooterActivity extends GameActivity {

    private static final String LEVEL = "level";

    public static Intent getIntent(Context ctx, int level) {
        return new Intent(ctx, BubbleShooterActivity.class).putExtra(LEVEL, level);
    }

    @Override
    protected GameView createGameView() {
        // Level 1 is used when the intent carries no level extra.
        return new BubbleView(this, getIntent().getIntExtra(LEVEL, 1));
    }
}
