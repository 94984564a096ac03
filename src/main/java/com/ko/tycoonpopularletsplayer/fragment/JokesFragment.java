/*
 * Shows a list of meme images, each addressed by a base URL plus a name from a fixed array, and
 * shares a promotion text on Facebook whenever a row is tapped. When the view is created, init
 * stores the activity context, hides the action bar, may show an offline notice, binds the list
 * view and installs the click listener; setData then fills the list. Sharing tries the Facebook
 * app first and otherwise opens the web sharer. Back navigation removes this fragment and asks the
 * host activity to show its home fragment.
 */
package com.ko.tycoonpopularletsplayer.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.AppApplication;
import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.activity.MainActivity;
import com.ko.tycoonpopularletsplayer.adapters.JokesAdapter;
import com.ko.tycoonpopularletsplayer.controllers.StatusAndActionBarController;
import com.ko.tycoonpopularletsplayer.model.JokeEntity;
import com.ko.tycoonpopularletsplayer.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class JokesFragment extends BaseFragment {
    private ListView            mMemesListView;
    private Context             mCtx;
    /**
     * Base URL that each image name is appended to; it is public and non-final, so any change must
     * happen before setData runs to affect the list.
     */
    public static String       API_PATH                = "http://res.cloudinary.com/sample-account/";

    /**
     * Image names looked up by position in setData; the inline numbers are the array indexes.
     */
    private final String[] mImgNames = {
    /*0*/"Wrong_game",   /*1*/"Wanted_stream_get_drunk", /*2*/"The_boss",
    /*3*/"Too_many_games",   /*4*/"Streamer_with_family", /*5*/"Fat_Mad",
    /*6*/"Letsplay_summer",   /*7*/"Hard_joke", /*8*/"Flashbang",
    /*9*/"Female_gamer",   /*10*/"Famous_female",   /*11*/"Enemy_cheaters",
    /*12*/"Beauty",   /*13*/"Are_you_streamer",   /*14*/"Alone_streamer"
    };

    private final AdapterView.OnItemClickListener jokesListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Ignores position and id, so every row starts the same share flow.
            facebookClick();
        }

    };

	/**
	 * @return new JokesFragment
	 */
	public static JokesFragment newInstance() {
		return new JokesFragment();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_jokes, container, false);
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // init must run first: it sets mCtx and mMemesListView, which setData reads.
        init(view);
        setData();
    }

	private void init(final View view) {
		mCtx = getActivity();
        StatusAndActionBarController.hideActionBar(mCtx);
        // Runs before initViews, so the offline dialog can appear before the list has data.
        showTutorialDialog();
        initViews(view);
        mMemesListView.setOnItemClickListener(jokesListener);
	}

	// Shown only when there is no internet connection
	private void showTutorialDialog() {
		if (CommonUtils.isHasInternetConnection(mCtx) == false) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
					new ContextThemeWrapper(mCtx,
							R.style.AlertDialogCustom));
			// A null listener means the OK button only dismisses the dialog.
			dialogBuilder.setPositiveButton(R.string.ok, null);

			dialogBuilder
					.setMessage(getString(R.string.this_funny_memes_are))
					.create().show();
		}
	}

    // Shares the promotion link via the Facebook app, or the web sharer if the app is missing
    private void facebookClick() {

        final String urlToShare = mCtx.getString(R.string.promotion);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, urlToShare);
        boolean facebookAppFound = false;
        // Lists every installed activity that accepts a plain-text ACTION_SEND; the first one
        // whose package starts with the Facebook app prefix wins.
        List<ResolveInfo> matches = mCtx.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                // Pins the intent to that package so the system skips the chooser.
                intent.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }

        // Without the app, the intent is replaced by a browser view of the web sharer, with the
        // promotion link appended as the u parameter.
        if (!facebookAppFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }
        // Starts either the pinned send intent or the browser view, depending on the loop result.
        startActivity(intent);
    }

    private void setData() {
        // Capacity 11 matches the eleven entries added below, indexes 0 to 10.
        List<JokeEntity> data = new ArrayList<>(11);
        // Each entry pairs its index with API_PATH plus the matching name, so entry 2 gets
        // API_PATH followed by "The_boss".
        data.add(new JokeEntity(0, (API_PATH + mImgNames[0])));
        data.add(new JokeEntity(1, (API_PATH + mImgNames[1])));
        data.add(new JokeEntity(2, (API_PATH + mImgNames[2])));
        data.add(new JokeEntity(3, (API_PATH + mImgNames[3])));
        data.add(new JokeEntity(4, (API_PATH + mImgNames[4])));
        data.add(new JokeEntity(5, (API_PATH + mImgNames[5])));
        data.add(new JokeEntity(6, (API_PATH + mImgNames[6])));
        data.add(new JokeEntity(7, (API_PATH + mImgNames[7])));
        data.add(new JokeEntity(8, (API_PATH + mImgNames[8])));
        data.add(new JokeEntity(9, (API_PATH + mImgNames[9])));
        data.add(new JokeEntity(10, (API_PATH + mImgNames[10])));
        mMemesListView.setAdapter(new JokesAdapter(mCtx, data));
    }

    private void initViews(View view) {
        mMemesListView = (ListView) view
                .findViewById(R.id.memes_lv);
        final TextView bestMemes = (TextView) view.findViewById(R.id.best_memes_tv);
        // Applies the app-wide typeface to the header label.
        bestMemes.setTypeface(AppApplication.getAppTypeface());
    }

    @Override
    public void onBackAction() {
        // The fragment is removed before the home fragment is selected; the cast below needs the
        // host activity to be a MainActivity, or it throws ClassCastException.
        getFragmentManager().beginTransaction().remove(this).commit();
        ((MainActivity) mCtx).getMainFragmentManager().selectHomeFrag();
    }
}
