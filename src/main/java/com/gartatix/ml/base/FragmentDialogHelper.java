/*
 * Shows a DialogFragment by adding it in a transaction tagged with its simple class name.
 */
package com.gartatix.ml.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class FragmentDialogHelper {
    /**
     * Adds the dialog under its class name, allowing state loss so that a dialog asked for after
     * the state is saved does not throw.
     */
    public static void show(DialogFragment fragment, FragmentManager manager) {
        // Nothing looks for an existing fragment with this tag, so a second call adds a second
        // copy.
        manager.beginTransaction().add(fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }
}
