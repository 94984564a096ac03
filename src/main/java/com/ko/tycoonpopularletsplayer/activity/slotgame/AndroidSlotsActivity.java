package com.ko.tycoonpopularletsplayer.activity.slotgame;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public final class AndroidSlotsActivity extends AppCompatActivity {
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, AndroidSlotsActivity.class);
    }
}
