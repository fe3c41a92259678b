/*
 * Shows one chat, single or group, and sends text messages into it. onCreateView reads the
 * arguments, gets or creates the local conversation and renders its messages into a plain list
 * backed by lines. Sending builds a text message, marks it as a group message for chatType 2,
 * sends it, clears the input and renders again. For groups the header button opens
 * CreateGroupActivity, and its result either renames the title or closes the chat. showMessages
 * runs only when the view is created and after each send.
 */
package com.lordator.wxoffice.ui.activity.mob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.ui.activity.masanobu.CreateGroupActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页：参数 chatType（1 单聊，2 群聊）、userId（对方或群 id）、name（标题，缺省为对方姓名或群名）；显示会话消息，发送文字
 */
public class EaseChatFragment extends Fragment implements View.OnClickListener {

    private int chatType;
    private String toChatId;
    private EMConversation conversation;
    private EditText chatEdt;
    private TextView titleTv;
    private ArrayAdapter<String> adapter;
    private final List<String> lines = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Defaults to 1, a one-to-one chat, when the argument is missing.
        chatType = getArguments().getInt("chatType", 1);
        toChatId = getArguments().getString("userId");
        String name = getArguments().getString("name");
        // Looked up only to pick a title; null when toChatId is not a known group.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatId);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        // Example: with no "name" argument and an id belonging to a group named "Team", the title
        // is "Team". For a person, nick supplies the title.
        titleTv.setText(name != null ? name : group != null ? group.getGroupName() : nick(toChatId));
        view.findViewById(R.id.back_iv).setOnClickListener(this);
        // 群聊：标题右侧进入群资料（CreateGroupActivity 的编辑/解散模式）
        view.findViewById(R.id.title_right_tv).setVisibility(chatType == 2 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.title_right_tv).setOnClickListener(this);
        view.findViewById(R.id.send_btn).setOnClickListener(this);
        chatEdt = (EditText) view.findViewById(R.id.chat_edt);

        // The last argument creates the conversation when none exists, so conversation is non-null
        // for showMessages and later sends.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatId,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        // The adapter shares the lines list, so showMessages edits lines in place and then
        // notifies the adapter instead of creating a new adapter.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, lines);
        ((ListView) view.findViewById(R.id.message_list)).setAdapter(adapter);
        showMessages();
        return view;
    }

    private void showMessages() {
        // Cleared first so each render mirrors the conversation exactly, without duplicates.
        lines.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            // Each line is the sender's display name, a full-width colon, then the message text.
            lines.add(nick(message.getFrom()) + "：" + ((EMTextMessageBody) message.getBody()).getMessage());
        }
        adapter.notifyDataSetChanged();
    }

    private String nick(String userId) {
        // ChatActivity 注册的用户信息提供者，从保存的人员列表取姓名
        EaseUser user = EaseUI.getInstance().getUserProfileProvider().getUser(userId);
        // Falls back to the raw id when the profile has no nickname.
        return user.getNick() != null ? user.getNick() : userId;
    }

    /**
     * 群资料返回的 "title"：新群名，解散后为空串（聊天随之关闭）
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String title = data.getStringExtra("title");
            // An empty title means the group is gone, so the whole host activity closes instead of
            // only retitling.
            if (title.length() == 0) {
                getActivity().finish();
            } else {
                titleTv.setText(title);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                getActivity().finish();
                break;
            case R.id.title_right_tv:
                // Started from the fragment so the result returns to this fragment's
                // onActivityResult; request code 1 is not checked there.
                startActivityForResult(new Intent(getActivity(), CreateGroupActivity.class).putExtra("groupId", toChatId), 1);
                break;
            case R.id.send_btn:
                String content = chatEdt.getText().toString();
                // Input made only of whitespace is ignored, but the text is sent untrimmed.
                if (content.trim().length() == 0) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatId);
                // Messages are built for one-to-one chat, so group chats must switch the type
                // before sending.
                if (chatType == 2) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                chatEdt.setText("");
                // Rendered again after clearing the field, to show the conversation's current
                // messages.
                showMessages();
                break;
        }
    }
}
