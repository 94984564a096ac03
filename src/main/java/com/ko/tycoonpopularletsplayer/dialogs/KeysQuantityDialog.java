/*
 * Builds an alert dialog whose message puts the stored keys count into the keys_quantity string,
 * with one OK button that only closes it.
 */
package com.ko.tycoonpopularletsplayer.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;

/**
 * Shows how many keys the wheel has won.
 */
public final class KeysQuantityDialog extends AlertDialog {

    public KeysQuantityDialog(Context ctx) {
        super(ctx);
        // The count is read once here, when the dialog is built.
        setMessage(ctx.getString(R.string.keys_quantity, UserPreferences.getInstance(ctx).getKeysQuantity()));
        setButton(BUTTON_POSITIVE, ctx.getString(R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
