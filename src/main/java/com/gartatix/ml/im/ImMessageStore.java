/*
 * A single instance maps each account to a list; getMessages makes an empty list on the first
 * request and returns the stored list itself, so changing it changes the cache.
 */
package com.gartatix.ml.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages cached for the chat screen, by account.
 */
public class ImMessageStore {
    private static ImMessageStore instance;
    private final Map<String, List<IMMessage>> messages = new HashMap<>();

    public static ImMessageStore getInstance() {
        if (instance == null) {
            instance = new ImMessageStore();
        }
        return instance;
    }

    public void addMessages(List<IMMessage> list, String account) {
        // Messages already stored are not checked, so duplicates are kept.
        getMessages(account).addAll(list);
    }

    public List<IMMessage> getMessages(String account) {
        if (!messages.containsKey(account)) {
            messages.put(account, new ArrayList<IMMessage>());
        }
        return messages.get(account);
    }
}
