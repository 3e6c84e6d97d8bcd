/*
 * An activity with no behavior of its own, opened by start in the calling activity's task.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the sign-in screen: sign-in is not rebuilt here, so this screen opens and starts
 * no session.
 */
public class LoginActivity extends Activity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
