/*
 * Opens the chat screen for an account passed under EXTRA_ACCOUNT; ImNotifier builds its
 * notification tap with newIntent.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The chat screen with the contact in EXTRA_ACCOUNT; it belongs to another part of the app.
 */
public class ChatActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    public static void start(Context context, String account) {
        context.startActivity(newIntent(context, account));
    }

    /**
     * A context that is not an Activity has no task to start in, so the intent asks for one.
     */
    public static Intent newIntent(Context context, String account) {
        Intent intent = new Intent(context, ChatActivity.class).putExtra(EXTRA_ACCOUNT, account);
        // For example, the context from MyApplication.getAppContext is not an Activity, so it gets
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
