package com.ko.tycoonpopularletsplayer.activity.circular;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public final class IntroCircularActivity extends AppCompatActivity {
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, IntroCircularActivity.class);
    }
}
