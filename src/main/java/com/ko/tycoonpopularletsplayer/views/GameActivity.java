/*
 * Base activity for the games: onCreate hides the action bar, calls createGameView once and sets
 * that view as the whole content; onResume and onPause forward to the view's resume and pause, so
 * it runs only while the activity is resumed.
 */
package com.ko.tycoonpopularletsplayer.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;

/**
 * An activity showing one GameView, which runs while the activity is resumed.
 */
public abstract class GameActivity extends AppCompatActivity {

    private GameView mGameView;

    protected abstract GameView createGameView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusAndActionBarController.hideActionBar(this);
        mGameView = createGameView();
        setContentView(mGameView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGameView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGameView.pause();
    }
}
