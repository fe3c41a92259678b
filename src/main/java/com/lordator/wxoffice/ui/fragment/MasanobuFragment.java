/*
 * Runs a contacts screen made of a collapsible contact list with swipe-to-delete, links to group,
 * search and organization screens, and a frame holding a conversation list sized to the number of
 * chat conversations. initView finds the list, wires clicks and swipe menus, attaches the adapter
 * and requests the contacts, and server replies arrive in onSuccess, routed by actionId. A delete
 * records the row's adapter position in adapterPosition and removes that row only when the delete
 * reply comes back. Tagged event-bus events reload the contacts or rebuild the conversation frame,
 * which onResume also rebuilds.
 */
package com.lordator.wxoffice.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.plus.RequestParams;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.NameData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseFragment;
import com.lordator.wxoffice.ui.activity.SearchActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactDetailActivity;
import com.lordator.wxoffice.ui.activity.masanobu.MyGroupActivity;
import com.lordator.wxoffice.ui.activity.masanobu.OrganizationListActivity;
import com.lordator.wxoffice.ui.activity.mob.ConversationListFragment;
import com.lordator.wxoffice.ui.adapter.ContractRecyclerAdapter;
import com.lordator.wxoffice.ui.adapter.MsgRecyclerAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class MasanobuFragment extends BaseFragment implements View.OnClickListener, ReqListener {
    private FragmentManager fMg;
    @Bind(R.id.contect_iv)
    ImageView contextIv;
    @Bind(R.id.contact_ly)
    LinearLayout contactLy;
    @Bind(R.id.my_group_ll)
    LinearLayout myGroupLl;
    @Bind(R.id.seach_ll)
    LinearLayout seachLl;
    @Bind(R.id.my_organization_ll)
    LinearLayout myrganizationLl;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.mob_fragment)
    FrameLayout mobFramlayout;
    private ContractRecyclerAdapter mContractAdapter;
    private SwipeMenuRecyclerView contactsListLv;
    private MsgRecyclerAdapter mMsgAdapter;
    /**
     * Set when a swipe delete is tapped and read by onSuccess on the delete reply; a later delete
     * overwrites it, so the row removed is whichever sits at the stored index when the reply
     * arrives.
     */
    private int adapterPosition;

    @Override
    protected int initLayout() {
        return R.layout.fragment_masanobu;
    }

    @Override
    protected void initView(View view) {

        // The list is looked up directly rather than through a @Bind field, so the binder never
        // touches it.
        contactsListLv = (SwipeMenuRecyclerView) view.findViewById(R.id.contacts_list_lv);
        contactsListLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        onClickListener();

        mContractAdapter = new ContractRecyclerAdapter(getActivity(), null);
        contactsListLv.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
                // position is the adapter position of the tapped row; that contact's uid is handed
                // on under the key uId.
                intent.putExtra("uId", mContractAdapter.getItem(position).getUid());
                startActivity(intent);
            }
        });
        // 添加菜单项。
        contactsListLv.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
                deleteItem.setText("删除");
                deleteItem.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                // One red delete item that fills the row's height is added on the right side for
                // every view type.
                deleteItem.setWidth(200);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        contactsListLv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();

                menuBridge.getDirection();
                // The position is stored before the request so the success branch knows which row
                // to remove.
                adapterPosition = menuBridge.getAdapterPosition();
                menuBridge.getPosition();
                deleteContactRequest(mContractAdapter.getItem(adapterPosition).getCuTableId());
            }
        });
        contactsListLv.setAdapter(mContractAdapter);
        // Loads the contacts once the adapter is attached; the reply fills it through setNewData.
        contactRequest();
    }

    private void contactRequest() {
        RequestParams params = new RequestParams();
        params.put("returnType", "2");
        SendManage.postContact(params, this);
    }

    private void deleteContactRequest(String cuTableId) {
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("cuTableId", cuTableId);
        SendManage.postDeleteContact(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // Runs on every reply, including the contact load, which shows no bar of its own.
        hideProgressBar();
        switch (actionId) {
            // The 132 reply carries a ListData whose list replaces the adapter's contents, and the
            // 149 reply removes the row stored in adapterPosition; any other actionId changes
            // nothing.
            case 132:
                ListData data = (ListData) result;
                List<NameData> contactList = data.getListR();
                mContractAdapter.setNewData(contactList);
                break;
            case 149:
                mContractAdapter.remove(adapterPosition);
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
    }

    private void onClickListener() {
        contactLy.setOnClickListener(this);
        myGroupLl.setOnClickListener(this);

        seachLl.setOnClickListener(this);

        myrganizationLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_ly:
                // Each tap flips the list between visible and gone and swaps the arrow icon to
                // match: ic_xiala while shown, ic_youla while hidden.
                if (contactsListLv.getVisibility() == View.VISIBLE) {
                    contextIv.setImageResource(R.mipmap.ic_youla);
                    contactsListLv.setVisibility(View.GONE);
                } else {
                    contextIv.setImageResource(R.mipmap.ic_xiala);
                    contactsListLv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.my_group_ll:
                Intent intent = new Intent(getActivity(), MyGroupActivity.class);
                startActivity(intent);
                break;
            case R.id.seach_ll:
                Intent intents = new Intent(getActivity(), SearchActivity.class);
                intents.putExtra("state", 2);
                startActivity(intents);
                break;
            case R.id.my_organization_ll:
                startActivity(new Intent(getActivity(), OrganizationListActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {
        titleTv.setText("政信");
        // Only the header is set here; contacts load from initView and conversations from initMob.
        backIv.setVisibility(View.GONE);
    }

    @Subscriber(tag = "message")
    void message(String string) {
        initMob();
    }

    void initMob() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                conversations.size() * CommUtils.dip2px(mContext, 59));
        mobFramlayout.setLayoutParams(params);
        // getFragmentManager returns the manager this fragment itself belongs to, so the
        // conversation fragment is placed into mob_fragment through that manager rather than a
        // child one.
        fMg = getFragmentManager();
        FragmentTransaction fTransaction = fMg.beginTransaction();
        // A fresh conversation fragment on each call, from onResume and every "message" event.
        fTransaction.replace(R.id.mob_fragment, new ConversationListFragment());
        fTransaction.commit();
        mobFramlayout.invalidate();
    }


    @Subscriber(tag = "contact")
    void reloadContacts(String string) {
        contactRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume keeps the frame height and the conversation list in step with
        // the current conversations.
        initMob();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
