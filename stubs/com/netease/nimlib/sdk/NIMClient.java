/* Stand-in for the IM SDK (its client library and server are not to be had here): an in-memory IM. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(UserService.class, new UserService());
    }

    public static <T> T getService(Class<T> type) {
        // Any service class other than these two gives null in this stub, unlike the SDK, which
        // serves each of its service interfaces.
        return type.cast(SERVICES.get(type));
    }
}
