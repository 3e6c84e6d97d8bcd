/*
 * Must be used in order: titleBar finds the view to pad within root, then init sets the flag and
 * adds the padding. Calling init before titleBar leaves no view to pad.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets the window draw under a see-through status bar and pads the title bar down by the status
 * bar's height, so that the bar stays below it.
 */
public class StatusBar {
    private final Activity activity;
    private final View root;
    private View titleBar;

    public StatusBar(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public StatusBar titleBar(int id) {
        titleBar = root.findViewById(id);
        return this;
    }

    public void init() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform dimen is absent, id is 0 and the padding stays as it was; each init
        // adds the height again on top of the current padding.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
