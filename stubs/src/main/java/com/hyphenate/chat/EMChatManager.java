// Stand-in for Hyphenate (easemob) SDK: conversations and their messages kept in memory for this process.
package com.hyphenate.chat;

import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

    /** Conversations live in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).getAllMessages().add(message);
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** No messages ever arrive through this stand-in. */
    public int getUnreadMessageCount() {
        return 0;
    }
}
