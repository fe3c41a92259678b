// Stand-in for Hyphenate (easemob) SDK: a chat conversation of one user, its messages kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat }

    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    int unread;

    /** The messages as the chat screen shows them; showing them reads the unread ones. */
    public synchronized List<EMMessage> getAllMessages() {
        unread = 0;
        return messages;
    }

    synchronized void add(EMMessage message, boolean unread) {
        messages.add(message);
        if (unread) {
            this.unread++;
        }
    }
}
