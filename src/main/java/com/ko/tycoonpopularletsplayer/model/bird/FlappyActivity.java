package com.ko.tycoonpopularletsplayer.model.bird;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public final class FlappyActivity extends AppCompatActivity {
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, FlappyActivity.class);
    }
}
