/*
 * Lists every entry of Game.UpgradeManager.UPGRADES with its name, count, price and per-second and
 * per-click values, and sends taps through MainActivity's upgradeClick. Game.buy decides each
 * purchase. On success the adapter is told to redraw, so the rows show the updated values.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.model.clicker.Game;

/**
 * Home's second page: the upgrades to buy with the clicker's money.
 */
public final class UpgradesFragment extends Fragment {

    private ArrayAdapter<Game.UpgradeManager.Upgrade> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        mAdapter = new ArrayAdapter<Game.UpgradeManager.Upgrade>(getActivity(),
                android.R.layout.simple_list_item_1, Game.UpgradeManager.UPGRADES) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates simple_list_item_1, whose root is a TextView, so the
                // cast holds; the default text is then replaced with the formatted row.
                TextView row = (TextView) super.getView(position, convertView, parent);
                Game.UpgradeManager.Upgrade upgrade = getItem(position);
                row.setText(getString(R.string.upgrade_row, upgrade.getName(), upgrade.getCount(),
                        upgrade.getPrice(), upgrade.getCps(), upgrade.getCpc()));
                return row;
            }
        };
        listView.setAdapter(mAdapter);
        // Taps go through the activity instead of calling upgradeClick directly.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((MainActivity) getActivity()).upgradeClick(mAdapter.getItem(position));
            }
        });
        return listView;
    }

    /**
     * Buys the upgrade when the money is enough, else says so.
     */
    public void upgradeClick(Game.UpgradeManager.Upgrade upgrade) {
        // The rows are built from the upgrade objects, so notifyDataSetChanged makes them redraw
        // with whatever Game.buy changed.
        if (Game.buy(upgrade)) {
            mAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), R.string.not_enough_money, Toast.LENGTH_SHORT).show();
        }
    }
}
