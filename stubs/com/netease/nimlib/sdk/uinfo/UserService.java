/* Stand-in for the IM SDK (its client library and server are not to be had here): an in-memory IM. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

/** Keeps one profile per account; an account seen for the first time has no avatar yet. */
public class UserService {
    private final Map<String, NimUserInfo> users = new HashMap<>();

    public NimUserInfo getUserInfo(String account) {
        if (!users.containsKey(account)) {
            users.put(account, new NimUserInfo());
        }
        return users.get(account);
    }
}
