package com.ko.tycoonpopularletsplayer.activity.bubbleshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;

/**
 * One level of the bubble shooter.
 */
public final class BubbleShooterActivity extends AppCompatActivity {

    private static final String LEVEL = "level";

    private BubbleView mBubbleView;

    public static Intent getIntent(Context ctx, int level) {
        return new Intent(ctx, BubbleShooterActivity.class).putExtra(LEVEL, level);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusAndActionBarController.hideActionBar(this);
        mBubbleView = new BubbleView(this, getIntent().getIntExtra(LEVEL, 1));
        setContentView(mBubbleView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBubbleView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBubbleView.pause();
    }
}
