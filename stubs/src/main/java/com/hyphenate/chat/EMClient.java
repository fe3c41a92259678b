// Stand-in for Hyphenate (easemob) SDK: the chat client; login is accepted locally, no network.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Answers on the calling thread; callers post their UI work themselves. */
    public void login(String userName, String password, EMCallBack callBack) {
        if (userName == null || userName.length() == 0) {
            callBack.onError(101, "invalid user name");
            return;
        }
        currentUser = userName;
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
