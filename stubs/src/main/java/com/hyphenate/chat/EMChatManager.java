// Stand-in for Hyphenate (easemob) SDK: each user's conversations, keyed by the other person or the group, kept in
// memory for this process; a sent message reaches the recipients' conversations unread.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> users = new Hashtable<String, Map<String, EMConversation>>();
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Conversations live in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(client.getCurrentUser(), id, createIfNotExists);
    }

    /** Into the sender's conversation with the recipient (or group), and unread into each recipient's with the sender (or group). */
    public void sendMessage(EMMessage message) {
        String from = message.getFrom(), to = message.getTo();
        conversation(from, to, true).add(message, false);
        if (message.chatType == EMMessage.ChatType.GroupChat) {
            EMGroup group = client.groupManager().getGroup(to);
            List<String> members = new ArrayList<String>(group.getMembers());
            members.add(group.getOwner());
            for (String user : members) {
                if (!user.equals(from)) {
                    conversation(user, to, true).add(message, true);
                }
            }
        } else {
            conversation(to, from, true).add(message, true);
        }
    }

    /** The current user's conversations. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations(client.getCurrentUser());
    }

    /** The current user's unread incoming messages. */
    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.unread;
        }
        return count;
    }

    private Map<String, EMConversation> conversations(String user) {
        synchronized (users) {
            Map<String, EMConversation> map = users.get(user);
            if (map == null) {
                map = new Hashtable<String, EMConversation>();
                users.put(user, map);
            }
            return map;
        }
    }

    private EMConversation conversation(String user, String id, boolean createIfNotExists) {
        Map<String, EMConversation> map = conversations(user);
        synchronized (map) {
            EMConversation conversation = map.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation();
                map.put(id, conversation);
            }
            return conversation;
        }
    }
}
