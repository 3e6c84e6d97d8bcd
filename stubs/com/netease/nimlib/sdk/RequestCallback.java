/* Stand-in for the IM SDK (its client library and server are not to be had here): an in-memory IM. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
