/*
 * Activity for the flappy-bird game: getIntent builds an explicit intent to start it, and
 * createGameView gives GameActivity a BirdView to show.
 */
package com.ko.tycoonpopularletsplayer.model.bird;

import android.content.Context;
import android.content.Intent;

import com.ko.tycoonpopularletsplayer.views.GameActivity;
import com.ko.tycoonpopularletsplayer.views.GameView;

/**
 * The flappy bird game.
 */
public final class FlappyActivity extends GameActivity {

    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, FlappyActivity.class);
    }

    @Override
    protected GameView createGameView() {
        return new BirdView(this);
    }
}
