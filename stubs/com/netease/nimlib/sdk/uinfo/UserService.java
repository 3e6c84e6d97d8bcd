/* Stand-in for the IM SDK (its client library and server are not to be had here): an in-memory IM. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

/** Profiles cached on the device, by account. Nothing here fetches one, so none is cached. */
public class UserService {
    private final Map<String, NimUserInfo> cache = new HashMap<>();

    public NimUserInfo getUserInfo(String account) {
        return cache.get(account);
    }
}
