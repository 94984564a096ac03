package com.ko.tycoonpopularletsplayer.model.arcanoid;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public final class QuadoActivity extends AppCompatActivity {
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, QuadoActivity.class);
    }
}
