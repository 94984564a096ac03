/*
 * Runs a fight screen against one of two opponents. The opponent's id comes from the intent extra
 * that getIntent writes, and its fighter is looked up in a map filled in setFightData. A
 * CombatsController is built from that fighter and is then given both health labels. onCreate must
 * find the views before setFightData, because that method writes to the name, health and image
 * views. Each Ready press calls the ad controller's random full-screen ad method, then asks the
 * controller to play one move with the checked attack and defence buttons, and tapping the aim box
 * opens SpotOnActivity.
 */
package com.ko.tycoonpopularletsplayer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.AppApplication;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.controllers.AdsController;
import com.ko.tycoonpopularletsplayer.controllers.CombatsController;
import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;
import com.ko.tycoonpopularletsplayer.model.combatsfight.OpponentFighter;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

import java.util.HashMap;

/**
 * Activity with a turn-based fight against a chosen opponent
 */
public final class CombatsActivity extends AppCompatActivity {

    /**
     * Extra key shared by getIntent, which writes the opponent id, and getOpponentId, which reads
     * it back.
     */
    private static final String OPPONENT_ID = "opponent_id";
    private CombatsController mCombatsController;
    private Context mCtx;

    /**
     * Opponents by id, filled only with keys 0 and 1 in setFightData, so the id read from the
     * intent has to be one of these.
     */
    private HashMap<Integer, OpponentFighter> mOpponents = new HashMap<>();
    private RadioGroup mAttackRg;
    private RadioGroup mDefenceRg;
    private Button mReadyBtn;
    private TextView mYourHPTv;
    private TextView mEnemyHPTv;
    private ImageView mOpponentIv;
    private TextView mOpponentNameTv;

    /**
     * Method on start Activity
     * @param savedInstanceState - saved instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combats_activity);
        mCtx = this;
        showTutorialDialog();
        // initViews has to run before setData, because setFightData writes to mOpponentNameTv,
        // mYourHPTv, mEnemyHPTv and mOpponentIv, which stay null until they are found.
        initViews();
        setData();
        // set listeners
        initListeners();
    }

    /**
     * Init views
     */
    private void initViews() {
        // Found before initViewsSetTypefaces runs, because that method also sets the typeface on
        // this button.
        mReadyBtn = (Button) findViewById(R.id.ready_btn);
        mAttackRg = (RadioGroup) findViewById(R.id.attack_rg);
        mDefenceRg = (RadioGroup) findViewById(R.id.defence_rg);
        mYourHPTv = (TextView) findViewById(R.id.you_hp_tv);
        mEnemyHPTv = (TextView) findViewById(R.id.enemy_hp_tv);
        mOpponentIv = (ImageView) findViewById(R.id.opponent_iv);
        // Also assigns mOpponentNameTv, which initViews does not look up itself.
        initViewsSetTypefaces();
        StatusAndActionBarController.hideActionBar(mCtx);
    }

    /**
     * Set data for inner usage
     */
    private void setData() {
        setFightData();
        // init load of interstitial ad on first init activity
        AdsController.getInstance().initInterstitialAd(mCtx, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    /**
     * Set data about fight game
     */
    private void setFightData() {
        mOpponents.put(0, new OpponentFighter(110,
                getString(R.string.herrobrine), R.drawable.enemy_one_img));
        mOpponents.put(1, new OpponentFighter(115,
                getString(R.string.herrobrine_two), R.drawable.enemy_two_img));

        // Example: an intent built with getIntent(ctx, 1) selects the second fighter, and an
        // intent without extras gives id 0 and the first fighter.
        OpponentFighter opponentFighter = mOpponents.get(getOpponentId());

        // Created once per activity and reused by every Ready press.
        mCombatsController = new CombatsController(opponentFighter, mCtx);
        mOpponentNameTv.setText(opponentFighter.getName());
        // Passes both health labels to the controller, and makeMove later receives the same two
        // views.
        mCombatsController.setYourAndEnemyHP(mYourHPTv, mEnemyHPTv);
        mOpponentIv.setImageDrawable(getResources().getDrawable(
                opponentFighter.getDrawableImage()
                )
        );
    }

    /**
     * Retrieve chosen opponent from Intent
     * @return chosen opponent id
     */
    private int getOpponentId() {

        Bundle bundle = getIntent().getExtras();
        // Default used when the activity was started without any extras.
        int opponentId = 0;

        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without this extra also
            // selects opponent 0.
            opponentId = bundle.getInt(OPPONENT_ID);
        }

        return opponentId;
    }

    /**
     * Set listeners
     */
    private void initListeners() {

        RelativeLayout aimBox =
                (RelativeLayout) findViewById(R.id.aim_box);
        aimBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the aim game on top of the fight, leaving this activity on the back stack.
                startActivity(SpotOnActivity.getIntent(mCtx));
            }
        });

        mReadyBtn.setOnClickListener(new ReadyOnClickListener());
    }

    /**
     * Set typefaces on views
     */
    private void initViewsSetTypefaces() {

        TextView playerNameTv = (TextView) findViewById(R.id.player_name_tv);
        playerNameTv.setTypeface(AppApplication.getAppTypeface());
        mOpponentNameTv = (TextView) findViewById(R.id.opponent_name_tv);
        mOpponentNameTv.setTypeface(AppApplication.getAppTypeface());

        RadioButton attackOneRb = (RadioButton) findViewById(R.id.attack_one_rb);
        attackOneRb.setTypeface(AppApplication.getAppTypeface());
        RadioButton attackTwoRb = (RadioButton) findViewById(R.id.attack_two_rb);
        attackTwoRb.setTypeface(AppApplication.getAppTypeface());
        RadioButton attackThreeRb = (RadioButton) findViewById(R.id.attack_three_rb);
        attackThreeRb.setTypeface(AppApplication.getAppTypeface());
        RadioButton attackFourRb = (RadioButton) findViewById(R.id.attack_four_rb);
        attackFourRb.setTypeface(AppApplication.getAppTypeface());
        RadioButton attackFiveRb = (RadioButton) findViewById(R.id.attack_five_rb);
        attackFiveRb.setTypeface(AppApplication.getAppTypeface());
        RadioButton defenceOneRb = (RadioButton) findViewById(R.id.defence_one_rb);
        defenceOneRb.setTypeface(AppApplication.getAppTypeface());
        RadioButton defenceTwoRb = (RadioButton) findViewById(R.id.defence_two_rb);
        defenceTwoRb.setTypeface(AppApplication.getAppTypeface());
        RadioButton defenceThreeRb = (RadioButton) findViewById(R.id.defence_three_rb);
        defenceThreeRb.setTypeface(AppApplication.getAppTypeface());
        RadioButton defenceFourRb = (RadioButton) findViewById(R.id.defence_four_rb);
        defenceFourRb.setTypeface(AppApplication.getAppTypeface());
        RadioButton defenceFiveRb = (RadioButton) findViewById(R.id.defence_five_rb);
        defenceFiveRb.setTypeface(AppApplication.getAppTypeface());
        mReadyBtn.setTypeface(AppApplication.getAppTypeface());
    }

    /**
     * Show tutorial dialog about current activity
     */
    private void showTutorialDialog() {

        UserPreferences userPreferences = UserPreferences.getInstance(mCtx);

        // The stored flag defaults to false, so the dialog appears only until it has been shown
        // once. The flag is written before the dialog is built, so closing the dialog in any way
        // still counts as seen.
        if (!userPreferences.getCombatsTutorialDialog(false)) {
            userPreferences.setCombatsTutorialDialog(true);

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(new ContextThemeWrapper(mCtx, R.style.AlertDialogCustom));

            // A null listener leaves the button to simply close the dialog.
            builder.setPositiveButton(R.string.ok, null);
            builder.setMessage(getString(R.string.defeat_herrobrine)).create().show();
        }
    }

    /**
     * Get get intent
     * @param ctx     - Context
     * @param opponentId - id of chosen opponent
     * @return Intent intent
     */
    public static Intent getIntent(Context ctx, int opponentId) {
        Intent intent = new Intent(ctx, CombatsActivity.class);
        // The id must be 0 or 1 to match a key in mOpponents.
        intent.putExtra(OPPONENT_ID, opponentId);
        return intent;
    }

    /**
     * Handle back press
     */
    @Override
    public void onBackPressed() {
        // finish is called first, and the default back handling that follows also ends this
        // activity.
        finish();
        super.onBackPressed();
    }

    /**
     * On Ready button click(make combat move)
     */
    private final class ReadyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // show ad on fight action with some chance
            AdsController.getInstance().showAdFullScreenRandom();
            // Runs after the ad call and uses whichever attack and defence buttons are checked at
            // the moment of the press.
            mCombatsController.makeMove(mAttackRg, mDefenceRg, mYourHPTv, mEnemyHPTv);
        }
    }

}
