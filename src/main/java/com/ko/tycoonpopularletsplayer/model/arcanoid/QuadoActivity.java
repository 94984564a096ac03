/*
 * Hands GameActivity a MainGamePanel as the view it shows, resumes and pauses with the activity.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid;

import com.ko.tycoonpopularletsplayer.views.GameActivity;
import com.ko.tycoonpopularletsplayer.views.GameView;

/**
 * The arcanoid game.
 */
public final class QuadoActivity extends GameActivity {

    @Override
    protected GameView createGameView() {
        return new MainGamePanel(this);
    }
}
