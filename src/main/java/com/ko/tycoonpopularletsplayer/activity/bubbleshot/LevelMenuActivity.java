/*
 * Lists the bubble shooter levels as buttons built in code, each starting BubbleShooterActivity
 * with its 1-based level number. Labels are set in onResume from UserPreferences, so a level
 * cleared in the game shows as cleared on return. isCleared and setCleared map a level number to
 * its own preference flag, and BubbleView calls setCleared on a win.
 */
package com.ko.tycoonpopularletsplayer.activity.bubbleshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

/**
 * The bubble shooter's ten levels; cleared ones are marked.
 */
public final class LevelMenuActivity extends AppCompatActivity {

    public static final int LEVELS = 10;

    /**
     * The index is the level minus one.
     */
    private final Button[] mLevelButtons = new Button[LEVELS];

    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, LevelMenuActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LEVELS; i++) {
            // A final copy of the 1-based level for the listener to capture.
            final int level = i + 1;
            mLevelButtons[i] = new Button(this);
            mLevelButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(BubbleShooterActivity.getIntent(LevelMenuActivity.this, level));
                }
            });
            layout.addView(mLevelButtons[i]);
        }
        ScrollView scrollView = new ScrollView(this);
        // The column sits in a ScrollView so that all ten buttons can be reached on a short
        // screen.
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserPreferences prefs = UserPreferences.getInstance(this);
        for (int i = 0; i < LEVELS; i++) {
            // Each label is refreshed with the level number filling the string's argument.
            mLevelButtons[i].setText(getString(isCleared(prefs, i + 1) ? R.string.level_cleared : R.string.level, i + 1));
        }
    }

    static boolean isCleared(UserPreferences prefs, int level) {
        switch (level) {
            case 1: return prefs.getLevelOneShooting(false);
            case 2: return prefs.getLevelTwoShooting(false);
            case 3: return prefs.getLevelThreeShooting(false);
            case 4: return prefs.getLevelFourShooting(false);
            case 5: return prefs.getLevelFiveShooting(false);
            case 6: return prefs.getLevelSixShooting(false);
            case 7: return prefs.getLevelSevenShooting(false);
            case 8: return prefs.getLevelEightShooting(false);
            case 9: return prefs.getLevelNineShooting(false);
            // Every level number other than 1 to 9, 10 included, reads the tenth flag.
            default: return prefs.getLevelTenShooting(false);
        }
    }

    static void setCleared(UserPreferences prefs, int level) {
        switch (level) {
            case 1: prefs.setLevelOneShooting(true); break;
            case 2: prefs.setLevelTwoShooting(true); break;
            case 3: prefs.setLevelThreeShooting(true); break;
            case 4: prefs.setLevelFourShooting(true); break;
            case 5: prefs.setLevelFiveShooting(true); break;
            case 6: prefs.setLevelSixShooting(true); break;
            case 7: prefs.setLevelSevenShooting(true); break;
            case 8: prefs.setLevelEightShooting(true); break;
            case 9: prefs.setLevelNineShooting(true); break;
            // Likewise, any number other than 1 to 9 sets the tenth flag.
            default: prefs.setLevelTenShooting(true);
        }
    }
}
