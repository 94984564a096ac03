/*
 * Credit lives in UserPreferences as text and is parsed on each read; every change goes through
 * addToCredit, which also adds to the winnings total and redraws. A spin takes the bet first, then
 * pay adds SlotsGame's pay lines times the bet and may open the bonus board. Each bonus button
 * reveals its BonusGame value once and pays it times the bet until the picks run out. The bet
 * stays between 1 and MAX_BET and is saved on each change.
 */
package com.ko.tycoonpopularletsplayer.activity.slotgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.model.slotsgame.BonusGame;
import com.ko.tycoonpopularletsplayer.model.slotsgame.SlotsGame;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

/**
 * The casino: a slot machine played with the credit, with a bonus round after a BBB line.
 */
public final class AndroidSlotsActivity extends AppCompatActivity {

    private static final int MAX_BET = 10;
    /**
     * What a BBB line pays in SlotsGame's pay table; no other line pays it.
     */
    private static final int BBB_PAY = 1;

    /**
     * Gives the board shown in mCells and keeps the current bet.
     */
    private SlotsGame mGame;
    private BonusGame mBonusGame;
    private int mPicksLeft;
    private UserPreferences mPrefs;
    /**
     * The 3 by 3 board in row-major order: cell i is row i / 3, column i % 3.
     */
    private final TextView[] mCells = new TextView[9];
    private GridLayout mBonusBoard;

    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, AndroidSlotsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slots);
        mPrefs = UserPreferences.getInstance(this);
        // Counted only on a fresh start, not when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            mPrefs.setCasinoAttendance(mPrefs.getCasinoAttendance(0) + 1);
        }
        mGame = new SlotsGame();
        // The bet is at least 1 even if the saved value is 0 or lower.
        mGame.setCurrentBet(Math.max(1, mPrefs.getCurrentBet(1)));
        GridLayout board = (GridLayout) findViewById(R.id.board);
        for (int i = 0; i < mCells.length; i++) {
            mCells[i] = new TextView(this);
            mCells[i].setTextSize(40);
            mCells[i].setPadding(24, 8, 24, 8);
            board.addView(mCells[i]);
        }
        mBonusBoard = (GridLayout) findViewById(R.id.bonus_board);
        findViewById(R.id.bet_down_btn).setOnClickListener(new BetListener(-1));
        findViewById(R.id.bet_up_btn).setOnClickListener(new BetListener(1));
        findViewById(R.id.spin_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin();
            }
        });
        showState();
    }

    private void spin() {
        int bet = mGame.getCurrentBet();
        if (getCredit() < bet) {
            Toast.makeText(this, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
            return;
        }
        // The bet leaves the credit with 0 winnings, so losses never lower the winnings total.
        addToCredit(-bet, 0);
        pay(mGame.spin());
    }

    /**
     * Adds the pay lines times the bet; a BBB line opens the bonus round.
     */
    void pay(int[] payLines) {
        int win = 0;
        boolean bonus = false;
        for (int line : payLines) {
            win += line;
            bonus |= line == BBB_PAY;
        }
        // Lines [1, 5] with a bet of 3 give a win of 6, so credit and winnings each gain 18, and
        // the 1 opens the bonus round.
        addToCredit(win * mGame.getCurrentBet(), win * mGame.getCurrentBet());
        if (bonus) {
            startBonusRound();
        }
    }

    private void startBonusRound() {
        mBonusGame = new BonusGame();
        // The number of picks comes from the new BonusGame, and each revealed cell lowers it.
        mPicksLeft = mBonusGame.getPicks();
        // Clears buttons left over from an earlier bonus round.
        mBonusBoard.removeAllViews();
        for (int i = 0; i < 9; i++) {
            final int row = i / 3;
            final int col = i % 3;
            final Button cell = new Button(this);
            cell.setText("?");
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int value = mBonusGame.getBoard()[row][col];
                    cell.setText(String.valueOf(value));
                    // Disabled so that a cell pays only once.
                    cell.setEnabled(false);
                    addToCredit(value * mGame.getCurrentBet(), value * mGame.getCurrentBet());
                    // When the last pick is used, the board is hidden, taking the unpicked cells
                    // with it.
                    if (--mPicksLeft == 0) {
                        mBonusBoard.setVisibility(View.GONE);
                    }
                }
            });
            mBonusBoard.addView(cell);
        }
        mBonusBoard.setVisibility(View.VISIBLE);
        Toast.makeText(this, getString(R.string.bonus_round, mPicksLeft), Toast.LENGTH_LONG).show();
    }

    private double getCredit() {
        // Credit is stored as text; with nothing saved it reads "0".
        return Double.parseDouble(mPrefs.getCredit("0"));
    }

    private void addToCredit(int credit, int winnings) {
        mPrefs.setCredit(Double.toString(getCredit() + credit));
        mPrefs.setWinnings(mPrefs.getWinnings(0) + winnings);
        showState();
    }

    private void showState() {
        for (int i = 0; i < mCells.length; i++) {
            mCells[i].setText(String.valueOf(mGame.getBoardOccupant(i / 3, i % 3)));
        }
        ((TextView) findViewById(R.id.credit_tv)).setText(getString(R.string.credit, (long) getCredit()));
        ((TextView) findViewById(R.id.bet_tv)).setText(getString(R.string.bet, mGame.getCurrentBet()));
        ((TextView) findViewById(R.id.winnings_tv)).setText(getString(R.string.winnings, mPrefs.getWinnings(0)));
    }

    private final class BetListener implements View.OnClickListener {
        private final int mStep;

        private BetListener(int step) {
            mStep = step;
        }

        @Override
        public void onClick(View v) {
            // Clamped: a bet of 10 plus 1 stays 10, and a bet of 1 minus 1 stays 1.
            int bet = Math.min(MAX_BET, Math.max(1, mGame.getCurrentBet() + mStep));
            mGame.setCurrentBet(bet);
            mPrefs.setCurrentBet(bet);
            showState();
        }
    }
}
