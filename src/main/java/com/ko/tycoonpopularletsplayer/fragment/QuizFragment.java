/*
 * Shows one question at a time from three parallel resource arrays chosen by the pro flag: the
 * question texts, the answers at four per question, and the index of the right answer for each
 * question. A right answer moves on to the next question, and for the normal quiz the new index is
 * saved to UserPreferences so the quiz resumes there. A wrong answer only shows a toast. Past the
 * last question the answer buttons are hidden and a done message is shown.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

/**
 * A quiz of four-answer questions. The quiz goes on from its stored question; the pro quiz starts
 * from its first each time.
 */
public final class QuizFragment extends BaseFragment {

    /**
     * Argument key for the pro flag, written by newInstance and read back in onCreateView.
     */
    private static final String PRO = "pro";
    private static final int ANSWERS = 4;

    private boolean mPro;
    private String[] mQuestions;
    private String[] mAnswers;
    /**
     * The right answer's index for each question, from 0 to 3, matching the index of the button.
     */
    private int[] mRight;
    private int mCurrent;
    private TextView mQuestionTv;
    private final Button[] mAnswerButtons = new Button[ANSWERS];

    public static QuizFragment newInstance(boolean pro) {
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putBoolean(PRO, pro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusAndActionBarController.hideActionBar(getActivity());
        mPro = getArguments().getBoolean(PRO);
        mQuestions = getResources().getStringArray(mPro ? R.array.pro_quiz_questions : R.array.quiz_questions);
        mAnswers = getResources().getStringArray(mPro ? R.array.pro_quiz_answers : R.array.quiz_answers);
        mRight = getResources().getIntArray(mPro ? R.array.pro_quiz_right : R.array.quiz_right);
        // The stored index is used only for the normal quiz; the pro quiz starts from 0 each time
        // because its index is never saved.
        mCurrent = mPro ? 0 : UserPreferences.getInstance(getActivity()).getCurrentQuestion(0);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        mQuestionTv = new TextView(getActivity());
        mQuestionTv.setTextSize(22);
        layout.addView(mQuestionTv);
        for (int i = 0; i < ANSWERS; i++) {
            // Copied into a final local so that each anonymous listener captures its own button
            // index.
            final int answer = i;
            mAnswerButtons[i] = new Button(getActivity());
            mAnswerButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(answer);
                }
            });
            layout.addView(mAnswerButtons[i]);
        }
        showQuestion();
        return layout;
    }

    private void answer(int answer) {
        // Compares the tapped button's index with the right index; a wrong tap leaves mCurrent
        // unchanged.
        if (answer != mRight[mCurrent]) {
            Toast.makeText(getActivity(), R.string.wrong_answer, Toast.LENGTH_SHORT).show();
            return;
        }
        mCurrent++;
        if (!mPro) {
            UserPreferences.getInstance(getActivity()).setCurrentQuestion(mCurrent);
        }
        showQuestion();
    }

    private void showQuestion() {
        // An index at or past the end, such as after the last question is answered, shows the done
        // message instead of reading past the arrays.
        boolean done = mCurrent >= mQuestions.length;
        mQuestionTv.setText(done ? getString(R.string.quiz_done) : mQuestions[mCurrent]);
        for (int i = 0; i < ANSWERS; i++) {
            mAnswerButtons[i].setVisibility(done ? View.GONE : View.VISIBLE);
            if (!done) {
                // Answers are laid out four per question, so question 2's answers sit at indexes 8
                // through 11.
                mAnswerButtons[i].setText(mAnswers[mCurrent * ANSWERS + i]);
            }
        }
    }

    @Override
    public void onBackAction() {
        ((MainActivity) getActivity()).getMainFragmentManager().selectHomeFrag();
    }
}
