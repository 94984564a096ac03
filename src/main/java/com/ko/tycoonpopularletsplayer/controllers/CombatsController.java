/*
 * makeMove reads the zones checked in the two radio groups, draws the opponent's zones at random,
 * and playTurn applies the blows. The player's HP is kept here and the opponent's in
 * OpponentFighter; both texts are refreshed after each turn, and a result dialog opens once either
 * reaches 0.
 */
package com.ko.tycoonpopularletsplayer.controllers;

import android.content.Context;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.model.combatsfight.OpponentFighter;
import com.ko.tycoonpopularletsplayer.utils.CommonUtils;

import java.util.Random;

/**
 * Plays the turns of a fight between the player and an opponent.
 */
public final class CombatsController {

    private static final int PLAYER_HP = 100;
    /**
     * Zones are the indices 0 to 4 of the radio buttons in each group.
     */
    private static final int ZONES = 5;
    private static final int MIN_HIT = 10;
    private static final int MAX_HIT = 20;

    private final OpponentFighter mOpponent;
    private final Context mCtx;
    private final Random mRandom = new Random();
    private int mYourHp = PLAYER_HP;

    public CombatsController(OpponentFighter opponent, Context ctx) {
        mOpponent = opponent;
        mCtx = ctx;
    }

    public void setYourAndEnemyHP(TextView yourHpTv, TextView enemyHpTv) {
        yourHpTv.setText(String.valueOf(mYourHp));
        enemyHpTv.setText(String.valueOf(mOpponent.getHp()));
    }

    /**
     * One turn with the zones checked in the groups, against random zones of the opponent.
     */
    public void makeMove(RadioGroup attackGroup, RadioGroup defenceGroup, TextView yourHpTv, TextView enemyHpTv) {
        // With nothing checked, the lookup finds no child and the index is -1.
        int attack = attackGroup.indexOfChild(attackGroup.findViewById(attackGroup.getCheckedRadioButtonId()));
        int defence = defenceGroup.indexOfChild(defenceGroup.findViewById(defenceGroup.getCheckedRadioButtonId()));
        if (attack < 0 || defence < 0) {
            Toast.makeText(mCtx, R.string.choose_attack_and_defence, Toast.LENGTH_SHORT).show();
            return;
        }
        playTurn(attack, defence, mRandom.nextInt(ZONES), mRandom.nextInt(ZONES));
        setYourAndEnemyHP(yourHpTv, enemyHpTv);
        // Both sides can fall to 0 in one turn; that counts as a win, since the result only checks
        // the opponent.
        if (mYourHp == 0 || mOpponent.getHp() == 0) {
            showResult(mOpponent.getHp() == 0);
        }
    }

    /**
     * A blow hits unless the other side defends its zone; a hit takes MIN_HIT to MAX_HIT points.
     */
    public void playTurn(int attack, int defence, int enemyAttack, int enemyDefence) {
        // A random enemy defence blocks 1 zone in 5, so each blow lands 4 times in 5.
        if (attack != enemyDefence) {
            // Clamped at 0 so that the checks for exactly 0 in makeMove are met.
            mOpponent.setHp(Math.max(0, mOpponent.getHp() - hit()));
        }
        if (enemyAttack != defence) {
            mYourHp = Math.max(0, mYourHp - hit());
        }
    }

    public int getYourHp() {
        return mYourHp;
    }

    private int hit() {
        // nextInt(11) gives 0 to 10, so a hit takes 10 to 20 points.
        return MIN_HIT + mRandom.nextInt(MAX_HIT - MIN_HIT + 1);
    }

    private void showResult(boolean won) {
        CommonUtils.showFinishDialog(mCtx, won ? mCtx.getString(R.string.you_won, mOpponent.getName())
                : mCtx.getString(R.string.you_lost, mOpponent.getName()));
    }
}
