package com.ko.tycoonpopularletsplayer.model.jump.jumper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public final class SuperJumper extends AppCompatActivity {
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, SuperJumper.class);
    }
}
