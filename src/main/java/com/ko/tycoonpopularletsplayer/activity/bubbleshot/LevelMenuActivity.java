package com.ko.tycoonpopularletsplayer.activity.bubbleshot;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public final class LevelMenuActivity extends AppCompatActivity {
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, LevelMenuActivity.class);
    }
}
