/*
 * Hosts the tabbed pages and runs the clicker's periodic updates and title display. init loads
 * Game from the "preferences" SharedPreferences and binds a SectionsPagerAdapter to the ViewPager
 * and tab strip. It also starts a Timer that calls Game.lifeCicle every 50 ms and a thread that
 * repaints the action bar title every 50 ms while visible; both stop once running turns false.
 * Game state is written back to the same store on pause, when instance state is saved, and on
 * back. Other screens call the public methods to refresh the action bar, forward upgrade clicks or
 * update the first page's progress bars.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import com.astuetz.PagerSlidingTabStrip;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.adapters.SectionsPagerAdapter;
import com.ko.tycoonpopularletsplayer.model.clicker.Game;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public final class HomeFragment extends BaseFragment {

    private Context mCtx;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    /**
     * Shared between the UI thread and both background loops; volatile makes lifecycle writes
     * visible to the loops without locking.
     */
    volatile boolean visible, running;

    private PagerSlidingTabStrip mTabs;

    /* LIFECICLE */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        init(view);
    }

    private void init(View view){

        mCtx = getActivity();

        // Game has to be loaded before the pager's pages and the loops read from it.
        Game.init(mCtx.getSharedPreferences("preferences", Context.MODE_PRIVATE), mCtx);
        initTabs(view);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), mCtx);

        mViewPager = (ViewPager) view.findViewById(R.id.pager);

        mViewPager.setAdapter(mSectionsPagerAdapter);

        running = true;

        // final so the task below can cancel its own timer.
        final Timer timer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; any value other than -1 is taken as a length in
                // seconds for the fades built on the UI thread.
                final int secs = Game.lifeCicle();
                if (secs != -1) {
                    ((AppCompatActivity) mCtx).runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            AnimationSet as = new AnimationSet(true);
                            AlphaAnimation aa = new AlphaAnimation(0, 1);
                            // Each fade takes a third of secs; e.g. secs 3 gives a 1000 ms fade-in
                            // and a fade-out that starts at 2000 ms and lasts 1000 ms.
                            aa.setDuration(secs * 1000 / 3);
                            as.addAnimation(aa);

                            final AlphaAnimation aa1 = new AlphaAnimation(1, 0);
                            aa1.setDuration(secs * 1000 / 3);
                            aa1.setStartOffset(secs * 2 * 1000 / 3);


                        }
                    });

                }

                // The task checks running after each tick and cancels the timer itself, so at most
                // one tick runs after running turns false.
                if (!running) {
                    timer.cancel();
                }
            }
        };

        // First run is immediate, then one every 50 ms at a fixed rate.
        timer.scheduleAtFixedRate(timerTask, 0, 50);

        Thread thread = new Thread() {
            @Override
            public void run() {
                // About 20 repaints a second; runOnUiThread is needed because views may only be
                // changed on the UI thread.
                while (running) {
                    if (visible) {
                        ((AppCompatActivity) mCtx).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                repaintTitle();
                            }
                        });
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();

        // The strip is bound after the adapter is set, since it builds its tabs from the pager's
        // adapter.
        mTabs.setViewPager(mViewPager);

        ((AppCompatActivity) mCtx).getSupportActionBar().setElevation(0);
    }

    @Override
    public void onSaveInstanceState(Bundle state){
        super.onSaveInstanceState(state);

        SharedPreferences.Editor preferences = mCtx.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        Game.save(preferences);
        // Saves the current time in milliseconds under "longTime" along with Game being written to
        // preferences.
        state.putLong("longTime", new Date().getTime());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set again here and in onResume, because onDestroy clears it.
        running = true;

        setActionBarData();
    }

    /**
     * Title shows the rounded cookie count and the subtitle shows the per-second rate with the
     * rate label.
     */
    private void setActionBarData () {
        ((AppCompatActivity)mCtx).setTitle(Game.getCookies().getFormattedRounded());
        ((AppCompatActivity)mCtx).getSupportActionBar().setSubtitle(Game.getCps().getFormatted() + " " + getString(R.string.dps));
    }

    public void setActionDataWithFragmentTransaction () {
        // Loads the stored value into Game first; the title then shows the stored credit string,
        // and any failure is only printed.
        Game.setCurrentCookieFloat(UserPreferences.getInstance(mCtx));
        //Set title value
        try {
            ((AppCompatActivity)mCtx).setTitle(UserPreferences.getInstance(mCtx).getCredit("0") + " !" + getString(R.string.dollars));
            ((AppCompatActivity)mCtx).getSupportActionBar().setSubtitle(Game.getCps().getFormatted() + " " + getString(R.string.dps));
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void setActionBarDataAfterCasino () {
        Game.setCurrentCookieFloat(UserPreferences.getInstance(mCtx));
    }

    /**
     * Called from the background thread through runOnUiThread; exceptions are printed and ignored,
     * so a failed repaint skips only that tick.
     */
    public final void repaintTitle (){
        try {
            ((AppCompatActivity)mCtx).setTitle(Game.getCookies().getFormattedRounded() + " " + getString(R.string.dollars));
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Page 1 of the adapter must be an UpgradesFragment, or the cast throws; the action bar is
     * refreshed after the upgrade.
     */
    public void upgradeClick (Game.UpgradeManager.Upgrade upgrade) {
        Fragment f = mSectionsPagerAdapter.getItem(1);
        ((UpgradesFragment)f).upgradeClick(upgrade);
        setActionBarData();
    }

    @Override
    public void onResume() {
        super.onResume();

        visible = true;
        running = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
    }

    private void initTabs(View view){
        mTabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        mTabs.setIndicatorColor(Color.WHITE);
        mTabs.setForegroundGravity(Gravity.CENTER);
        mTabs.setTextColor(Color.WHITE);
        mTabs.setShouldExpand(true);
        mTabs.setIndicatorHeight(10);
        mTabs.setDividerColor(Color.TRANSPARENT);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Only page 0, and only if it is a BigCookieFragment, has its progress bars refreshed.
     */
    public void setBigCookieProgressValue () {
        if (mSectionsPagerAdapter != null) {
            Fragment frag = mSectionsPagerAdapter.getItem(0);
            if (frag != null && frag instanceof BigCookieFragment) {
                ((BigCookieFragment) frag).setProgressBarValues();
            }
        }
    }

    @Override
    public void onPause() {
        // Saves Game state before the base class pauses.
        Game.save(mCtx.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit());
        super.onPause();
    }

    @Override
    public void onBackAction() {
        // Passes back to the current page when it is a BaseFragment; otherwise saves and finishes
        // the activity, and in both cases Game is saved once more afterwards.
        Fragment frag =  mSectionsPagerAdapter.getItem(mViewPager.getCurrentItem());
        if (frag instanceof BaseFragment) {
            ((BaseFragment) frag).onBackAction();
        } else {
            Game.save(mCtx.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit());
            ((AppCompatActivity) mCtx).finish();
        }
        Game.save(mCtx.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit());
    }
}
