/*
 * Hosts the app's fragments and, on creation, opens the home fragment, sets up the rating prompt
 * and shows a one-time greeting. It also makes sure two random UUID tokens exist in
 * UserPreferences, creating each one only when none is stored. Time away is tracked through the
 * saved instance state: saving stores the current time, and on restore the elapsed milliseconds go
 * to Game.restoreCookies before the game is written to shared preferences. Back presses go to the
 * visible BaseFragment, and the rating dialog's neutral and negative answers open the 2048
 * fragment.
 */
package com.ko.tycoonpopularletsplayer.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.internal.view.ContextThemeWrapper;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.controllers.MainFragmentManager;
import com.ko.tycoonpopularletsplayer.controllers.RateMeMaybe;
import com.ko.tycoonpopularletsplayer.fragment.BaseFragment;
import com.ko.tycoonpopularletsplayer.fragment.HomeFragment;
import com.ko.tycoonpopularletsplayer.model.clicker.Game;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

import java.util.Date;
import java.util.UUID;

/**
 * Activity that contains the application fragments
 */
@SuppressWarnings({"ConstantConditions", "ThrowableInstanceNeverThrown"})
public final class MainActivity extends AppCompatActivity implements RateMeMaybe.OnRMMUserChoiceListener {

    // Container id for the fragments, and onBackPressed reads the fragment shown in it.
    public static final int FRAGMENT_PLACE_RESOURCES = R.id.fragment_place;
    private MainFragmentManager mMainFragmentManager;

    /**
     * Start method of Activity
     * @param savedInstanceState - instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must exist before selectHomeFragment, which calls into it, and before the rating dialog,
        // whose callbacks use it.
        mMainFragmentManager = new MainFragmentManager(getSupportFragmentManager(), this);
        selectHomeFragment();
        initRateMeMaybeDialog();
        showGreetingsDialog();
        // Each token is generated once and then kept, since a stored value skips the branch on
        // later starts.
        if (UserPreferences.getInstance(this).getServerTokenUser() == null) {
            UserPreferences.getInstance(this).setServerTokenUser(UUID.randomUUID().toString());
        }
        if (UserPreferences.getInstance(this).getTeamToken() == null) {
            UserPreferences.getInstance(this).setTeamToken(UUID.randomUUID().toString());
        }
    }

    /**
     * Show Greetings dialog for user(only on new application started)
     */
    private void showGreetingsDialog() {
        UserPreferences userPreferences = UserPreferences.getInstance(this);
        // Defaults to true, so the greeting appears on the first start and does not appear again
        // once the flag below is stored as false.
        if (userPreferences.getShowOnceGreetings(true)) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            // Not cancelable, so only the OK button closes the dialog.
            builder.setMessage(getString(R.string.welcome_to_mine_pet))
                    .setTitle(getString(R.string.welcome_to_mine_pet_title))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok), null);
            AlertDialog alert = builder.create();
            alert.show();
            userPreferences.setShowOnceGreetings(false);
        }
    }

    /**
     * Pass upgrade click to HomeFragment
     * @param upgrade - chosen upgrade
     */
    public void upgradeClick(Game.UpgradeManager.Upgrade upgrade) {
        //get HomeFragment (..by tag)
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home_tag");
        // If no fragment is attached under that tag, the upgrade click is dropped.
        if(homeFragment != null){
            homeFragment.upgradeClick(upgrade);
        }
    }

    /**
     * Init RateMeMaybe dialog
     */
    private void initRateMeMaybeDialog() {
        RateMeMaybe rateDialog = new RateMeMaybe(this);
        rateDialog.setPromptMinimums(3, 0, 6, 0);
        // Routes the user's answer back to handlePositive, handleNeutral or handleNegative below.
        rateDialog.setAdditionalListener(this);
        rateDialog.setDialogMessage(getString(R.string.dialog_google_rate_message));
        rateDialog.run();
    }

    /**
     * Restore instance of Application
     * @param savedInstanceState - instance
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final long time = new Date().getTime();
        // Falls back to the current time, which gives an elapsed time of 0 when nothing was saved.
        // Example: a time saved at 1000 ms and restored at 61000 ms passes 60000 ms to
        // restoreCookies.
        final long longTime = savedInstanceState.getLong("longTime", time);
        Game.restoreCookies(time - longTime);
        // Stored, as onResume takes the money from the stored credit.
        Game.save(getSharedPreferences("preferences", MODE_PRIVATE).edit());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Milliseconds since the epoch, subtracted from the restore time in
        // onRestoreInstanceState.
        outState.putLong("longTime", new Date().getTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetTotalMoney();
    }

    /**
     * Resetting total money to show changes after casino if needed
     */
    private void resetTotalMoney() {
        // Runs on every resume, including the return from another activity, so the shown money is
        // refreshed each time.
        if (mMainFragmentManager != null) {
            mMainFragmentManager.setCookiesAfterCasino();
        }
    }

    /**
     * Select fragment HomeFragment
     */
    private void selectHomeFragment() {
        mMainFragmentManager.selectHomeFrag();
    }

    public MainFragmentManager getMainFragmentManager() {
        return mMainFragmentManager;
    }

    @Override
    public void onBackPressed() {
        Fragment frag = getSupportFragmentManager().findFragmentById(FRAGMENT_PLACE_RESOURCES);
        // A BaseFragment handles back itself, and the activity's default back handling is then
        // skipped.
        if (frag instanceof BaseFragment) {
            ((BaseFragment) frag).onBackAction();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void handlePositive() {
    }

    /**
     * Show 2048 game on neutral choice
     */
    @Override
    public void handleNeutral() {
        if (mMainFragmentManager != null) {
            mMainFragmentManager.select2048Frag();
        }
    }

    /**
     * Show 2048 game on negative choice
     */
    @Override
    public void handleNegative() {
        if (mMainFragmentManager != null) {
            mMainFragmentManager.select2048Frag();
        }
    }
}
