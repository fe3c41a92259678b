// Stand-in for Hyphenate (easemob) SDK: a text message sent by the current user.
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType { Chat, GroupChat }

    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    ChatType chatType = ChatType.Chat;

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, new EMTextMessageBody(content));
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
