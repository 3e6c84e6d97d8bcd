/* Stand-in for the IM SDK (its client library and server are not to be had here): an in-memory IM. */
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo {
    private String avatar;

    public String getAvatar() {
        // Nothing sets avatar, so this stub always gives null, unlike the SDK, where it holds the
        // profile's avatar.
        return avatar;
    }
}
