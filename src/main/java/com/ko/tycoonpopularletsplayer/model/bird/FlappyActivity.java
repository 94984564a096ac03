package com.ko.tycoonpopularletsplayer.model.bird;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;

/**
 * The flappy bird game.
 */
public final class FlappyActivity extends AppCompatActivity {

    private BirdView mBirdView;

    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, FlappyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusAndActionBarController.hideActionBar(this);
        mBirdView = new BirdView(this);
        setContentView(mBirdView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBirdView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBirdView.pause();
    }
}
