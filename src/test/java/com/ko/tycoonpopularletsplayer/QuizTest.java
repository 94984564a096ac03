/*
 * Checks both quiz screens. Each has the question text as child 0 and the answers as children 1 to
 * 4, so an answer index maps to child 1 + index. The ordinary quiz resumes from the stored
 * question and stores the next one. The pro quiz starts from its own first question and leaves the
 * stored one alone.
 */
package com.ko.tycoonpopularletsplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class QuizTest extends AppTestCase {

    @Test
    public void quizGoesOnFromTheStoredQuestionAndStoresTheNext() {
        prefs().setCurrentQuestion(3);
        MainActivity activity = startMain();
        click(activity, R.id.game_four_box);
        ViewGroup quiz = shown(activity);
        assertEquals(activity.getResources().getStringArray(R.array.quiz_questions)[3], question(quiz));
        // quiz_right holds the 0-based index of the right answer, and the +1 skips the question
        // text.
        quiz.getChildAt(1 + activity.getResources().getIntArray(R.array.quiz_right)[3]).performClick();
        assertEquals(4, prefs().getCurrentQuestion(0));
        activity.onBackPressed();
        idle();
        // After question 4 is stored, the home progress bar reads 20.
        assertEquals(20, ((ProgressBar) activity.findViewById(R.id.game_four_pb)).getProgress());
    }

    @Test
    public void proQuizStartsFromItsFirstQuestionAndStoresNothing() {
        prefs().setCurrentQuestion(3);
        MainActivity activity = startMain();
        click(activity, R.id.game_seven_box);
        ViewGroup quiz = shown(activity);
        assertEquals(activity.getResources().getStringArray(R.array.pro_quiz_questions)[0], question(quiz));
        quiz.getChildAt(1 + activity.getResources().getIntArray(R.array.pro_quiz_right)[0]).performClick();
        // The pro quiz leaves the stored question at 3.
        assertEquals(3, prefs().getCurrentQuestion(0));
    }

    @Test
    public void wrongAnswerStaysAndTheLastQuestionEndsTheQuiz() {
        // 19 is used as the last question of the ordinary quiz.
        int last = 19;
        prefs().setCurrentQuestion(last);
        MainActivity activity = startMain();
        click(activity, R.id.game_four_box);
        ViewGroup quiz = shown(activity);
        int right = activity.getResources().getIntArray(R.array.quiz_right)[last];
        // (right + 1) % 4 picks another of the four answers, wrapping 3 to 0. For example, right 3
        // clicks child 1.
        quiz.getChildAt(1 + (right + 1) % 4).performClick();
        assertEquals(activity.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
        // A wrong answer toasts and stores nothing new.
        assertEquals(last, prefs().getCurrentQuestion(0));
        quiz.getChildAt(1 + right).performClick();
        assertEquals(activity.getString(R.string.quiz_done), question(quiz));
        // Once done, the answers are hidden. Child 1 is gone.
        assertEquals(View.GONE, quiz.getChildAt(1).getVisibility());
    }

    private static ViewGroup shown(MainActivity activity) {
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place).getView();
    }

    private static String question(ViewGroup quiz) {
        return ((TextView) quiz.getChildAt(0)).getText().toString();
    }
}
