/*
 * HttpApi calls onStart on the calling thread before the request begins; data is the envelope's
 * data element written back out as JSON.
 */
package com.gartatix.ml.api;

/**
 * The steps of one backend call, all on the main thread: onStart, then onSuccess with the
 * answer's data as JSON text or onError, then onComplete.
 */
public interface ApiCallback2 {
    void onStart();

    void onSuccess(String data);

    void onError(int code, String message);

    void onComplete();
}
