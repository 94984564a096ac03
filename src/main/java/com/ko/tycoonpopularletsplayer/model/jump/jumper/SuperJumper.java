/*
 * Activity for the jumper game, giving GameActivity a JumperView to show, resume and pause with
 * the activity.
 */
package com.ko.tycoonpopularletsplayer.model.jump.jumper;

import com.ko.tycoonpopularletsplayer.views.GameActivity;
import com.ko.tycoonpopularletsplayer.views.GameView;

/**
 * The jumper game.
 */
public final class SuperJumper extends GameActivity {

    @Override
    protected GameView createGameView() {
        return new JumperView(this);
    }
}
