/*
 * Signed in means a non-empty token under KEY_TOKEN in the private PREFS_NAME preferences; a
 * missing key reads as null and, like an empty string, counts as signed out.
 */
package com.gartatix.ml.util;

import android.content.Context;
import android.text.TextUtils;

import com.gartatix.ml.MyApplication;

/**
 * The signed-in session, kept in SharedPreferences by the sign-in screen.
 */
public class UserSession {
    public static final String PREFS_NAME = "user_session";
    public static final String KEY_TOKEN = "token";

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(MyApplication.getAppContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, null));
    }
}
