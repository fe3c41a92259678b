// Stand-in for Hyphenate (easemob) SDK: group service; groups are kept in memory for this process.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite
    }

    private static final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Groups live in memory only, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** Groups the current user owns or belongs to. */
    public List<EMGroup> getAllGroups() {
        String user = client.getCurrentUser();
        List<EMGroup> list = new ArrayList<EMGroup>();
        synchronized (groups) {
            for (EMGroup g : groups.values()) {
                if (user != null && (user.equals(g.owner) || g.getMembers().contains(user))) {
                    list.add(g);
                }
            }
        }
        return list;
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        if (client.getCurrentUser() == null) {
            throw new HyphenateException("not logged in");
        }
        return getAllGroups();
    }

    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                               EMGroupOptions option) throws HyphenateException {
        String owner = client.getCurrentUser();
        if (owner == null) {
            throw new HyphenateException("not logged in");
        }
        EMGroup group = new EMGroup(UUID.randomUUID().toString().replace("-", ""), groupName, owner);
        synchronized (groups) {
            addMembers(group, allMembers);
            if (group.getMemberCount() > option.maxUsers) {
                throw new HyphenateException("too many members");
            }
            groups.put(group.groupId, group);
        }
        return group;
    }

    /** The chat service's call for a backend (the stand-in server): a group owned by owner; answers its id. */
    public static String createGroup(String owner, String groupName, String[] members) {
        EMGroup group = new EMGroup(UUID.randomUUID().toString().replace("-", ""), groupName, owner);
        synchronized (groups) {
            addMembers(group, members);
            groups.put(group.groupId, group);
        }
        return group.groupId;
    }

    /** The group from the local cache, or null. */
    public EMGroup getGroup(String groupId) {
        synchronized (groups) {
            return groups.get(groupId);
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return find(groupId);
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        EMGroup group = find(groupId);
        synchronized (group) {
            group.groupName = changedGroupName;
        }
    }

    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        addMembers(find(groupId), newmembers);
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        EMGroup group = find(groupId);
        synchronized (group) {
            if (!group.members.remove(username)) {
                throw new HyphenateException("user is not a member: " + username);
            }
        }
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        find(groupId);
        synchronized (groups) {
            groups.remove(groupId);
        }
    }

    /** Pages through the members; cursor "" (or null) is the first page, the next cursor is the start index. */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        List<String> members = find(groupId).getMembers();
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int end = Math.min(members.size(), start + pageSize);
        return new EMCursorResult<String>(new ArrayList<String>(members.subList(Math.min(start, end), end)),
                end < members.size() ? String.valueOf(end) : null);
    }

    private EMGroup find(String groupId) throws HyphenateException {
        synchronized (groups) {
            EMGroup group = groups.get(groupId);
            if (group == null) {
                throw new HyphenateException("group does not exist: " + groupId);
            }
            return group;
        }
    }

    private static void addMembers(EMGroup group, String[] users) {
        synchronized (group) {
            for (String user : users) {
                if (!group.owner.equals(user) && !group.members.contains(user)) {
                    group.members.add(user);
                }
            }
        }
    }
}
