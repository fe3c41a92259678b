/*
 * Lists the user's chat groups from the chat SDK's EMClient for one tab. newInstance stores a tab
 * id in the arguments. initView reads it back and starts a thread that refreshes the joined groups
 * from the server, then posts message 0 on success or 1 on failure to handler, which runs
 * initGroup or shows a toast. initGroup reads the SDK's local group list, splits it into groups
 * owned by the logged-in user and the rest, and shows the half that matches the tab. onResume also
 * calls initGroup, so the list can appear from the local data before the server call returns.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.ui.BaseFragment;
import com.lordator.wxoffice.ui.activity.mob.ChatActivity;
import com.lordator.wxoffice.ui.adapter.GroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyGroupFragment extends BaseFragment {
    /**
     * newInstance stores the tab id in the arguments under this key, and initView reads it back
     * with the same key.
     */
    public static final String TAB_ID = "ConductFragment";
    private String tabId;
    private ListView groupListView;
    protected List<EMGroup> groupList;
    private GroupAdapter groupAdapter;
    /**
     * Starts false, and onResume calls initGroup whenever it is false.
     */
    private boolean isRefresh;
    private ImageView noDataIv;
    public static final MyGroupFragment newInstance(String tabId) {
        MyGroupFragment f = new MyGroupFragment();
        // The 2 is only an initial capacity hint; one entry is stored.
        Bundle bdl = new Bundle(2);
        bdl.putString(TAB_ID, tabId);
        f.setArguments(bdl);
        return f;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my_group;
    }

    @Override
    protected void initView(View parentView) {
        tabId=getArguments().getString(TAB_ID);
        groupListView= (ListView) parentView.findViewById(R.id.list);
        noDataIv= (ImageView) parentView.findViewById(R.id.no_data_iv);
        // The server fetch blocks, so it runs off the main thread, and its result reaches the
        // views only through handler.
        new Thread() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    handler.sendEmptyMessage(0);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
                
            }
        }.start();

       
    }
    void initGroup(){
        // The login data supplies the uId that group owners are compared with. groupList holds the
        // SDK's locally stored groups, which the server fetch in initView refreshes.
        AccountData data=PersistentUtil.getLoginData(mContext);
        groupList = EMClient.getInstance().groupManager().getAllGroups();
        mList=new ArrayList<>();
        nList=new ArrayList<>();
        // groups owned by the current user go to mList, the rest to nList
        for(int i=0;i<groupList.size();i++){
            // Example: if G1 is owned by this user's uId and G2 by someone else, G1 goes to mList
            // for tab "1" and G2 to nList for any other tab.
            if(groupList.get(i).getOwner().equals(data.getuId())){
                mList.add(groupList.get(i));
            }else {
                nList.add(groupList.get(i));
            }
        }
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chat screen is opened with chatType 2 and with the group id passed as the
                // "userId" extra.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", 2);
                // The position is looked up in groupAdapter at click time, so the click uses
                // whichever adapter the latest initGroup set.
                intent.putExtra("userId", groupAdapter.getItem(position).getGroupId());
                startActivity(intent);
                
            }
        });
        
        
        // When the chosen list is empty, groupAdapter is null, and that value is set below, so no
        // old groups stay listed.
        groupAdapter=null;
        // Only the exact id "1" selects owned groups; any other tab id, including "2", shows
        // nList.
        if(tabId.equals("1")){
            if(mList.size()>0){
                noDataIv.setVisibility(View.GONE);
                // Both tabs build their adapter with the same mode argument, 1.
                groupAdapter=new GroupAdapter(getContext(),1,mList);
            }else{
                noDataIv.setVisibility(View.VISIBLE);
            }
        }else {
            if(nList.size()>0){
                noDataIv.setVisibility(View.GONE);
                groupAdapter=new GroupAdapter(getContext(),1,nList);
            }else{
                noDataIv.setVisibility(View.VISIBLE);
            }
        }
       
        groupListView.setAdapter(groupAdapter);
    }
    protected List<EMGroup> mList,nList;
    /**
     * The handler is created without a Looper argument, so messages run on the thread that built
     * the fragment. That lets initGroup touch views after the background fetch finishes.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initGroup();
                    break;
                case 1:
                    // On failure the list stays as it was, and a short toast is the only report.
                    ViewUtils.showShortToast(R.string.Failed_to_get_group_chat_information);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();

        if (isRefresh) {
            isRefresh = true;
        } else {
            initGroup();
        }
    }
}
