/*
 * Builds the hub screen of game tiles and the big clickable item for the clicker game.
 * onViewCreated first runs init to capture the host activity in mCtx and prepare an interstitial
 * ad. It then wires each tile to start an activity or to ask MainActivity's fragment manager to
 * switch fragments, and tints four progress bars. onResume fills those bars from values in
 * UserPreferences, scaled to progress points. A click on the big item adds to the clicker Game and
 * shows a "+amount" label that drifts up, fades and is removed; several listeners cast mCtx to
 * MainActivity, so that activity must be the host.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.AppApplication;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.CombatsActivity;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.activity.bubbleshot.LevelMenuActivity;
import com.ko.tycoonpopularletsplayer.activity.circular.IntroCircularActivity;
import com.ko.tycoonpopularletsplayer.activity.slotgame.AndroidSlotsActivity;
import com.ko.tycoonpopularletsplayer.controllers.AdsController;
import com.ko.tycoonpopularletsplayer.model.arcanoid.QuadoActivity;
import com.ko.tycoonpopularletsplayer.model.bird.FlappyActivity;
import com.ko.tycoonpopularletsplayer.model.clicker.Game;
import com.ko.tycoonpopularletsplayer.model.jump.jumper.SuperJumper;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

public final class BigCookieFragment extends BaseFragment {

    /**
     * Length in milliseconds of both the move and the fade of the floating reward label.
     */
    private final int ANIMATION_DURATION = 1000;

    /**
     * Host activity set in init; every listener and progress getter reads through it, so it is
     * null until onViewCreated has run.
     */
    private Context mCtx;

    /**
     * Bars for the first four tiles; they stay null until initViews runs, which
     * setProgressBarValues checks before writing to them.
     */
    private ProgressBar mOnePb, mTwoPb, mThreePb, mFourPb;

    /**
     * Public no-argument constructor, which the framework uses to recreate the fragment;
     * newInstance calls it too.
     */
    public BigCookieFragment(){};

    /**
     * Container that receives the temporary reward labels created by BigCookieClickListener.
     */
    private RelativeLayout rl;

    /* LIFECICLE */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        // init must come before initViews, which calls mCtx.getResources() directly and would fail
        // on a null mCtx.
        init();
        initViewsSetListeners(view);
        initViews(view);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sets the reward caption's typeface, keeps the label container and tints each progress bar's
     * drawable with the primary color.
     */
    private void initViews(View view){
        TextView clickGainTv = (TextView) view.findViewById(R.id.click_reward_tv);
        clickGainTv.setTypeface(AppApplication.getAppTypeface());

        //Container for adding +1 +10 +100 Views
        rl = (RelativeLayout) view.findViewById(R.id.bigCookie_layout);

        mOnePb = ((ProgressBar)view.findViewById(R.id.game_one_pb));
        // SRC_IN keeps the drawable's shape and alpha but replaces its color, so the filled part
        // shows in the primary color.
        mOnePb.getProgressDrawable().setColorFilter(
                mCtx.getResources().getColor(R.color.primary_color), PorterDuff.Mode.SRC_IN);

        mTwoPb = ((ProgressBar)view.findViewById(R.id.game_two_pb));
        mTwoPb.getProgressDrawable().setColorFilter(
                mCtx.getResources().getColor(R.color.primary_color), PorterDuff.Mode.SRC_IN);

        mThreePb = ((ProgressBar)view.findViewById(R.id.game_three_pb));
        mThreePb.getProgressDrawable().setColorFilter(
                mCtx.getResources().getColor(R.color.primary_color), PorterDuff.Mode.SRC_IN);

        mFourPb = ((ProgressBar)view.findViewById(R.id.game_four_pb));
        mFourPb.getProgressDrawable().setColorFilter(
                mCtx.getResources().getColor(R.color.primary_color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Does nothing unless all four bars exist, so a call that comes before onViewCreated is
     * skipped instead of throwing.
     */
    public void setProgressBarValues (){
        if (mOnePb != null && mTwoPb != null && mThreePb != null && mFourPb!= null){
            mOnePb.setProgress(get2048Progress());
            mTwoPb.setProgress(getCasinoProgress());
            mThreePb.setProgress(getShootingProgress());
            mFourPb.setProgress(getQuizProgress());
        }
    }

    private int get2048Progress () {
        // The stored 2048 value is used as progress with no scaling.
        return UserPreferences.getInstance(mCtx).getProgress2048(0);
    }

    private int getQuizProgress () {
        // Question count times 5, e.g. question 12 gives 60.
        return UserPreferences.getInstance(mCtx).getCurrentQuestion(0) * 5;
    }

    private int getCasinoProgress () {
        // Attendance count times 4, e.g. 25 visits give 100.
        return UserPreferences.getInstance(mCtx).getCasinoAttendance(0) * 4;
    }

    /**
     * Adds 10 for each of the ten shooting level flags that is true, so the result runs from 0 to
     * 100 in steps of 10; e.g. levels one, two and five done gives 30.
     */
    private int getShootingProgress () {
        UserPreferences userPreferences = UserPreferences.getInstance(mCtx);
        int totalProgress = 0;
        if(userPreferences.getLevelOneShooting(false)){
            totalProgress += 10;
        }
        if(userPreferences.getLevelTwoShooting(false)){
            totalProgress += 10;
        }
        if(userPreferences.getLevelThreeShooting(false)){
            totalProgress += 10;
        }
        if(userPreferences.getLevelFourShooting(false)){
            totalProgress += 10;
        }
        if(userPreferences.getLevelFiveShooting(false)){
            totalProgress += 10;
        }
        if(userPreferences.getLevelSixShooting(false)){
            totalProgress += 10;
        }
        if(userPreferences.getLevelSevenShooting(false)){
            totalProgress += 10;
        }
        if(userPreferences.getLevelEightShooting(false)){
            totalProgress += 10;
        }
        if(userPreferences.getLevelNineShooting(false)){
            totalProgress += 10;
        }
        if(userPreferences.getLevelTenShooting(false)){
            totalProgress += 10;
        }
        return totalProgress;
    }

    /* INIT */
    private void init(){
        // All later clicks and resource lookups read the activity through this field.
        mCtx = getActivity();
        // Sets up the interstitial on the shared AdsController with the host activity; the tiles
        // later call showAdFullScreenRandom on the same instance.
        AdsController.getInstance().initInterstitialAd(mCtx, "ca-app-pub-0000000000000000/0000000000");
    }


    /*SET CLIKERS FOR ALL BOXES*/
    private void initViewsSetListeners (View view) {
        // Tiles one to four each have their own listener class, and the first, fourth and seventh
        // switch fragments instead of starting activities.
        view.findViewById(R.id.game_one_box).setOnClickListener(new GameOneClickListener());
        view.findViewById(R.id.game_two_box).setOnClickListener(new GameTwoClickListener());
        view.findViewById(R.id.game_three_box).setOnClickListener(new GameThreeClickListener());
        view.findViewById(R.id.game_four_box).setOnClickListener(new GameFourClickListener());

        // One class serves both boss tiles, which differ only in the opponent index, 0 or 1,
        // passed to CombatsActivity.
        view.findViewById(R.id.game_five_box).setOnClickListener(new BossClickListener(0));
        view.findViewById(R.id.game_six_box).setOnClickListener(new BossClickListener(1));

        view.findViewById(R.id.bigCookie).setOnClickListener(new BigCookieClickListener());

        view.findViewById(R.id.game_seven_box).setOnClickListener(new GameSevenClickListener());
        view.findViewById(R.id.game_eight_box).setOnClickListener(memBoxListener);

        view.findViewById(R.id.aim_box).setOnClickListener(aimBoxListener);
        view.findViewById(R.id.game_knife_box).setOnClickListener(knifeBoxListener);

        view.findViewById(R.id.wheel_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicker's money is stored first, so the credit read below includes it.
                Game.save(mCtx.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit());
                // Credit is a string that may hold a fraction, so it is parsed as a double and
                // truncated, with "0" as the fallback; e.g. "5000.9" becomes 5000 and opens the
                // wheel, while "4999.99" becomes 4999 and shows the dialog.
                int creditValue = (int) Double.parseDouble(UserPreferences.getInstance(mCtx).getCredit("0"));
                // Below 5000 the user only sees a dialog, and at 5000 or more the wheel fragment
                // is selected.
                if(creditValue < 5000){
                    // The wrapper applies the custom dialog style, and the OK button has no
                    // listener, so it only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mCtx, R.style.AlertDialogCustom));
                    builder.setPositiveButton(R.string.ok, null);
                    builder.setMessage(R.string.win_at_least_5000).create().show();
                }else{
                    ((MainActivity)mCtx).getMainFragmentManager().selectWheelFragment();
                }
            }
        });

        view.findViewById(R.id.circular_box).setOnClickListener(circularBoxListener);

        view.findViewById(R.id.game_video_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full-screen ad is requested before the video fragment is selected.
                AdsController.getInstance().showAdFullScreenRandom();
                ((MainActivity)mCtx).getMainFragmentManager().selectVideoFragment();
            }
        });

        view.findViewById(R.id.game_aracanoid_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mCtx, QuadoActivity.class));
            }
        });

        view.findViewById(R.id.jumper_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mCtx, SuperJumper.class));
            }
        });
    }

    /**
     * Starts CombatsActivity for the opponent index fixed when the listener is built.
     */
    private final class BossClickListener implements View.OnClickListener{
        private int mOpponentId;

        private BossClickListener(int opponentId) {
            mOpponentId = opponentId;
        }

        @Override
        public void onClick(View v) {
            startActivity(CombatsActivity.getIntent(mCtx, mOpponentId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so progress gained in another game activity shows up on return to
        // this screen.
        setProgressBarValues();
    }

    /*CIRCULAR SIMULATOR*/
    private final View.OnClickListener circularBoxListener = new View.OnClickListener() {
        // A full-screen ad is requested first, then the intro activity is started.
        @Override
        public void onClick(View v) {
            AdsController.getInstance().showAdFullScreenRandom();
            startActivity(new Intent(mCtx, IntroCircularActivity.class));
        }
    };

    private final View.OnClickListener knifeBoxListener = new View.OnClickListener() {
        // Requests a full-screen ad, then starts FlappyActivity through its intent factory.
        @Override
        public void onClick(View v) {
            AdsController.getInstance().showAdFullScreenRandom();
            startActivity(FlappyActivity.getIntent(mCtx));
        }
    };

    private final View.OnClickListener aimBoxListener = new View.OnClickListener() {
        // Requests a full-screen ad, then switches to the profile fragment.
        @Override
        public void onClick(View v) {
            AdsController.getInstance().showAdFullScreenRandom();
            ((MainActivity)mCtx).getMainFragmentManager().selectProfileFrag();
        }
    };

    private final View.OnClickListener memBoxListener = new View.OnClickListener() {
        // Switches to the jokes fragment without requesting an ad.
        @Override
        public void onClick(View v) {
            ((MainActivity)mCtx).getMainFragmentManager().selectJokesFragment();
        }
    };

    /*ONE*/
    private final class GameOneClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            ((MainActivity)mCtx).getMainFragmentManager().select2048Frag();
        }
    }

    /*TWO*/
    private final class GameTwoClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Started through the host context rather than the fragment's startActivity.
            mCtx.startActivity(AndroidSlotsActivity.getIntent(mCtx));
        }
    }

    /*THREE*/
    private final class GameThreeClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            mCtx.startActivity(LevelMenuActivity.getIntent(mCtx));
        }
    }

    /*FOUR*/
    private final class GameFourClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            ((MainActivity) mCtx).getMainFragmentManager().selectQuizFrag();
        }
    }

    /*SEVEN*/
    private final class GameSevenClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            ((MainActivity) mCtx).getMainFragmentManager().selectQuizProFrag();
        }
    }


    /*BIG COOKIE*/
    private final class BigCookieClickListener implements View.OnClickListener{
        /**
         * Records one click in Game, then adds a label at the top center of rl showing the
         * per-click amount and animates it away.
         */
        @Override
        public void onClick(View v) {
            // Any exception from the click or the label setup is printed and swallowed, so a
            // failed tap never crashes the screen.
            try {
                // The click is recorded first, and the label then reads the per-click amount from
                // getCpc.
                Game.click();
                final TextView t = new TextView(mCtx);
                t.setTypeface(AppApplication.getAppTypeface());
                t.setTextColor(getResources().getColor(R.color.primary_color));
                t.setText("+" + Game.getCpc().getFormatted());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                t.setLayoutParams(params);
                // Padding is in pixels: 10 at left and right, 32 on top, 16 at the bottom.
                t.setPadding(10, 32, 10, 16);
                rl.addView(t);
                // Moves the label 16 pixels up and fades it out over ANIMATION_DURATION.
                TranslateAnimation transl = new TranslateAnimation(0, 0, 0, -16f);
                AlphaAnimation alpha = new AlphaAnimation(1f, 0f);

                transl.setDuration(ANIMATION_DURATION);
                alpha.setDuration(ANIMATION_DURATION);

                // false lets each child animation keep its own interpolator, and both run at once
                // over ANIMATION_DURATION.
                AnimationSet set = new AnimationSet(false);

                set.addAnimation(transl);
                set.addAnimation(alpha);

                // Only the move has a listener, but both children last equally long, so its end
                // also ends the fade; removing the label then keeps rl from collecting spent
                // labels.
                transl.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        animation.cancel();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rl.removeView(t);
                    }
                });
                // The label stays in rl until onAnimationEnd removes it.
                t.startAnimation(set);
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Factory that returns a new fragment with no arguments.
     */
    public static BigCookieFragment newInstance() {
        return new BigCookieFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_big_cookie, container, false);
    }

    @Override
    public void onBackAction() {
        // Writes Game state to the "preferences" store before finishing the host activity, so
        // clicker progress survives the exit.
        Game.save(mCtx.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit());
        ((AppCompatActivity) mCtx).finish();
    }
}
