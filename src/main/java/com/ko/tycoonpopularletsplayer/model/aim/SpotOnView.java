package com.ko.tycoonpopularletsplayer.model.aim;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public final class SpotOnView extends View {
    public SpotOnView(Context ctx, RelativeLayout layout) {
        super(ctx);
    }
    public void pause() {
    }
    public void resume(Context ctx) {
    }
}
