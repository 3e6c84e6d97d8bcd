/*
 * Inflates the update layout, puts the given text into the info view and passes update-button
 * clicks to the abstract onUpdateClick that subclasses supply.
 */
package com.gartatix.ml.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.base.BaseDialog;

public abstract class UpdateDialog extends BaseDialog {
    private String text;

    public UpdateDialog(@NonNull Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public void bindView(View view, Dialog dialog) {
        Button updateButton = view.findViewById(R.id.bt_update_app);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpdateClick();
            }
        });
        // Null or empty text leaves whatever the layout itself shows.
        if (!TextUtils.isEmpty(text)) {
            TextView info = view.findViewById(R.id.tv_update_info);
            info.setText(text);
        }
    }

    @Override
    public View createView() {
        return View.inflate(MyApplication.getAppContext(), R.layout.dialog_update, null);
    }

    /**
     * Runs on every click; nothing here closes the dialog, so implementations decide that.
     */
    public abstract void onUpdateClick();
}
