/*
 * Builds a Dialog styled AlertDialogStyle around the view a subclass creates. show calls
 * createView, sets the view as content, then calls bindView before showing, so bindView can reach
 * both the view and the dialog before anything appears.
 */
package com.gartatix.ml.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.gartatix.ml.R;

/**
 * A dialog whose subclass makes its view in createView and wires it in bindView.
 */
public abstract class BaseDialog {
    protected Context context;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public abstract void bindView(View view, Dialog dialog);

    public Dialog show() {
        View view = createView();
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        bindView(view, dialog);
        dialog.show();
        return dialog;
    }
}
