/*
 * Opens the search screen in the caller's task, with an intent that carries no extras.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The search screen; it belongs to another part of the app.
 */
public class SearchActivity extends Activity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
