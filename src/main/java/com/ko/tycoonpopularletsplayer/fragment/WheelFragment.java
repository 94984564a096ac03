/*
 * Runs a prize-wheel screen. When the view is created, and on each spin-button press, it picks a
 * random angle in [0, 360) and rotates the wheel image to the matching 30-degree sector over four
 * seconds. When the rotation ends it shows a message for that sector and changes the stored credit
 * or key count through UserPreferences. The angle is kept in a field so the animation listener
 * reads the same value the rotation was built from. Opening the screen also shows a notice dialog
 * and starts one spin; the trophy box opens the key-count dialog, and back navigation returns to
 * the home fragment.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.controllers.AdsController;
import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;
import com.ko.tycoonpopularletsplayer.dialogs.KeysQuantityDialog;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;
import com.ko.tycoonpopularletsplayer.views.WheelMenu;

public final class WheelFragment extends BaseFragment {

    private WheelMenu wheelMenu;
    private Button mSpinBtn;
    private Context mCtx;
    private TextSwitcher switchMessage;


    /**
     * Angle drawn for the current spin, in degrees from 0 up to but not including 360.
     * makeRandomAnimation writes it and onAnimationEnd reads it later.
     */
    private float mRandomValue;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mCtx = getActivity();
        StatusAndActionBarController.hideActionBar(mCtx);
        AdsController.getInstance().initInterstitialAd(mCtx, "ca-app-pub-0000000000000000/0000000000");
        // initViews must come first: init sets the factory on switchMessage and setListeners uses
        // mSpinBtn, and both views are looked up there.
        initViews(view);
        init(view);
        setListeners(view);
        // The wheel spins once as soon as the screen opens, so a reward is applied without any
        // button press.
        makeRandomAnimation();
    }

    private void makeRandomAnimation() {
        wheelMenu.invalidate();

        // Math.random() returns a value in [0, 1), so the angle lies in [0, 360).
        mRandomValue = (float) (Math.random() * 360);

        int wheelRotateToSector;

        // Each 30-degree band maps to one sector index; for example, 75 falls in (60, 90] and
        // gives sector 2. Only an angle of exactly 0 reaches the final else, which also picks
        // sector 0.
        if (mRandomValue > 0f && mRandomValue <= 30f) wheelRotateToSector = 0;
        else if (mRandomValue > 30f && mRandomValue <= 60f) wheelRotateToSector = 1;
        else if (mRandomValue > 60f && mRandomValue <= 90f) wheelRotateToSector = 2;
        else if (mRandomValue > 90f && mRandomValue <= 120f) wheelRotateToSector = 3;
        else if (mRandomValue > 120f && mRandomValue <= 150f) wheelRotateToSector = 4;
        else if (mRandomValue > 150f && mRandomValue <= 180f) wheelRotateToSector = 5;
        else if (mRandomValue > 180f && mRandomValue <= 210f) wheelRotateToSector = 6;
        else if (mRandomValue > 210f && mRandomValue <= 240f) wheelRotateToSector = 7;
        else if (mRandomValue > 240f && mRandomValue <= 270f) wheelRotateToSector = 8;
        else if (mRandomValue > 270f && mRandomValue <= 300f) wheelRotateToSector = 9;
        else if (mRandomValue > 300f && mRandomValue <= 330f) wheelRotateToSector = 10;
        else if (mRandomValue > 330f && mRandomValue <= 360f) wheelRotateToSector = 11;
        else wheelRotateToSector = 0;


        // each sector spans 30 degrees; add one extra full turn before stopping
        float goToRandomValue = 360 - (30 * wheelRotateToSector);
        // For sector 2 this is 360 - 60 = 300, plus 360, giving a rotation of 660 degrees.
        goToRandomValue = 360 + goToRandomValue;


        // The rotation starts at 0 every time and pivots on the view's centre, at 0.5 of its own
        // width and height.
        Animation animation = new RotateAnimation(0, goToRandomValue, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(4000);
        // Keeps the wheel at its final angle after the animation ends instead of snapping back to
        // 0.
        animation.setFillAfter(true);
        animation.setAnimationListener(animationListener);
        wheelMenu.startAnimation(animation);
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        // Uses the same bands as makeRandomAnimation, so the message and reward match the sector
        // the wheel stopped on. Each band either only shows text, adds one key, or changes credit
        // by a fixed amount. No lower bound is applied, so credit can drop below zero.
        public void onAnimationEnd(Animation animation) {


            if (mRandomValue > 0f && mRandomValue <= 30f) {
                switchMessage.setText(getString(R.string.beer));
            } else if (mRandomValue > 30f && mRandomValue <= 60f) {
                switchMessage.setText(getString(R.string.spin_again));
                int credit = getCurrentCredit();
                // Credit is stored as a string, so it is read, changed as an int and written back
                // with String.valueOf.
                UserPreferences.getInstance(mCtx).setCredit(String.valueOf(credit + 1));
            } else if (mRandomValue > 60f && mRandomValue <= 90f) {
                switchMessage.setText(getString(R.string.wine));
                UserPreferences.getInstance(mCtx).setKeysQuantity(UserPreferences.getInstance(mCtx).getKeysQuantity() + 1);
            } else if (mRandomValue > 90f && mRandomValue <= 120f) {
                switchMessage.setText(getString(R.string.vodka));
                int credit = getCurrentCredit();
                UserPreferences.getInstance(mCtx).setCredit(String.valueOf(credit - 500));
            } else if (mRandomValue > 120f && mRandomValue <= 150f) {
                switchMessage.setText(getString(R.string.rum));
            } else if (mRandomValue > 150f && mRandomValue <= 180f) {
                switchMessage.setText(getString(R.string.cider));
                int credit = getCurrentCredit();
                UserPreferences.getInstance(mCtx).setCredit(String.valueOf(credit + 777));
            } else if (mRandomValue > 180f && mRandomValue <= 210f) {
                switchMessage.setText(getString(R.string.two_beers));
                int credit = getCurrentCredit();
                UserPreferences.getInstance(mCtx).setCredit(String.valueOf(credit - 777));
            } else if (mRandomValue > 210f && mRandomValue <= 240f) {
                switchMessage.setText(getString(R.string.enough_for_today));
                int credit = getCurrentCredit();
                UserPreferences.getInstance(mCtx).setCredit(String.valueOf(credit - 2000));
            } else if (mRandomValue > 240f && mRandomValue <= 270f) {
                int credit = getCurrentCredit();
                UserPreferences.getInstance(mCtx).setCredit(String.valueOf(credit - 1000));
                switchMessage.setText(getString(R.string.whiskey));
            } else if (mRandomValue > 270f && mRandomValue <= 300f) {
                switchMessage.setText(getString(R.string.tequila));
                UserPreferences.getInstance(mCtx).setKeysQuantity(UserPreferences.getInstance(mCtx).getKeysQuantity() + 1);
            } else if (mRandomValue > 300f && mRandomValue <= 330f) {
                switchMessage.setText(getString(R.string.sambuca));
                int credit = getCurrentCredit();
                UserPreferences.getInstance(mCtx).setCredit(String.valueOf(credit - 1000));
            } else if (mRandomValue > 330f && mRandomValue <= 360f) {
                switchMessage.setText(getString(R.string.woman));
                int credit = getCurrentCredit();
                UserPreferences.getInstance(mCtx).setCredit(String.valueOf(credit - 1000));
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }

        // Reads the stored credit with "0" as the default, parses it as a double and truncates
        // toward zero, so "12.7" becomes 12.
        private int getCurrentCredit() {
            String credit = UserPreferences.getInstance(mCtx).getCredit("0");
            return (int) Double.parseDouble(credit);
        }
    };

    private void setWheel(View view) {

        wheelMenu = (WheelMenu) view.findViewById(R.id.wheelMenu);
        wheelMenu.setWheelImage(R.drawable.wheel);
    }

    private void setListeners(View view) {
        mSpinBtn.setOnClickListener(new OnSpinBtnWheelListener());
        view.findViewById(R.id.trophy_box).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        showTrophies();
                    }
                });
    }

    private void showTrophies() {
        KeysQuantityDialog dialog = new KeysQuantityDialog(mCtx);
        dialog.show();

    }

    private void initViews(View view) {
        mSpinBtn = (Button) view.findViewById(R.id.spin_btn);
        switchMessage = (TextSwitcher) view.findViewById(R.id.switchMessage);
    }

    /**
     * Assigns mCtx again from getActivity, attaches the wheel image, installs the switcher
     * factory, then shows a one-button notice. The OK button has no listener, so it only dismisses
     * the dialog.
     */
    private void init(View view) {
        mCtx = getActivity();
        setWheel(view);
        // The factory must be in place before the first setText on switchMessage, which happens
        // when the first spin ends.
        switchMessage.setFactory(new MyTextSwitcherFactory());
        ContextThemeWrapper ctw = new ContextThemeWrapper(mCtx, R.style.AlertDialogCustom);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        AlertDialog alertDialog = alertDialogBuilder.setMessage(getString(R.string.you_need_to_win_keys_to))
                .create();
        alertDialog.show();
    }

    public static WheelFragment newInstance() {
        return new WheelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wheel, container, false);
    }

    @Override
    public void onBackAction() {
        // Removes this fragment, then asks the host's fragment manager to show the home screen.
        // The cast requires the host activity to be a MainActivity.
        getFragmentManager().beginTransaction().remove(this).commit();
        ((MainActivity) mCtx).getMainFragmentManager().selectHomeFrag();
    }



    /**
     * Each press draws a fresh angle and restarts the rotation from 0.
     */
    private final class OnSpinBtnWheelListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            makeRandomAnimation();
        }
    }

    /**
     * TextSwitcher calls makeView for each of its two children and adds them itself. That is why
     * inflation passes switchMessage only for layout parameters and uses attachToRoot false.
     */
    public class MyTextSwitcherFactory implements ViewSwitcher.ViewFactory {
        @Override
        public View makeView() {
            return LayoutInflater.from(mCtx).inflate(R.layout.alcohol_switcher_view, switchMessage, false);
        }

    }
}
