/*
 * Lets the user pick people from the organisation tree to start a group chat. initView sends one
 * organisation request, and onSuccess flattens its reply into mDatas, a list of department and
 * employee Node objects. That list feeds a tree RecyclerView adapter and is published through
 * AppContext. Every resume after the first reads the shared list back and resyncs the adapter's
 * picked people. The commit button turns checked employees into FifthData rows, replaces the
 * stored rows with them, then returns to the caller or opens CreateGroupActivity.
 */
package com.lordator.wxoffice.ui.activity.masanobu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.TreeRecycler.Node;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.entity.FourData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.NameData;
import com.lordator.wxoffice.entity.ThreeData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.SearchTwoActivity;
import com.lordator.wxoffice.ui.adapter.contactTreeRecyclerAdapter;
import com.lordator.wxoffice.ui.dialog.LoginOutDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ContactListActivity extends BaseActivity implements View.OnClickListener, ReqListener {
    private RecyclerView contactsListLv;
    private List<NameData> mSelectedList;
    /**
     * Flat tree content, appended department-first by onSuccess and handed both to the adapter and
     * to AppContext.
     */
    private List<Node> mDatas = new ArrayList<>();
    /**
     * FifthData records built on each commit; the list is cleared first, so it only holds the
     * latest selection.
     */
    private List<FifthData> ContactsDatas = new ArrayList<>();
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_right_tv)
    TextView rightTv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.commit_bt)
    Button commitBt;
    @Bind(R.id.member_number_tv)
    TextView memberNoTv;
    private RecyclerView mTree;
    private contactTreeRecyclerAdapter mAdapter;
    /**
     * Static and set from the "chooseNum" extra on every open, so the value from the last opened
     * instance is seen everywhere.
     */
    public static int radio;
    /**
     * With value 1, the result goes back to the caller via setResult; any other value, default 0,
     * opens CreateGroupActivity directly.
     */
    private int where;
    private String taskDescription;
    /**
     * Passed on unchanged to the next screen as the "position" extra.
     */
    private int position;
    private String titleStr = "发起聊天";
    /**
     * False until the first onResume, which follows initView; later resumes use it to resync from
     * AppContext.
     */
    private boolean isFresh;
    /**
     * Stays 0 here and is only passed to the adapter's constructor.
     */
    private int seachCount = 0; //搜索界面的选人时时的人数追加

    @Override
    protected int initLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        onClickListener();

        rightTv.setText("搜索");
        where = getIntent().getIntExtra("where", 0);
        position = getIntent().getIntExtra("position", 0);
        radio = getIntent().getIntExtra("chooseNum", 0);
        taskDescription = getIntent().getStringExtra("taskDescription");
        String title = getIntent().getStringExtra("title");
        // A blank or missing "title" extra falls back to titleStr.
        if (StringUtils.isNotBlank(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setText(titleStr);
        }

        mTree = (RecyclerView) findViewById(R.id.address_list_lv);
        mTree.setLayoutManager(new LinearLayoutManager(this));
        onClickListener();
        organRequest();     //部门的获取
    }

    @OnClick(R.id.title_right_tv)
    void search() {
        Intent intent = new Intent(this, SearchTwoActivity.class);
        startActivity(intent);
    }

    /**
     * 获取通讯录地址
     */
    private void organRequest() {
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        // Sends isFHR=1; the reply arrives in onSuccess as action 134.
        params.put("isFHR", "1");
        SendManage.postOrgan(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        switch (actionId) {
            case 134://组织机构(通讯录)
                ListData data = (ListData) result;
                // The top-level groups in this list never become nodes themselves; only their
                // departments and employees do.
                List<ThreeData> threeDataList = data.getListz();   //列1下的数组
                data.getListu();    //员工

                // A missing or empty list still reaches the adapter creation below, giving an
                // empty tree.
                if (threeDataList != null && threeDataList.size() > 0) {
                    //i的个数为列2下的数组个数
                    for (int i = 0; i < threeDataList.size(); i++) {
                        ThreeData threeData = threeDataList.get(i);           //拿出每一个列2下面的数组
                        List<ThreeData> fourDataList = threeData.getListz();    //列3下面的数组
                        List<FourData> twoNameList = threeData.getListu();      //二级部门下面的员工
                        if (fourDataList != null && fourDataList.size() > 0) {
                            //k的个数为列3下的数组个数
                            for (int k = 0; k < fourDataList.size(); k++) {
                                ThreeData fiveData = fourDataList.get(k);      //拿出每一个列3下面的数组
                                // Each department node is added before its own subgroups and
                                // employees.
                                mDatas.add(new Node(fiveData.getoId(), fiveData.getpId(), fiveData.getName(), fiveData.getFilePath(), null, 0));
                                //列4下面的数组
                                List<ThreeData> fiveDataList = fiveData.getListz();
                                //列3下面的员工
                                List<FourData> threeNameList = fiveData.getListu();
                                if (fiveDataList != null && fiveDataList.size() > 0) {
                                    for (int l = 0; l < fiveDataList.size(); l++) {
                                        //拿出列4数组的每一个
                                        ThreeData sixData = fiveDataList.get(l);
                                        //列4下面的员工
                                        List<FourData> fourNameList = sixData.getListu();
                                        // The subgroup node differs only in its last argument: 0
                                        // when it has employees, which follow it immediately, and
                                        // 1 when it has none.
                                        if (fourNameList != null && fourNameList.size() > 0) {

                                            mDatas.add(new Node(sixData.getoId(), sixData.getpId(), sixData.getName(),
                                                    sixData.getFilePath(), null, 0));
                                            for (int z = 0; z < fourNameList.size(); z++) {
                                                FourData eightData = fourNameList.get(z);
                                                // Employee nodes take the depth where their list was
                                                // found as first argument: 4 here, 3 for a
                                                // department's own staff and 2 for a top group's
                                                // staff; getData wraps the phone number.
                                                mDatas.add(new Node(4, eightData.getoId(), eightData.getName(),
                                                        getData(eightData.getPhone()), eightData.getuId(), eightData.getColour()));
                                            }
                                        } else {
                                            mDatas.add(new Node(sixData.getoId(), sixData.getpId(), sixData.getName(),
                                                    sixData.getFilePath(), null, 1));
                                        }
                                    }
                                }
                                if (threeNameList != null && threeNameList.size() > 0) {
                                    for (int s = 0; s < threeNameList.size(); s++) {
                                        FourData sevenData = threeNameList.get(s);
                                        mDatas.add(new Node(3, sevenData.getoId(), sevenData.getName(),
                                                getData(sevenData.getPhone()), sevenData.getuId(), sevenData.getColour()));
                                    }
                                }
                            }
                        }
                        // A group's direct employees come after all of its departments and their
                        // staff.
                        if (twoNameList != null && twoNameList.size() > 0) {
                            for (int u = 0; u < twoNameList.size(); u++) {
                                FourData sixData = twoNameList.get(u);
                                mDatas.add(new Node(2, sixData.getoId(), sixData.getName(), getData(sixData.getPhone()), sixData.getuId(), sixData.getColour()));
                            }
                        }
                    }
                }

                // Built only after the whole list is filled; when the "chooseNum" extra is above
                // 0, the adapter's click mode is turned on.
                mAdapter = new contactTreeRecyclerAdapter(mTree, this, mDatas, 0, memberNoTv,seachCount);
                if (getIntent().getIntExtra("chooseNum", 0) > 0) {
                    mAdapter.setClick(true);
                }
                mTree.setAdapter(mAdapter);
                // Publishes mDatas through AppContext, where onResume reads it back and every exit
                // path sets it to null.
                AppContext.getInstance().setmDatas(mDatas);
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
    }


    private void onClickListener() {
        mBackIv.setOnClickListener(this);
        commitBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Clears the shared list before leaving so a later screen does not read this
                // screen's tree; onBackPressed does the same.
                AppContext.getInstance().setmDatas(null);
                finish();
                break;
            case R.id.commit_bt:    //保存
                // Stored FifthData rows are deleted before the selection is checked, so an empty
                // selection or a cancelled dialog also leaves the table empty.
                DataSupport.deleteAll(FifthData.class);
                if (ContactsDatas != null && ContactsDatas.size() > 0) {
                    ContactsDatas.clear();
                }
                List<Node> nList = new ArrayList<>();
                int i;
                // Copies the adapter's picked people so matches can be removed from the copy
                // without touching the adapter; mAdapter is null until the organisation reply
                // arrives, which gives an empty copy.
                for ( i = 0; mAdapter != null && i<mAdapter.people.size(); i++) {
                    nList.add(mAdapter.people.get(i));
                }
                // A checked node with a non-null bean becomes a record only if its userId is also
                // in the picked copy.
                for (Node mNode : mDatas) {
                    if (mNode.isChecked()) {
                        if (mNode.getBean() != null) {
                            FifthData mContactInfoData = new FifthData();
                            mContactInfoData.setUserName(mNode.getName());
                            mContactInfoData.setUserId(mNode.getUserId());
                            mContactInfoData.setColor(mNode.getColor());
                            if (StringUtils.isNotBlank(mNode.getColor())) {
                                // A six-character colour gets a '#' prefix, so "ffbba0" becomes
                                // "#ffbba0". A value of any other length is kept as is, and a
                                // blank one defaults to "#ffbba0".
                                if (mNode.getColor().length() == 6) {
                                    mContactInfoData.setPortraitUrl("#" + mNode.getColor());
                                } else {
                                    mContactInfoData.setPortraitUrl(mNode.getColor());
                                }
                            } else {
                                mContactInfoData.setPortraitUrl("#ffbba0");
                            }
                            // Scans from the end and removes the first match, so a person checked
                            // under two departments is saved once. For example, with picked [A, B]
                            // and A checked twice, the first A matches and is removed, and the
                            // second A finds nothing.
                            for ( i = nList.size()-1; i >= 0; i--) {
                                if (nList.get(i).getUserId().equals(mContactInfoData.getUserId())) {
                                    ContactsDatas.add(mContactInfoData);
                                    nList.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
                if (ContactsDatas != null && ContactsDatas.size() > 0) {
                    // Above 200 picks the user must confirm. The positive button is labelled
                    // cancel and the negative one confirm, so save runs from onNegativeButton.
                    if (ContactsDatas.size() > 200) {
                        final LoginOutDialog alertDialog = new LoginOutDialog(this);
                        alertDialog.setMessageText("您选择的人员数量超过了群组聊天的最大数量(200),是否确定继续创建?");
                        alertDialog.setPositiveText("取消");
                        alertDialog.setNegativeText("确定");
                        alertDialog.setOnDialogListener(new LoginOutDialog.OnDialogListener() {

                            @Override
                            public void onPositiveButton() {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onNegativeButton() {
                                save();
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else {
                        save();
                    }
                } else {
                    ViewUtils.showShortToast("请选择相关人员");
                }

                break;
        }
    }

    /**
     * Wraps a phone number for employee nodes; the name field is the same constant for every
     * employee, so only the number differs.
     */
    private NameData getData(String phone) {
        NameData mcontactInfoData = new NameData();
        mcontactInfoData.setNo(phone);
        mcontactInfoData.setName("张三");
        return mcontactInfoData;
    }

    /**
     * Saves ContactsDatas to the database, then hands off to the next screen with "position", plus
     * "taskDescription" when it is not blank.
     */
    void save() {
        showProgressBar("", true, true);

        DataSupport.saveAll(ContactsDatas);
        hideProgressBar();
        Intent intent = new Intent(this, CreateGroupActivity.class);
        intent.putExtra("position", position);
        if (StringUtils.isNotBlank(taskDescription)) {
            intent.putExtra("taskDescription", taskDescription);
        }
        // With where == 1, the intent becomes the result for the caller instead of being started;
        // a single pick is also attached as "data".
        if (where == 1) {
            if (ContactsDatas.size() == 1) {
                intent.putExtra("data", ContactsDatas.get(0));
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startActivity(intent);
            finish();
        }
        // Runs after finish(), which does not stop this method, so the shared list is cleared on
        // both paths.
        AppContext.getInstance().setmDatas(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first call right after initView only sets the flag; later resumes, such as returning
        // from the search screen, pull the shared list back.
        if (isFresh) {
            if (AppContext.getInstance().getmDatas() != null && AppContext.getInstance().getmDatas().size() > 0) {
                mDatas = AppContext.getInstance().getmDatas();
                mAdapter.notifyDataSetChanged();
                // Rebuilds the adapter's picked set from check state: checked nodes with a bean
                // are added and unchecked ones removed. The label then shows the new total, e.g.
                // "已选择：3人".
                for (Node mNode : mDatas) {
                    if (mNode.getBean() != null) {
                        if (mNode.isChecked()) {
                            mAdapter.addPeople(mNode);
                        } else {
                            mAdapter.removePeople(mNode);
                        }
                    }
                }
                memberNoTv.setText("已选择：" + mAdapter.people.size() + "人");
            }
        } else {
            isFresh = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the back icon, so the system back key also drops the shared list.
        AppContext.getInstance().setmDatas(null);
        super.onBackPressed();
    }
}
