package com.ko.tycoonpopularletsplayer.model.jump.jumper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;

/**
 * The jumper game.
 */
public final class SuperJumper extends AppCompatActivity {

    private JumperView mJumperView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusAndActionBarController.hideActionBar(this);
        mJumperView = new JumperView(this);
        setContentView(mJumperView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mJumperView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJumperView.pause();
    }
}
