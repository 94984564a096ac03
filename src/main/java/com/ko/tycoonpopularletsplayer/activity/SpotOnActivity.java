/*
 * Hosts a SpotOnView game. onCreate hides the action bar and inserts the view into the main
 * layout, and onPause and onResume forward to the view's pause and resume. showFlashBang briefly
 * reveals a flash box and hides it again after a fixed delay.
 */
package com.ko.tycoonpopularletsplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.AppApplication;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;
import com.ko.tycoonpopularletsplayer.model.aim.SpotOnView;

public final class SpotOnActivity extends AppCompatActivity {

    private SpotOnView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_on);
        init();
    }

    /**
     * Init views
     */
    private void init() {
        StatusAndActionBarController.hideActionBar(this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_main_box);
        view = new SpotOnView(this, layout);
        // Index 0 makes the game view the first child, so the layout's other children draw on top
        // of it.
        layout.addView(view, 0);
    }

    /**
     * Show the flashbang box for a short time, if it is not shown already
     */
    public void showFlashBang() {
        TextView flashbangTv = (TextView) findViewById(R.id.flashbang_tv);
        flashbangTv.setTypeface(AppApplication.getAppTypeface());
        final RelativeLayout flashBox = (RelativeLayout) findViewById(R.id.flash_box);
        // Skipping when the box is already visible keeps a second call from posting another hide
        // timer while one is pending.
        if (flashBox.getVisibility() != View.VISIBLE) {
            flashBox.setVisibility(View.VISIBLE);
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    flashBox.setVisibility(View.GONE);
                }
            };
            // Hides the box 2500 ms later on the UI thread, through the view's message queue.
            flashBox.postDelayed(runnable, 2500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // view is set in onCreate, which always runs before onPause or onResume, so it is not null
        // here.
        view.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        view.resume(this);
    }

    /**
     * Get intent
     * @param context - Context
     * @return Intent - intent
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SpotOnActivity.class);
    }

}
