/*
 * Draws a Board2048 as a grid of TextViews built in code, with a score line above it, and turns
 * fling gestures into moves. After each move that changes the board, the board's progress is saved
 * to UserPreferences if it beats the stored best. When no move remains, a toast shows the score
 * and a fresh board replaces the old one. showBoard copies every tile into its cell after each
 * change.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;
import com.ko.tycoonpopularletsplayer.model.game2048.Board2048;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

/**
 * The 2048 game; its progress is stored for the home bar and the profile.
 */
public final class Game2048Fragment extends BaseFragment {

    /**
     * Package-private and replaced on game over; showBoard always reads whichever board is
     * current.
     */
    Board2048 mBoard = new Board2048();
    /**
     * One cell per tile, stored row by row: index i is row i / SIZE and column i % SIZE.
     */
    private final TextView[] mCells = new TextView[Board2048.SIZE * Board2048.SIZE];
    private TextView mScoreTv;

    public static Game2048Fragment newInstance() {
        return new Game2048Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusAndActionBarController.hideActionBar(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        mScoreTv = new TextView(getActivity());
        mScoreTv.setTextSize(24);
        layout.addView(mScoreTv);
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(Board2048.SIZE);
        for (int i = 0; i < mCells.length; i++) {
            mCells[i] = new TextView(getActivity());
            mCells[i].setGravity(Gravity.CENTER);
            mCells[i].setTextSize(24);
            mCells[i].setBackgroundResource(R.color.box);
            mCells[i].setTextColor(getResources().getColor(android.R.color.white));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Square cells whose side is the screen width over SIZE, less the 6-pixel margins on
            // both sides. On a 1080-pixel-wide screen with a SIZE of 4, each cell is 1080 / 4 - 12
            // = 258 pixels.
            params.width = params.height = getResources().getDisplayMetrics().widthPixels / Board2048.SIZE - 12;
            params.setMargins(6, 6, 6, 6);
            grid.addView(mCells[i], params);
        }
        layout.addView(grid);
        final GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The axis with the larger velocity decides the direction; positive X points right
                // and positive Y points down in screen coordinates.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    move(velocityX > 0 ? Board2048.RIGHT : Board2048.LEFT);
                } else {
                    move(velocityY > 0 ? Board2048.DOWN : Board2048.UP);
                }
                return true;
            }
        });
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are caught on the whole layout, so a fling anywhere on it moves the
                // board.
                return detector.onTouchEvent(event);
            }
        });
        showBoard();
        return layout;
    }

    void move(int direction) {
        // A move that changes nothing returns here, skipping the save and the redraw.
        if (!mBoard.move(direction)) {
            return;
        }
        UserPreferences prefs = UserPreferences.getInstance(getActivity());
        // Only a higher progress is stored, so the saved value is the best reached across games.
        if (mBoard.getProgress() > prefs.getProgress2048(0)) {
            prefs.setProgress2048(mBoard.getProgress());
        }
        if (!mBoard.canMove()) {
            Toast.makeText(getActivity(), getString(R.string.game_over_score, mBoard.getScore()), Toast.LENGTH_LONG).show();
            // The new board is shown by the showBoard call below; the old score survives only in
            // the toast.
            mBoard = new Board2048();
        }
        showBoard();
    }

    private void showBoard() {
        for (int i = 0; i < mCells.length; i++) {
            int value = mBoard.getTile(i / Board2048.SIZE, i % Board2048.SIZE);
            mCells[i].setText(value == 0 ? "" : String.valueOf(value));
        }
        mScoreTv.setText(getString(R.string.score, mBoard.getScore()));
    }

    @Override
    public void onBackAction() {
        ((MainActivity) getActivity()).getMainFragmentManager().selectHomeFrag();
    }
}
