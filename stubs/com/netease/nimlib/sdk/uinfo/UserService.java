/* Stand-in for the IM SDK (its client library and server are not to be had here): an in-memory IM. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** Profiles cached on the device. Nothing here fetches one, so none is ever cached. */
public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return null;
    }
}
