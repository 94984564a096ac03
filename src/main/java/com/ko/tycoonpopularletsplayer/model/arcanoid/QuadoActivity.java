package com.ko.tycoonpopularletsplayer.model.arcanoid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;

/**
 * The arcanoid game.
 */
public final class QuadoActivity extends AppCompatActivity {

    private MainGamePanel mGamePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusAndActionBarController.hideActionBar(this);
        mGamePanel = new MainGamePanel(this);
        setContentView(mGamePanel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGamePanel.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGamePanel.pause();
    }
}
