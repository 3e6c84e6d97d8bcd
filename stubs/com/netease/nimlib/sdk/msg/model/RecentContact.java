/* Stand-in for the IM SDK (its client library and server are not to be had here): an in-memory IM. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;

/** A conversation as the list of recent chats shows it: its newest message and unread count. */
public class RecentContact {
    private final String contactId;
    private final String fromNick;
    private final MsgTypeEnum msgType;
    private final String content;
    private final String recentMessageId;
    private int unreadCount;
    private Map<String, Object> extension;

    public RecentContact(String contactId, String fromNick, MsgTypeEnum msgType, String content,
                         String recentMessageId, int unreadCount) {
        this.contactId = contactId;
        this.fromNick = fromNick;
        this.msgType = msgType;
        this.content = content;
        this.recentMessageId = recentMessageId;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public String getFromNick() {
        return fromNick;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
