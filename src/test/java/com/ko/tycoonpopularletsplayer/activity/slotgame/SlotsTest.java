/*
 * Checks the slot screen's money flow through stored preferences. Opening it counts a visit, the
 * bet button raises the stored bet, and a spin takes the bet and pays the sum of the pay lines
 * times the bet. The second test covers refusing a spin the credit cannot cover, and a pay result
 * that opens a bonus board which three picks close.
 */
package com.ko.tycoonpopularletsplayer.activity.slotgame;

import android.view.View;
import android.widget.GridLayout;

import com.ko.tycoonpopularletsplayer.AppTestCase;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.model.slotsgame.SlotsGame;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SlotsTest extends AppTestCase {

    @Test
    public void visitCountsAndASpinPaysItsLinesLessTheBet() throws Exception {
        prefs().setCredit("100");
        MainActivity home = startMain();
        click(home, R.id.game_two_box);
        AndroidSlotsActivity casino = startNext(home, AndroidSlotsActivity.class);
        assertEquals(1, prefs().getCasinoAttendance(0));
        click(casino, R.id.bet_up_btn);
        assertEquals(2, prefs().getCurrentBet(0));

        click(casino, R.id.spin_btn);
        int win = 0;
        // Reflection reads the private game to learn which lines this random spin paid.
        Field game = AndroidSlotsActivity.class.getDeclaredField("mGame");
        game.setAccessible(true);
        for (int line : ((SlotsGame) game.get(casino)).getPayLines()) {
            win += line;
        }
        // With a bet of 2, credit is 100 minus the stake plus each line's value doubled; lines
        // summing to 3 would give 104.
        assertEquals(100 - 2 + win * 2, credit(), 0.001);
        assertEquals(win * 2, prefs().getWinnings(0));
    }

    @Test
    public void noSpinBelowTheBetAndABbbLinePaysThreePicks() {
        prefs().setCredit("0.5");
        AndroidSlotsActivity casino = startNext(startMain(), AndroidSlotsActivity.class);
        click(casino, R.id.spin_btn);
        assertEquals(0.5, credit(), 0.001);

        // Called directly, pay takes no stake and adds 1, so 0.5 becomes 1.5, and this line
        // pattern opens the bonus board.
        casino.pay(new int[]{0, 1, 0, 0, 0});
        assertEquals(1.5, credit(), 0.001);
        GridLayout bonus = (GridLayout) casino.findViewById(R.id.bonus_board);
        assertEquals(View.VISIBLE, bonus.getVisibility());
        for (int cell = 0; cell < 3; cell++) {
            bonus.getChildAt(cell).performClick();
        }
        assertEquals(View.GONE, bonus.getVisibility());
        // Credit stays 0.5 above the stored winnings, so the winnings hold the paid 1 plus the
        // picks, and the picks together add at least 3.
        assertEquals(prefs().getWinnings(0) + 0.5, credit(), 0.001);
        assertTrue(credit() >= 4.5);
    }

    private static double credit() {
        return Double.parseDouble(prefs().getCredit("0"));
    }
}
