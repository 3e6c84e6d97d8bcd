/*
 * Fetches the base url plus a path on a new thread, parses the body as a JSON envelope, and posts
 * the outcome to the main thread. There, exactly one of onSuccess or onError runs, then
 * onComplete. Any failure to connect, read or parse becomes an envelope with NETWORK_ERROR and the
 * exception's message, so it takes the same path.
 */
package com.gartatix.ml.api;

import android.os.Handler;
import android.os.Looper;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Calls to the backend at R.string.api_base_url. Each answer is an envelope
 * {"code": 0, "msg": "...", "data": ...}; a code other than 0 is an error.
 */
public class HttpApi {
    /** The code of a call that got no answer. */
    public static final int NETWORK_ERROR = -1;

    public static void getHelloUsers(ApiCallback2 callback) {
        get("user/hello", callback);
    }

    /**
     * For page 2 and pageSize 20 the path is find/recommend?page=2&pageSize=20, joined to the base
     * url with no separator.
     */
    public static void getRecommendUsers(int page, int pageSize, ApiCallback2 callback) {
        get("find/recommend?page=" + page + "&pageSize=" + pageSize, callback);
    }

    private static void get(String path, final ApiCallback2 callback) {
        final String url = MyApplication.getAppContext().getString(R.string.api_base_url) + path;
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject answer;
                try (InputStream in = new URL(url).openStream()) {
                    // The \\A delimiter matches only at the start of input, so next returns the
                    // whole body as one token; an empty body throws and becomes NETWORK_ERROR.
                    answer = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
                } catch (Exception e) {
                    answer = new JsonObject();
                    answer.addProperty("code", NETWORK_ERROR);
                    // String.valueOf turns a null message into the text null, so msg is a string
                    // when onError reads it with getAsString.
                    answer.addProperty("msg", String.valueOf(e.getMessage()));
                }
                final JsonObject result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        int code = result.get("code").getAsInt();
                        if (code == 0) {
                            callback.onSuccess(result.get("data").toString());
                        } else {
                            callback.onError(code, result.get("msg").getAsString());
                        }
                        callback.onComplete();
                    }
                });
            }
        }).start();
    }
}
