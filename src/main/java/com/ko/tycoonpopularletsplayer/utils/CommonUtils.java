/*
 * Static helpers: one tells whether a network connection is active, the other shows a dialog whose
 * OK finishes the activity it was shown from.
 */
package com.ko.tycoonpopularletsplayer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.internal.view.ContextThemeWrapper;

import com.ko.tycoonpopularletsplayer.R;

public final class CommonUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isHasInternetConnection(Context ctx) {
        // getActiveNetworkInfo returns null with no active network, which reads as false.
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the message of a game's end; its OK closes the game's activity.
     */
    public static void showFinishDialog(final Context ctx, String message) {
        // ctx must be an Activity, since OK casts it to one; setCancelable(false) stops back or an
        // outside tap from dismissing the dialog, so OK is the only way out.
        new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.AlertDialogCustom))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) ctx).finish();
                    }
                })
                .show();
    }
}
