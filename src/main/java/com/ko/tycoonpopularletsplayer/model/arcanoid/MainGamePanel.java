package com.ko.tycoonpopularletsplayer.model.arcanoid;

import android.content.Context;
import android.view.View;

public final class MainGamePanel extends View {
    public MainGamePanel(Context ctx) {
        super(ctx);
    }
}
