/* Stand-in for the IM SDK (its client library and server are not to be had here): an in-memory IM. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps every message sent, in order of sending, and the recent contacts saved. */
public class MsgService {
    private final List<IMMessage> messages = new ArrayList<>();
    private final Map<String, RecentContact> recents = new HashMap<>();

    /**
     * The resend flag is ignored, so a resent message is stored a second time, and nothing goes to
     * a server; the call always succeeds.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        messages.add(message);
        return new InvocationFuture<>(null);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages) {
            if (uuids.contains(message.getUuid())) {
                found.add(message);
            }
        }
        return found;
    }

    /**
     * Up to limit messages of the anchor's session, nearest to the anchor's time first: older ones
     * for QUERY_OLD, newer ones for QUERY_NEW. asc puts the answer in order of time.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                 int limit, boolean asc) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> found = new ArrayList<>();
        // Only messages sent through sendMessage are searched, unlike the SDK, whose local history
        // also holds the messages received.
        for (IMMessage message : messages) {
            if (message.getSessionId().equals(anchor.getSessionId())
                    && message.getSessionType() == anchor.getSessionType()
                    && (old ? message.getTime() < anchor.getTime() : message.getTime() > anchor.getTime())) {
                found.add(message);
            }
        }
        if (old) {
            Collections.reverse(found);
        }
        found = new ArrayList<>(found.subList(0, Math.min(limit, found.size())));
        if (asc == old) {
            Collections.reverse(found);
        }
        return new InvocationFuture<>(found);
    }

    public void updateRecent(RecentContact recent) {
        recents.put(recent.getContactId(), recent);
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContact recent = recents.get(account);
        if (recent != null) {
            recent.setUnreadCount(0);
        }
    }
}
