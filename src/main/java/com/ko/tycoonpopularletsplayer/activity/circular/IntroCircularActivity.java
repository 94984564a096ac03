/*
 * Builds the intro screen in code, and Play opens CircularGameActivity. The best score is read in
 * onResume rather than onCreate, so a new record saved during the game shows when the player comes
 * back.
 */
package com.ko.tycoonpopularletsplayer.activity.circular;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

/**
 * The circular game's intro: its name, the best score and Play.
 */
public final class IntroCircularActivity extends AppCompatActivity {

    /**
     * Kept as a field so that onResume can refill it.
     */
    private TextView mBestTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView nameTv = new TextView(this);
        nameTv.setText(R.string.circular_name);
        nameTv.setTextSize(32);
        layout.addView(nameTv);
        mBestTv = new TextView(this);
        layout.addView(mBestTv);
        Button playBtn = new Button(this);
        playBtn.setText(R.string.play);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without finishing, so this screen stays under the game.
                startActivity(new Intent(IntroCircularActivity.this, CircularGameActivity.class));
            }
        });
        layout.addView(playBtn);
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved best score fills the string's argument.
        mBestTv.setText(getString(R.string.best_score, UserPreferences.getInstance(this).getCircularGameHighScores()));
    }
}
