/* Stand-in for the app's logging library: it hands on to android.util.Log. */
package com.logging.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    /** Without args the text is logged as it is, so a '%' in it needs no escape. */
    public static void log(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
