/*
 * Tests the 2048 board both inside its fragment and on its own. The fragment test swaps in a fixed
 * board, merges two eights into a sixteen and expects progress 10 to be stored. It then goes back
 * and checks the tactics text that the aim box shows. The board test checks that each tile merges
 * once per move, the score, one new tile after a real move and none after a blocked one.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.AppTestCase;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.model.game2048.Board2048;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class Game2048Test extends AppTestCase {

    @Test
    public void firstBoxOpensTheBoardAndASixteenStoresProgressTen() {
        MainActivity activity = startMain();
        click(activity, R.id.game_one_box);
        Game2048Fragment game = (Game2048Fragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_place);
        // A fresh board opens with two tiles.
        assertEquals(2, tiles(game.mBoard));

        // A fixed board replaces the random one so that LEFT is sure to yield a 16.
        game.mBoard = new Board2048(new int[][]{{8, 8, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        game.move(Board2048.LEFT);
        assertEquals(10, prefs().getProgress2048(0));
        game.onBackAction();
        idle();
        click(activity, R.id.aim_box);
        assertEquals(activity.getString(R.string.tactics) + " " + activity.getString(R.string.statistics_three),
                ((TextView) activity.findViewById(R.id.tactics_tv)).getText().toString());
    }

    @Test
    public void tilesMergeOncePerMoveAndBlockedMovesAddNothing() {
        Board2048 board = new Board2048(new int[][]{{2, 2, 2, 2}, {4, 0, 0, 4}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        board.move(Board2048.LEFT);
        // The row 2,2,2,2 becomes 4,4 and not 8: each tile merges once per move, with pairs taken
        // from the left.
        assertEquals(4, board.getTile(0, 0));
        assertEquals(4, board.getTile(0, 1));
        assertEquals(8, board.getTile(1, 0));
        // The score adds each merge's result: 4 + 4 + 8 = 16.
        assertEquals(16, board.getScore());
        // Three tiles remain after merging, plus one new tile spawned by the move.
        assertEquals(4, tiles(board));

        Board2048 blocked = new Board2048(new int[][]{{2, 4, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        assertFalse(blocked.move(Board2048.LEFT));
        // No tile moved, so move returns false and nothing spawns.
        assertEquals(2, tiles(blocked));
        assertEquals(0, blocked.getProgress());
        assertEquals(45, new Board2048(new int[][]{{2048}}).getProgress());
    }

    /**
     * Counts the non-zero cells, mapping a flat index to row i / SIZE and column i % SIZE; with
     * SIZE 4, index 6 is row 1, column 2.
     */
    private static int tiles(Board2048 board) {
        int tiles = 0;
        for (int i = 0; i < Board2048.SIZE * Board2048.SIZE; i++) {
            tiles += board.getTile(i / Board2048.SIZE, i % Board2048.SIZE) == 0 ? 0 : 1;
        }
        return tiles;
    }
}
