/*
 * Builds the player's profile screen from values stored in UserPreferences and lets the player buy
 * four team members with their saved credit. onCreateView inflates the layout; onViewCreated then
 * stores the host activity in mCtx, fills teamMembers and binds every label, icon and click
 * handler. The rank icon is picked from which accessories are owned, four statistic labels are
 * picked from stored game progress, and the credit total is shown as a whole number. A purchase
 * subtracts the price from the stored credit, marks the member as owned and updates that member's
 * box and the total in place.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.activity.SpotOnActivity;
import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;
import com.ko.tycoonpopularletsplayer.model.TeamVirtualMember;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;
import com.ko.tycoonpopularletsplayer.utils.RankUtil;

import java.util.ArrayList;

public final class ProfileFragment extends BaseFragment {

    /**
     * Host activity, set at the start of onViewCreated. Both the member list and every click
     * handler read it, so nothing that uses it may run before that assignment.
     */
    private Context mCtx;

    /**
     * Four members in a fixed order: index 0 to 3 matches the soldier one to four views and
     * preferences. Each isBought value is a snapshot taken when the view was created.
     */
    private ArrayList<TeamVirtualMember> teamMembers = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must come first, because fillMembersList and the handlers below need this context.
        mCtx = getActivity();
        StatusAndActionBarController.hideActionBar(mCtx);
        Toast.makeText(mCtx, getString(R.string.profile), Toast.LENGTH_LONG).show();
        // Runs before the soldier labels are bound, because those read teamMembers.get(0) to
        // get(3).
        fillMembersList();

        // Cast to MainActivity, so this fragment only works when that activity hosts it.
        view.findViewById(R.id.garage_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mCtx).getMainFragmentManager().selectAccessorizeFrag();
            }
        });

        view.findViewById(R.id.aim_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SpotOnActivity.getIntent(mCtx));
            }
        });

        view.findViewById(R.id.user_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mCtx, getString(R.string.yeah_this_is_you), Toast.LENGTH_LONG).show();
            }
        });

        // Kept final so the purchase handlers can reread the credit through it after a purchase.
        final UserPreferences prefs = UserPreferences.getInstance(mCtx);
        ImageView userRankIv = (ImageView) view.findViewById(R.id.user_rank_iv);

        // Each branch below needs a longer prefix of the same accessory order (top hat, unicorn,
        // black hat, party, picachu, yellow hairbow, blue hairbow, red cap, glasses), and the
        // first full prefix picks the rank. Owning an accessory out of order does not count. For
        // example, owning everything except the top hat fails every branch and falls through to
        // SILVER I.
        if (prefs.getTopHat(false) && prefs.getUnicorn(false) && prefs.getBlackHat(false)
                && prefs.getParty(false) && prefs.getPicachu(false) && prefs.getYellowHairbow(false)
                && prefs.getBlueHairbow(false) && prefs.getRedCap(false) && prefs.getGlasses(false))  {

            // All nine accessories owned; this is the only branch that checks glasses.
            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("GLOBAL ELITE"));

        } else if (prefs.getTopHat(false) && prefs.getUnicorn(false) && prefs.getBlackHat(false)
                && prefs.getParty(false) && prefs.getPicachu(false) && prefs.getYellowHairbow(false)
                && prefs.getBlueHairbow(false) && prefs.getRedCap(false))  {

            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("MASTER GUARDIAN II"));

        } else if (prefs.getTopHat(false) && prefs.getUnicorn(false) && prefs.getBlackHat(false)
                && prefs.getParty(false) && prefs.getPicachu(false) && prefs.getYellowHairbow(false)
                && prefs.getBlueHairbow(false))  {

            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("GOLD NOVA MASTER"));

        } else if (prefs.getTopHat(false) && prefs.getUnicorn(false) && prefs.getBlackHat(false)
                && prefs.getParty(false) && prefs.getPicachu(false) && prefs.getYellowHairbow(false))  {

            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("GOLD NOVA II"));

        } else if (prefs.getTopHat(false) && prefs.getUnicorn(false) && prefs.getBlackHat(false)
                && prefs.getParty(false) && prefs.getPicachu(false)) {

            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("GOLD NOVA I"));

        } else if (prefs.getTopHat(false) && prefs.getUnicorn(false) && prefs.getBlackHat(false)
                && prefs.getParty(false)) {

            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("SILVER ELITE"));

        } else if (prefs.getTopHat(false) && prefs.getUnicorn(false) && prefs.getBlackHat(false)) {

            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("SILVER IV"));

        } else if (prefs.getTopHat(false) && prefs.getUnicorn(false)) {

            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("SILVER III"));

        } else if (prefs.getTopHat(false)) {

            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("SILVER II"));

        } else {
            // No top hat, whatever else is owned.
            userRankIv.setImageResource(RankUtil.getDrawableIdByKey("SILVER I"));
        }

        TextView tacticsTv = (TextView) view.findViewById(R.id.tactics_tv);
        TextView riskyTv = (TextView) view.findViewById(R.id.risky_tv);
        TextView baseHoldingTv = (TextView) view.findViewById(R.id.base_holding_tv);
        TextView gameKnowledgeTv = (TextView) view.findViewById(R.id.game_knowledge_tv);
        final TextView totalMoneyTv = (TextView) view.findViewById(R.id.total_money_tv);
        // Credit is stored as a string and parsed as a double, and the int cast truncates it, so
        // "1234.9" is shown as 1234. A missing value defaults to "0".
        totalMoneyTv.setText(getString(R.string.dollars_total) + " "
                + (int) Double.parseDouble(prefs.getCredit("0")) + " " + getString(R.string.dollar_sign));

        // Only the exact values 0, 5, 10, 15 and 20, or anything above 20, set the label. Values
        // in between such as 7, and negatives, leave the text from the layout unchanged.
        int current2048Progress = prefs.getProgress2048(0);

        if (current2048Progress == 0) {
            tacticsTv.setText(getString(R.string.tactics) + " " + getString(R.string.statistics_one));
        } else if (current2048Progress == 5) {
            tacticsTv.setText(getString(R.string.tactics) + " " + getString(R.string.statistics_two));
        } else if (current2048Progress == 10) {
            tacticsTv.setText(getString(R.string.tactics) +  " " + getString(R.string.statistics_three));
        } else if (current2048Progress == 15) {
            tacticsTv.setText(getString(R.string.tactics) + " " + getString(R.string.statistics_four));
        } else if (current2048Progress == 20) {
            tacticsTv.setText(getString(R.string.tactics) + " " + getString(R.string.statistics_five));
        } else if (current2048Progress > 20) {
            tacticsTv.setText(getString(R.string.tactics) + " " + getString(R.string.statistics_six));
        }

        // Attendance is bucketed into six ranges: below 2, 2 to 4, 5 to 7, 8 to 10, 11 to 12, and
        // 13 or more. For example, 9 visits falls in 8 to 10 and shows statistics_four. Every int
        // hits one branch, including negatives, which land in the first.
        int curentCasinoAttendance = prefs.getCasinoAttendance(0);

        if (curentCasinoAttendance < 2) {
            riskyTv.setText(getString(R.string.risky_capitan) +  " " + getString(R.string.statistics_one));
        } else if (curentCasinoAttendance >= 2 && curentCasinoAttendance < 5) {
            riskyTv.setText(getString(R.string.risky_capitan) +  " " + getString(R.string.statistics_two));
        } else if (curentCasinoAttendance >= 5 && curentCasinoAttendance < 8) {
            riskyTv.setText(getString(R.string.risky_capitan) +  " " + getString(R.string.statistics_three));
        } else if (curentCasinoAttendance >= 8 && curentCasinoAttendance < 11) {
            riskyTv.setText(getString(R.string.risky_capitan) +  " " + getString(R.string.statistics_four));
        } else if (curentCasinoAttendance >= 11 && curentCasinoAttendance < 13) {
            riskyTv.setText(getString(R.string.risky_capitan) +  " " + getString(R.string.statistics_five));
        } else if (curentCasinoAttendance >= 13) {
            riskyTv.setText(getString(R.string.risky_capitan) +  " " + getString(R.string.statistics_six));
        }

        // Same prefix scheme as the rank: levels must be done in order from one upward. Levels
        // two, six and eight never decide a result on their own, so levels one to three give
        // statistics_two and one to five give statistics_four.
        if (prefs.getLevelOneShooting(false) && prefs.getLevelTwoShooting(false)
                && prefs.getLevelThreeShooting(false) && prefs.getLevelFourShooting(false)
                && prefs.getLevelFiveShooting(false) && prefs.getLevelSixShooting(false)
                && prefs.getLevelSevenShooting(false) && prefs.getLevelEightShooting(false)) {

            baseHoldingTv.setText(getString(R.string.base_holding) + " " + getString(R.string.statistics_six));
        } else if (prefs.getLevelOneShooting(false) && prefs.getLevelTwoShooting(false)
                && prefs.getLevelThreeShooting(false) && prefs.getLevelFourShooting(false)
                && prefs.getLevelFiveShooting(false) && prefs.getLevelSixShooting(false)
                && prefs.getLevelSevenShooting(false)) {

            baseHoldingTv.setText(getString(R.string.base_holding) + " " + getString(R.string.statistics_five));
        } else if (prefs.getLevelOneShooting(false) && prefs.getLevelTwoShooting(false)
                && prefs.getLevelThreeShooting(false) && prefs.getLevelFourShooting(false)
                && prefs.getLevelFiveShooting(false)) {

            baseHoldingTv.setText(getString(R.string.base_holding) + " " + getString(R.string.statistics_four));
        } else if (prefs.getLevelOneShooting(false) && prefs.getLevelTwoShooting(false)
                && prefs.getLevelThreeShooting(false) && prefs.getLevelFourShooting(false)) {

            baseHoldingTv.setText(getString(R.string.base_holding) + " " + getString(R.string.statistics_three));
        } else if (prefs.getLevelOneShooting(false) && prefs.getLevelTwoShooting(false)
                && prefs.getLevelThreeShooting(false)) {

            baseHoldingTv.setText(getString(R.string.base_holding) + " " + getString(R.string.statistics_two));
        } else if (prefs.getLevelOneShooting(false)) {
            baseHoldingTv.setText(getString(R.string.base_holding) + " " + getString(R.string.statistics_one));
        } else {
            // Having no level done shows the same text as having only level one.
            baseHoldingTv.setText(getString(R.string.base_holding) + " " + getString(R.string.statistics_one));
        }

        // Uses the same six ranges as casino attendance. For example, question 11 shows
        // statistics_five.
        int quizCurrentQuestiong = prefs.getCurrentQuestion(0);

        if (quizCurrentQuestiong < 2) {
            gameKnowledgeTv.setText(getString(R.string.cs_g_knowledge)
                    + " " + getString(R.string.statistics_one));
        } else if (quizCurrentQuestiong >= 2 && quizCurrentQuestiong < 5) {
            gameKnowledgeTv.setText(getString(R.string.cs_g_knowledge)
                    + " " + getString(R.string.statistics_two));
        } else if (quizCurrentQuestiong >= 5 && quizCurrentQuestiong < 8) {
            gameKnowledgeTv.setText(getString(R.string.cs_g_knowledge)
                    + " " + getString(R.string.statistics_three));
        } else if (quizCurrentQuestiong >= 8 && quizCurrentQuestiong < 11) {
            gameKnowledgeTv.setText(getString(R.string.cs_g_knowledge)
                    + " " + getString(R.string.statistics_four));
        } else if (quizCurrentQuestiong >= 11 && quizCurrentQuestiong < 13) {
            gameKnowledgeTv.setText(getString(R.string.cs_g_knowledge)
                    + " " + getString(R.string.statistics_five));
        } else if (quizCurrentQuestiong >= 13) {
            gameKnowledgeTv.setText(getString(R.string.cs_g_knowledge)
                    + " " + getString(R.string.statistics_six));
        }

        final TextView soldierOneTv = (TextView) view.findViewById(R.id.soldier_one_tv);
        final TextView soldierTwoTv = (TextView) view.findViewById(R.id.soldier_two_tv);
        final TextView soldierThreeTv = (TextView) view.findViewById(R.id.soldier_three_tv);
        final TextView soldierFourTv = (TextView) view.findViewById(R.id.soldier_four_tv);

        // Uses the snapshot in teamMembers, not a fresh preference read. After a purchase, the
        // handlers update these labels themselves.
        if (teamMembers.get(0).isBought()) {
            soldierOneTv.setText(getString(R.string.in_your_team));
        } else {
            soldierOneTv.setText(getString(R.string.price) + " " + teamMembers.get(0).getPrice());
        }


        if (teamMembers.get(1).isBought()) {
            soldierTwoTv.setText(getString(R.string.in_your_team));
        } else {
            soldierTwoTv.setText(getString(R.string.price) + " " + teamMembers.get(1).getPrice());
        }


        if (teamMembers.get(2).isBought()) {
            soldierThreeTv.setText(getString(R.string.in_your_team));
        } else {
            soldierThreeTv.setText(getString(R.string.price) + " " + teamMembers.get(2).getPrice());
        }


        if (teamMembers.get(3).isBought()) {
            soldierFourTv.setText(getString(R.string.in_your_team));
        } else {
            soldierFourTv.setText(getString(R.string.price) + " " + teamMembers.get(3).getPrice());
        }

        final View soldierOneBox = view.findViewById(R.id.soldier_one_box);
        final View soldierTwoBox = view.findViewById(R.id.soldier_two_box);
        final View soldierThreeBox = view.findViewById(R.id.soldier_three_box);
        final View soldierFourBox = view.findViewById(R.id.soldier_four_box);

        // Members not yet bought are dimmed to half opacity; a purchase restores full opacity.
        if (!teamMembers.get(0).isBought()) {
            soldierOneBox.setAlpha(0.5f);
        }

        if (!teamMembers.get(1).isBought()) {
            soldierTwoBox.setAlpha(0.5f);
        }

        if (!teamMembers.get(2).isBought()) {
            soldierThreeBox.setAlpha(0.5f);
        }

        if (!teamMembers.get(3).isBought()) {
            soldierFourBox.setAlpha(0.5f);
        }

        // The four handlers below are identical except for the index and the preference they read
        // and set.
        soldierOneBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Credit is reread from preferences on every click, so a purchase made in another
                // box is already subtracted here.
                double credit = Double.parseDouble(UserPreferences.getInstance(mCtx).getCredit("0"));
                // A soldier already in the team is not bought again.
                if (UserPreferences.getInstance(mCtx).getSoldierOne()) {
                    return;
                }

                // Strictly greater, so credit equal to the price is refused. For example, with
                // credit 12000 and price 5000 the stored credit becomes "7000.0" and the total
                // shows 7000.
                if (credit > teamMembers.get(0).getPrice()) {
                    UserPreferences.getInstance(mCtx).setCredit(Double.toString(credit - teamMembers.get(0).getPrice()));
                    // This preference is what the guard above checks, so it blocks any second
                    // purchase even though teamMembers still holds the old isBought value.
                    UserPreferences.getInstance(mCtx).setSoldierOne(true);
                    soldierOneBox.setAlpha(1f);
                    // The message is the member's speech string, taken from the resource chosen in
                    // fillMembersList.
                    showAlertDialogBought(teamMembers.get(0).getTextSpeech());
                    soldierOneTv.setText(getString(R.string.in_your_team));
                    // Reads the credit just written, so the total matches the stored value after
                    // the subtraction.
                    totalMoneyTv.setText(getString(R.string.dollars_total) + " "
                            + (int) Double.parseDouble(prefs.getCredit("0")) + getString(R.string.dollar_sign));
                } else {
                    // Leaves credit and ownership unchanged.
                    Toast.makeText(mCtx, getString(R.string.not_enough_money_come_back_later),
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        soldierTwoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                double credit = Double.parseDouble(UserPreferences.getInstance(mCtx).getCredit("0"));
                // Returns before the price check, so clicking an owned member shows neither the
                // dialog nor the not-enough-money toast.
                if (UserPreferences.getInstance(mCtx).getSoldierTwo()) {
                    return;
                }

                // For example, with credit 12000 against price 10000 the new credit is "2000.0".
                if (credit > teamMembers.get(1).getPrice()) {
                    UserPreferences.getInstance(mCtx).setCredit(Double.toString(credit - teamMembers.get(1).getPrice()));
                    UserPreferences.getInstance(mCtx).setSoldierTwo(true);
                    soldierTwoBox.setAlpha(1f);
                    showAlertDialogBought(teamMembers.get(1).getTextSpeech());
                    soldierTwoTv.setText(getString(R.string.in_your_team));
                    totalMoneyTv.setText(getString(R.string.dollars_total) + " "
                            + (int) Double.parseDouble(prefs.getCredit("0")) + getString(R.string.dollar_sign));
                } else {
                    Toast.makeText(mCtx, getString(R.string.not_enough_money_come_back_later),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        soldierThreeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                double credit = Double.parseDouble(UserPreferences.getInstance(mCtx).getCredit("0"));
                if (UserPreferences.getInstance(mCtx).getSoldierThree()) {
                    return;
                }

                // Price 20000, so credit must be at least a bit over 20000.
                if (credit > teamMembers.get(2).getPrice()) {
                    UserPreferences.getInstance(mCtx).setCredit(Double.toString(credit - teamMembers.get(2).getPrice()));
                    UserPreferences.getInstance(mCtx).setSoldierThree(true);
                    soldierThreeBox.setAlpha(1f);
                    showAlertDialogBought(teamMembers.get(2).getTextSpeech());
                    soldierThreeTv.setText(getString(R.string.in_your_team));
                    totalMoneyTv.setText(getString(R.string.dollars_total) + " "
                            + (int) Double.parseDouble(prefs.getCredit("0")) + getString(R.string.dollar_sign));
                } else {
                    Toast.makeText(mCtx, getString(R.string.not_enough_money_come_back_later),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        soldierFourBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double credit = Double.parseDouble(UserPreferences.getInstance(mCtx).getCredit("0"));
                if (UserPreferences.getInstance(mCtx).getSoldierFour()) {
                    return;
                }

                // The most expensive member at 30000; credit of exactly 30000 is refused by the
                // strict comparison.
                if (credit > teamMembers.get(3).getPrice()) {
                    UserPreferences.getInstance(mCtx).setCredit(Double.toString(credit - teamMembers.get(3).getPrice()));
                    UserPreferences.getInstance(mCtx).setSoldierFour(true);
                    soldierFourBox.setAlpha(1f);
                    showAlertDialogBought(teamMembers.get(3).getTextSpeech());
                    soldierFourTv.setText(getString(R.string.in_your_team));
                    totalMoneyTv.setText(getString(R.string.dollars_total) + " "
                            + (int) Double.parseDouble(prefs.getCredit("0")) + getString(R.string.dollar_sign));
                } else {
                    Toast.makeText(mCtx, getString(R.string.not_enough_money_come_back_later),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    /**
     * Builds the four members from stored ownership flags with fixed prices of 5000, 10000, 20000
     * and 30000, one entry per call, in the order the views expect. Needs mCtx to be set first,
     * because it reads UserPreferences through it.
     */
    private void fillMembersList() {
        UserPreferences pref = UserPreferences.getInstance(mCtx);
        teamMembers.add(new TeamVirtualMember(pref.getSoldierOne(), 5000, getString(R.string.i_ll_help_you)));
        teamMembers.add(new TeamVirtualMember(pref.getSoldierTwo(), 10000, getString(R.string.i_ll_help_you_two)));
        teamMembers.add(new TeamVirtualMember(pref.getSoldierThree(), 20000, getString(R.string.i_ll_help_you_three)));
        teamMembers.add(new TeamVirtualMember(pref.getSoldierFour(), 30000, getString(R.string.i_ll_help_you_four)));
    }


    public ProfileFragment() {

    }

    /**
     * Factory that returns a new fragment with no arguments; all state comes from preferences in
     * onViewCreated.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Passing false leaves attaching the view to the fragment system; onViewCreated then
       // receives this view.
       return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onBackAction() {
        // Removes this fragment before asking the main fragment manager to show home. This again
        // assumes the host is MainActivity.
        getFragmentManager().beginTransaction().remove(this).commit();
        ((MainActivity) mCtx).getMainFragmentManager().selectHomeFrag();
    }

    private void showAlertDialogBought(String message) {
        // The themed wrapper applies the AlertDialogCustom style to the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mCtx,
                R.style.AlertDialogCustom));
        // The OK button has a null listener, so it only closes the dialog.
        builder.setMessage(message)
                .setPositiveButton(mCtx.getString(R.string.ok), null)
                .create()
                .show();
    }

}
