/*
 * Lists the names from the accessory_names array in a ListView and buys the one that is tapped.
 * Each row shows either the owned label or the price. Credit and ownership live in
 * UserPreferences: buy parses the credit string, and isOwned and setOwned map a list position to
 * one boolean preference each. After a purchase fillRows rebuilds every row so the new owned label
 * appears, and a tutorial dialog is shown the first time the view is created.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

/**
 * The accessory shop. Accessories stand in the order of ProfileFragment's rank chain, each dearer
 * than the one before.
 */
public final class AccessorizeFragment extends BaseFragment {

    /**
     * Prices grow linearly with position: 250 for the first, 500 for the second, and so on.
     */
    private static final int PRICE_STEP = 250;

    private Context mCtx;
    private ArrayAdapter<String> mAdapter;

    public static AccessorizeFragment newInstance() {
        return new AccessorizeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because the click handler and the helpers need a Context after onCreateView has
        // returned.
        mCtx = getActivity();
        ListView listView = new ListView(mCtx);
        mAdapter = new ArrayAdapter<>(mCtx, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        fillRows();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                buy(position);
            }
        });
        showTutorialDialog();
        return listView;
    }

    /**
     * For example, accessory 3 costs (3 + 1) * 250 = 1000.
     */
    private static int getPrice(int accessory) {
        return (accessory + 1) * PRICE_STEP;
    }

    private void fillRows() {
        String[] names = getResources().getStringArray(R.array.accessory_names);
        // Cleared first, so a refill after a purchase replaces the rows instead of adding a second
        // set.
        mAdapter.clear();
        for (int i = 0; i < names.length; i++) {
            mAdapter.add(names[i] + ": " + (isOwned(i) ? getString(R.string.owned)
                    : getString(R.string.price) + " " + getPrice(i)));
        }
    }

    /**
     * Buys by the soldiers' rule: the credit must be above the price.
     */
    private void buy(int accessory) {
        UserPreferences prefs = UserPreferences.getInstance(mCtx);
        // Credit comes back as a string and is parsed to a double before it is compared with the
        // integer price.
        double credit = Double.parseDouble(prefs.getCredit("0"));
        // Owned items are ignored on tap, so a second tap never charges again.
        if (isOwned(accessory)) {
            return;
        }
        // The comparison is strictly greater. With credit 500.0, accessory 1 (price 500) is
        // refused, while 500.5 buys it and leaves 0.5.
        if (credit > getPrice(accessory)) {
            // The new credit is written back as a string through Double.toString, the same form it
            // is parsed from.
            prefs.setCredit(Double.toString(credit - getPrice(accessory)));
            setOwned(accessory);
            fillRows();
        } else {
            Toast.makeText(mCtx, getString(R.string.not_enough_money_come_back_later), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Positions 0 to 7 each map to their own preference, and every position from 8 up falls to the
     * glasses flag, so the order of accessory_names must match these cases.
     */
    private boolean isOwned(int accessory) {
        UserPreferences prefs = UserPreferences.getInstance(mCtx);
        switch (accessory) {
            case 0: return prefs.getTopHat(false);
            case 1: return prefs.getUnicorn(false);
            case 2: return prefs.getBlackHat(false);
            case 3: return prefs.getParty(false);
            case 4: return prefs.getPicachu(false);
            case 5: return prefs.getYellowHairbow(false);
            case 6: return prefs.getBlueHairbow(false);
            case 7: return prefs.getRedCap(false);
            default: return prefs.getGlasses(false);
        }
    }

    /**
     * Mirrors isOwned case by case; a change to one switch has to be made in the other as well.
     */
    private void setOwned(int accessory) {
        UserPreferences prefs = UserPreferences.getInstance(mCtx);
        switch (accessory) {
            case 0: prefs.setTopHat(true); break;
            case 1: prefs.setUnicorn(true); break;
            case 2: prefs.setBlackHat(true); break;
            case 3: prefs.setParty(true); break;
            case 4: prefs.setPicachu(true); break;
            case 5: prefs.setYellowHairbow(true); break;
            case 6: prefs.setBlueHairbow(true); break;
            case 7: prefs.setRedCap(true); break;
            default: prefs.setGlasses(true);
        }
    }

    private void showTutorialDialog() {
        UserPreferences prefs = UserPreferences.getInstance(mCtx);
        // The flag is set before the dialog is shown, so the tutorial appears only once even if it
        // is dismissed without a tap.
        if (!prefs.getAccessorizeTutorialDialog(false)) {
            prefs.setAccessorizeTutorialDialog(true);
            new AlertDialog.Builder(new ContextThemeWrapper(mCtx, R.style.AlertDialogCustom))
                    .setMessage(R.string.accessorize_tutorial)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    @Override
    public void onBackAction() {
        ((MainActivity) mCtx).getMainFragmentManager().selectProfileFrag();
    }
}
