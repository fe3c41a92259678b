/*
 * Shows a group's members as a five-column grid and either creates a new chat group or edits,
 * trims and dissolves an existing one through the Hyphenate group manager. Without a "groupId"
 * extra it starts in create mode from the contacts stored with LitePal. With one, uploadGroup
 * loads the group on a worker thread and loadOwner then fills the grid and decides whether the
 * current login may edit. A trailing item whose user name is "name" is the add tile: tapping it
 * opens ContactListActivity, and onActivityResult merges the new contacts in front of that tile.
 * Every server call runs on a new thread and posts its outcome back with runOnUiThread.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.AllPeopleData;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.entity.HomeListData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.FifthAdapter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CreateGroupActivity extends BaseActivity implements View.OnClickListener,ReqListener {

    @Bind(R.id.title_right_tv)
    TextView titleRightTv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.group_member_rv)
    RecyclerView groupMemberRv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.members_tv)
    TextView membersTv;

    @Bind(R.id.group_name_et)
    EditText groupEdt;
    @Bind(R.id.commit_btn)
    TextView commitBtn;
    @Bind(R.id.isdelete_tv)
    TextView isDeleteTv;

    /**
     * Adapter over ContactsDatas. When an add tile was appended it is always the last item, which
     * is why the counts below subtract one.
     */
    private FifthAdapter mAdapter;
    private Intent intent;

    /**
     * Backing list of the grid. In edit mode it holds the owner first and then the members; in
     * create mode it holds the stored contacts. In both cases the add tile comes last.
     * onActivityResult reassigns it to hold only the newly picked contacts.
     */
    private List<FifthData> ContactsDatas;
    private EMGroup group;

    /**
     * Member ids from group.getMembers(). Its size plus one is the count first shown in edit mode.
     */
    private List<String> members;
    /**
     * True when the logged-in user owns the loaded group. In edit mode a false value makes grid
     * taps do nothing.
     */
    private boolean isOwner;
    /**
     * Null or empty means create mode. Any other value is the id of the group being edited.
     */
    private String groupId;
    /**
     * Number of member ids loaded from the server. Grid positions up to this value are removed on
     * the server and later ones only locally. It drops by one after each server removal.
     */
    private int serverMemberCount;
    /**
     * Contacts picked in this session. In edit mode commit sends exactly these ids to
     * addUsersToGroup. In create mode it starts with every stored contact, but commit reads the
     * invitees from the adapter instead.
     */
    private List<FifthData> addList;
    @Override
    protected int initLayout() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

         /*--------------------------------------------数据初始化----------------------------------------------------------*/

        mTitleTv.setText("群成员");

        onClickListener();

        // Created before the grid listener is attached and before the mode is chosen, because both
        // the create-mode setup and later taps use it.
        addList = new ArrayList<>();

        groupMemberRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A non-owner in edit mode gets no reaction. In create mode groupId is null, so
                // every tap is handled.
                if (groupId != null && groupId.length() > 0 && !isOwner) {
                } else {
                    // The add tile is recognised only by the user name "name". Request code 1
                    // routes the picker's result back to onActivityResult.
                    if (mAdapter.getItem(position).getUserName().equals("name")) {
                        intent = new Intent(CreateGroupActivity.this, ContactListActivity.class);
                        intent.putExtra("chooseNum", 0);
                        intent.putExtra("where", 1);
                        intent.putExtra("title", "添加人员");
                        startActivityForResult(intent, 1);
                    } else {
                        // When creating, and past the owner and the existing members, a
                        // locally added contact is only dropped from addList and the grid. The
                        // server is not called.
                        if (groupId == null || position > serverMemberCount) {
                            for (int i = 0; i < addList.size(); i++) {
                                if (addList.get(i).getUserId().equals(mAdapter.getItem(position).getUserId())) {
                                    addList.remove(i);
                                    break;
                                }
                            }
                            mAdapter.remove(position);
                            membersTv.setText(mAdapter.getItemCount() - 1 + "人");
                        } else {
                            // Example: when members holds three ids, serverMemberCount is 3. Taps
                            // at positions 0 to 3 land here and call removeUserFromGroup, while a
                            // contact picked later at position 4 is dropped locally by the branch
                            // above. The grid and counter change only after the blocking call
                            // returns.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        EMClient.getInstance().groupManager().removeUserFromGroup(groupId, mAdapter.getItem(position).getUserId());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mAdapter.remove(position);
                                                // Keeps the server/local boundary in step with the
                                                // items after the removed one, which each shift one
                                                // position left.
                                                serverMemberCount--;
                                                membersTv.setText(mAdapter.getItemCount() - 1 + "人");
                                            }
                                        });
                                    } catch (Exception e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
                    }
                }
            }
        });
        groupId = getIntent().getStringExtra("groupId");
        // In edit mode the grid stays without an adapter until uploadGroup's worker thread
        // finishes and loadOwner sets one.
        if (groupId != null && groupId.length() > 0) {
            uploadGroup();
            titleRightTv.setVisibility(View.VISIBLE);
            titleRightTv.setBackgroundResource(R.mipmap.ic_delete);
        } else {
            titleRightTv.setVisibility(View.GONE);
            ContactsDatas = DataSupport.findAll(FifthData.class);
            addList.addAll(DataSupport.findAll(FifthData.class));
            // Counted before the add tile is appended, so the text gives the number of real
            // contacts.
            membersTv.setText(ContactsDatas.size() + "人");
            FifthData nameData = new FifthData();
            nameData.setUserName("name");
            ContactsDatas.add(nameData);
            groupMemberRv.setLayoutManager(new GridLayoutManager(this, 5));
            mAdapter = new FifthAdapter(this, ContactsDatas);
            groupMemberRv.setAdapter(mAdapter);
        }
    }

    /**
     * Loads the group on a worker thread, builds ContactsDatas with the owner first and then the
     * members, and hands off to loadOwner on the UI thread. Any exception, including one from
     * getMenber, is only printed and leaves the grid empty.
     */
    void uploadGroup(){
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    EMCursorResult<String> result = null;
                    // Pages through the members 20 at a time. It starts from an empty cursor and
                    // passes each result's cursor to the next call until the cursor comes back
                    // null or empty. Each page is only logged; the list used below comes from
                    // group.getMembers().
                    do {
                        result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId,
                                result != null ? result.getCursor() : "", 20);
                        EMLog.d(TAG, "fetchGroupMembers result.size:" + result.getData().size());

                    } while (result.getCursor() != null && !result.getCursor().isEmpty());
                    members = group.getMembers();
                    serverMemberCount = members.size();
                    ContactsDatas = new ArrayList<FifthData>();
                    ContactsDatas.add(getMenber(group.getOwner()));
                    // Takes the first getMemberCount() - 1 ids of members after the owner entry.
                    // For a count of 4, that is indexes 0 to 2.
                    for (int i = 0; i < group.getMemberCount()-1; i++) {
                        ContactsDatas.add(getMenber(members.get(i)));
                    }

                    // Widgets may only be touched on the UI thread, so the grid is filled from
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadOwner();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Compares the group owner with the stored login's uId to set isOwner. Only an owner gets the
     * add tile, the "编 辑" button and, through isUpdate, an editable name field.
     */
    private void loadOwner() {
        AccountData data  = PersistentUtil.getLoginData(mContext);
        if (groupId!=null&&groupId.length()>0){
            groupEdt.setText(group.getGroupName());
            if (group.getOwner().equals(data.getuId())){
                FifthData nameData = new FifthData();
                nameData.setUserName("name");
                ContactsDatas.add(nameData);
                isOwner = true;
                commitBtn.setText("编 辑");
            }else{
                isOwner = false;
                commitBtn.setVisibility(View.GONE);
            }
            // members.size() plus one for the owner. The add tile is not counted.
            membersTv.setText(members.size() + 1 + "人");
            groupMemberRv.setLayoutManager(new GridLayoutManager(this, 5));
            mAdapter = new FifthAdapter(this, ContactsDatas);
            groupMemberRv.setAdapter(mAdapter);
            isUpdate(isOwner);
        }else{
            isOwner = true;
            commitBtn.setText("创建完成");
        }


    }

    /**
     * Shows or hides the owner controls together: the title-bar delete button, the commit button
     * and isDeleteTv. It also makes the name field focusable and editable only for the owner.
     */
    private void isUpdate(boolean isOwner) {
        if (isOwner){
            groupEdt.setFocusable(true);
            groupEdt.setFocusableInTouchMode(true);
            groupEdt.requestFocus();
            titleRightTv.setVisibility(View.VISIBLE);
            commitBtn.setVisibility(View.VISIBLE);
            isDeleteTv.setVisibility(View.VISIBLE);
        }else{
            groupEdt.setFocusable(false);
            groupEdt.setFocusableInTouchMode(false);
            titleRightTv.setVisibility(View.GONE);
            commitBtn.setVisibility(View.GONE);
            isDeleteTv.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a user id into a grid item, taking the display name and colour from getUserInfo. A
     * user missing from the stored people list gets no name or colour from that list.
     */
    FifthData getMenber(String userId){
        EaseUser data = getUserInfo(userId);
        FifthData nameData = new FifthData();
        nameData.setUserId(userId);
        nameData.setUserName(data.getImageName());
        // Builds a "#RRGGBB" string by dropping the alpha byte. For example, 0xFF3366CC gives
        // "#3366cc". The low 24 bits are always padded to six hex digits, so a color of 0
        // gives "#000000".
        nameData.setPortraitUrl(String.format("#%06x", data.getImageColor() & 0xFFFFFF));
        return nameData;
    }
    /**
     * 按钮监听
     */
    private void onClickListener() {
        mBackIv.setOnClickListener(this);
        titleRightTv.setOnClickListener(this);
    }

    /**
     * 按钮点击事件
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // Dissolving the group blocks, so it runs on a worker thread. On success the
                // caller receives RESULT_OK with an empty "title". On failure the screen stays
                // open and a long toast is shown.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().destroyGroup(groupId);    //需异步处理
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ViewUtils.showShortToast("删除成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("title","");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "解散群聊失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    public void onReqFailed() {

    }

    public void onReqSuccess(String data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            // The contacts are read back from the LitePal store, not from the intent. Every stored
            // contact is reloaded and then filtered against the grid.
            ContactsDatas = DataSupport.findAll(FifthData.class);
            // Walks backwards so that removing index i does not shift entries not yet visited. The
            // inner loop stops one short of the end to skip the add tile. Example: a grid of [A,
            // B, tile] and stored [A, C] leave only C. C goes in at index 2, giving [A, B, C,
            // tile] and the text "3人".
            for (int i = ContactsDatas.size() - 1; i >= 0; i--) {
                for (int j = 0; j < mAdapter.getData().size() - 1; j++) {
                    String contactId = ContactsDatas.get(i).getUserId();
                    String memberId = "";
                    if (mAdapter.getItem(j).getUserId() != null) {
                        memberId = mAdapter.getItem(j).getUserId();
                    }
                    if (contactId != null && memberId != null && memberId.equals(contactId)) {
                        ContactsDatas.remove(i);
                        break;
                    }
                }
            }
            // In edit mode the new contacts also go into addList, because commit sends addList to
            // the server. In create mode commit reads the adapter, so addList is not extended
            // here.
            if (groupId != null && groupId.length() > 0) {
                addList.addAll(ContactsDatas);
                // Inserting at getItemCount() - 1 keeps the add tile last.
                mAdapter.addData(mAdapter.getItemCount() - 1, ContactsDatas);
                membersTv.setText(mAdapter.getItemCount() - 1 + "人");
            } else {
                groupMemberRv.setLayoutManager(new GridLayoutManager(this, 5));
                mAdapter.addData(mAdapter.getItemCount() - 1, ContactsDatas);
                groupMemberRv.setAdapter(mAdapter);
                membersTv.setText(mAdapter.getItemCount() - 1 + "人");
            }
        }
    }

    /**
     * The empty-name check runs on the UI thread and the rest moves to a worker thread. In edit
     * mode it renames the group, then adds addList's users, then returns the name as "title". In
     * create mode it makes a new group whose invitees are the grid's users.
     */
    @OnClick(R.id.commit_btn)
    public void commit() {
        if (groupEdt.getText().toString().length() == 0) {
            ViewUtils.showShortToast("群名称不能为空");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String groupName = groupEdt.getText().toString().trim();
                    if (groupId != null && groupId.length() > 0) {
                        // The rename happens first. If it fails, 修改失败 is shown and the screen
                        // closes without adding anyone.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EMClient.getInstance().groupManager().changeGroupName(groupId, groupName);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Builds the id array from addList on the UI thread,
                                            // then makes the blocking add call on another new
                                            // thread. With an empty addList the array has length
                                            // 0.
                                            final String[] newmembers = new String[addList.size()];
                                            for (int i = 0; i < addList.size(); i++) {
                                                newmembers[i] = addList.get(i).getUserId();
                                            }
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        EMClient.getInstance().groupManager().addUsersToGroup(groupId, newmembers);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ViewUtils.showShortToast("修改成功");
                                                                Intent intent = new Intent();
                                                                // The caller receives the trimmed name under
                                                                // "title", while the delete path sends an empty one.
                                                                intent.putExtra("title",groupName);
                                                                setResult(RESULT_OK, intent);
                                                                finish();
                                                            }
                                                        });
                                                    } catch (Exception e1) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                            }
                                                        });
                                                    }
                                                }
                                            }).start();

                                        }
                                    });
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ViewUtils.showShortToast("修改失败");
                                            finish();
                                        }
                                    });
                                }
                            }
                        }).start();
                    } else {
                        // Every grid item except the last one, the add tile, becomes an invitee.
                        String[] memberId = new String[mAdapter.getItemCount() - 1];
                        for (int i = 0; i < mAdapter.getItemCount() - 1; i++) {
                            memberId[i] = mAdapter.getItem(i).getUserId();
                        }
                        try {
                            // Allows up to 200 members, lets invitees join without confirming, and
                            // lets only the owner invite further users.
                            EMGroupOptions option = new EMGroupOptions();
                            option.maxUsers = 200;
                            option.inviteNeedConfirm = false;
                            option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
                            String reason = getString(R.string.invite_join_group);
                            // The invitation reason is the current user's id, then the
                            // invite_join_group text, then the group name.
                            reason = EMClient.getInstance().getCurrentUser() + reason + groupName;
                            EMClient.getInstance().groupManager().createGroup(groupName, "", memberId, reason, option);
                            // Create mode ends with finish() and sets no result for the caller.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressBar();
                                    ViewUtils.showShortToast("创建成功");
                                    finish();
                                }
                            });
                        } catch (final HyphenateException e) {
                            // The failure toast appends the exception's localized message to
                            // failed_to_create_groups and keeps the screen open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressBar();
                                    Toast.makeText(CreateGroupActivity.this, getString(R.string.failed_to_create_groups) + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
            }).start();
        }
    }

    /*---------------------------------------------------------环信的获取用户头像、昵称等信息的接口-----------------------------------------------------------*/

    /*
    * 方法名：getUserInfo
    * 功  能：环信获取用户信息
    * 参  数：username
    * 返回值：EaseUser
    */
    private EaseUser getUserInfo(String username) {

        EaseUser easeUser = new EaseUser(username);
        Log.e("icegetUserInfo", "username = " + username);
        Log.e("ice", "username = " + EMClient.getInstance().getCurrentUser());


        // Scans the stored people list for the first entry whose uId equals username. It copies
        // that entry's name into both imageName and nick, and parses its colour, prefixed with
        // "#", into imageColor. With no match only the username is set. A colour that
        // Color.parseColor cannot read throws IllegalArgumentException, which uploadGroup's catch
        // absorbs.
        HomeListData data = PersistentUtil.getPeopleInfor(this);
        List<AllPeopleData> mList = data.getListu();
        for (int i = 0; i < mList.size(); i++) {
            if (username.equals(mList.get(i).getuId())) {
                easeUser.setImageName(mList.get(i).getName());
                easeUser.setNick(mList.get(i).getName());
                easeUser.setImageColor(Color.parseColor("#" + mList.get(i).getColour()));
                break;
            }
        }
        return easeUser;
    }


}
