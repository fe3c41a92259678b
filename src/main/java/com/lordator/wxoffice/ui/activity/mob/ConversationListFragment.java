/*
 * Builds a ListView of all local chat conversations, keyed by conversation id and read once when
 * the view is created. Each row's label comes from showName, which checks joined groups first and
 * then the saved people list. Tapping a row opens ChatActivity with chatType 2 when the id matches
 * a known group and 1 otherwise. getGroup scans the whole group list on every call, and getView
 * calls showName for each row it binds, so a row may scan it twice.
 */
package com.lordator.wxoffice.ui.activity.mob;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.entity.AllPeopleData;
import com.lordator.wxoffice.entity.HomeListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：单聊显示对方姓名，群聊显示群名，点击进入聊天
 */
public class ConversationListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The keys are copied into a list so the adapter and the click handler index the same
        // fixed order. The list is not refreshed while this view exists.
        final List<String> ids = new ArrayList<String>(EMClient.getInstance().chatManager().getAllConversations().keySet());
        ListView listView = new ListView(getActivity());
        // Passing 0 as the resource works because getView always inflates item_conversation itself
        // and never uses ArrayAdapter's default view.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), 0, ids) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Recycled rows skip inflation, and their text is set again below on every
                    // bind.
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_conversation, parent, false);
                }
                showName(ids.get(position), (TextView) convertView.findViewById(R.id.white_name_tv),
                        (TextView) convertView.findViewById(R.id.name_tv));
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The type is decided again at click time, by whether the id is among the groups
                // held by groupManager.
                intent.putExtra("chatType", getGroup(ids.get(position)) == null ? 1 : 2);
                intent.putExtra("userId", ids.get(position));
                startActivity(intent);
            }
        });
        return listView;
    }

    private EMGroup getGroup(String id) {
        // Linear search by group id; returns null when the id belongs to no known group, which
        // callers treat as a one-to-one chat.
        for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
            if (group.getGroupId().equals(id)) {
                return group;
            }
        }
        return null;
    }

    /**
     * 群聊用群名；单聊从保存的人员列表里找姓名和颜色，找不到就显示 id
     */
    private void showName(String id, TextView headTv, TextView nameTv) {
        // Falls back to the raw id when neither a group nor a person matches.
        String name = id;
        String color = null;
        EMGroup group = getGroup(id);
        if (group != null) {
            name = group.getGroupName();
        } else {
            HomeListData data = PersistentUtil.getPeopleInfor(getActivity());
            if (data != null && data.getListu() != null) {
                for (AllPeopleData people : data.getListu()) {
                    // The first person whose uId equals the id wins, and its colour is used for
                    // the avatar.
                    if (id.equals(people.getuId())) {
                        name = people.getName();
                        color = people.getColour();
                        break;
                    }
                }
            }
        }
        // The same text goes into both the round head label and the name field.
        headTv.setText(name);
        nameTv.setText(name);
        if (StringUtils.isNotBlank(color)) {
            // A colour may be stored with or without a leading '#'. Example: "FF8800" becomes
            // "#FF8800", while "#FF8800" is used as is.
            CommUtils.setColorOval(headTv, Color.parseColor(color.contains("#") ? color : "#" + color));
        }
    }
}
