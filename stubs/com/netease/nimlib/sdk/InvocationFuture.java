/* Stand-in for the IM SDK (its client library and server are not to be had here): an in-memory IM. */
package com.netease.nimlib.sdk;

/** The answer of a call, handed to the callback as soon as it is set. */
public class InvocationFuture<T> {
    private final T result;

    public InvocationFuture(T result) {
        this.result = result;
    }

    /**
     * The callback's onSuccess runs at once, inside setCallback, and onFailed or onException never
     * run in this stub, unlike the SDK, which reports the result later and can report a failure.
     */
    public void setCallback(RequestCallback<T> callback) {
        callback.onSuccess(result);
    }
}
