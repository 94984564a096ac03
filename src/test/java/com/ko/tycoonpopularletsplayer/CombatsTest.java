/*
 * Covers fights. From home, one box starts a fight against the second opponent with an intro
 * dialog. Turns are played by choosing zones and pressing ready until an end dialog appears, and
 * its button closes the fight. The first box starts a fight with no intro. Another test drives the
 * fight controller directly to check which blows deal damage.
 */
package com.ko.tycoonpopularletsplayer;

import android.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.activity.CombatsActivity;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.controllers.CombatsController;
import com.ko.tycoonpopularletsplayer.model.combatsfight.OpponentFighter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CombatsTest extends AppTestCase {

    @Test
    public void fightAgainstTheSecondOpponentRunsTurnsUntilTheEnd() {
        MainActivity home = startMain();
        click(home, R.id.game_six_box);
        CombatsActivity fight = startNext(home, CombatsActivity.class);
        // The second opponent opens with its intro message, and its hp starts at 115.
        assertEquals(home.getString(R.string.defeat_herrobrine), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(home.getString(R.string.herrobrine_two), text(fight, R.id.opponent_name_tv));
        assertEquals("115", text(fight, R.id.enemy_hp_tv));

        // Clears the intro so that the loop below stops only on a dialog shown later.
        ShadowAlertDialog.reset();
        click(fight, R.id.ready_btn);
        // Pressing ready with no attack or defence chosen only toasts and leaves both hp as they
        // were.
        assertEquals(home.getString(R.string.choose_attack_and_defence), ShadowToast.getTextOfLatestToast());
        assertEquals("115", text(fight, R.id.enemy_hp_tv));
        assertEquals("100", text(fight, R.id.you_hp_tv));

        ((RadioButton) fight.findViewById(R.id.attack_one_rb)).setChecked(true);
        ((RadioButton) fight.findViewById(R.id.defence_one_rb)).setChecked(true);
        // The turns stop at the first dialog, which is the end of the fight, or after 200 turns at
        // most.
        for (int turn = 0; turn < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; turn++) {
            click(fight, R.id.ready_btn);
        }
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        // The fight ends with one side at 0 hp.
        assertTrue(text(fight, R.id.enemy_hp_tv).equals("0") || text(fight, R.id.you_hp_tv).equals("0"));
        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(fight.isFinishing());

        ShadowAlertDialog.reset();
        // After the reset, starting the first opponent's fight shows no dialog.
        click(home, R.id.game_five_box);
        startNext(home, CombatsActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void blowsHitOnlyUndefendedZones() {
        // A standalone opponent with 110 hp, used without any activity.
        OpponentFighter opponent = new OpponentFighter(110, "Herobrine", R.drawable.enemy_one_img);
        CombatsController controller = new CombatsController(opponent, RuntimeEnvironment.getApplication());
        // Each attack zone here matches a defended one (2 with 2, 3 with 3), so neither side loses
        // hp.
        controller.playTurn(2, 3, 3, 2);
        assertEquals(110, opponent.getHp());
        assertEquals(100, controller.getYourHp());
        // Attacks 1 and 4 meet defences 2 and 3, so both sides lose between 10 and 20 hp.
        controller.playTurn(1, 3, 4, 2);
        assertTrue(opponent.getHp() >= 90 && opponent.getHp() <= 100);
        assertTrue(controller.getYourHp() >= 80 && controller.getYourHp() <= 90);
    }

    private static String text(CombatsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String message(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
