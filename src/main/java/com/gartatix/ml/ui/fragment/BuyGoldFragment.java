/*
 * A dialog fragment that shows the buy_gold_unavailable message with one OK button. show adds it
 * through FragmentDialogHelper, so it can be requested even after state is saved.
 */
package com.gartatix.ml.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.gartatix.ml.R;
import com.gartatix.ml.base.FragmentDialogHelper;

/**
 * Stand-in for the buy-gold dialog: billing is not rebuilt here, so it only says that gold can't
 * be bought and buys nothing.
 */
public class BuyGoldFragment extends DialogFragment {
    public static void show(FragmentManager manager) {
        FragmentDialogHelper.show(new BuyGoldFragment(), manager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(R.string.buy_gold_unavailable)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
