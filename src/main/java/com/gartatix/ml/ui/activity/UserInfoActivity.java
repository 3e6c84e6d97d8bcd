/*
 * start stores the user id as a long under EXTRA_USER_ID, so the screen must read it back with
 * getLongExtra.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * A user's profile screen, opened for the id in EXTRA_USER_ID; it belongs to another part of the
 * app.
 */
public class UserInfoActivity extends Activity {
    public static final String EXTRA_USER_ID = "userId";

    public static void start(long userId, Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class).putExtra(EXTRA_USER_ID, userId));
    }
}
