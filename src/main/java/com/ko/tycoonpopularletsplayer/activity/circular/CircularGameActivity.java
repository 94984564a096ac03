package com.ko.tycoonpopularletsplayer.activity.circular;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;

/**
 * The circular game.
 */
public final class CircularGameActivity extends AppCompatActivity {

    private CircularView mCircularView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusAndActionBarController.hideActionBar(this);
        mCircularView = new CircularView(this);
        setContentView(mCircularView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCircularView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCircularView.pause();
    }
}
