/*
 * Hosts the circular game: createGameView hands GameActivity a new CircularView, and no intent
 * extras are needed.
 */
package com.ko.tycoonpopularletsplayer.activity.circular;

import com.ko.tycoonpopularletsplayer.views.GameActivity;
import com.ko.tycoonpopularletsplayer.views.GameView;

/**
 * The circular game.
 */
public final class CircularGameActivity extends GameActivity {

    @Override
    protected GameView createGameView() {
        return new CircularView(this);
    }
}
