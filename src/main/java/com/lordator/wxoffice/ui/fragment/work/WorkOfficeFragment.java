/*
 * Runs the work home screen: it shows unread badges and short previews of notices, tasks, pending
 * approvals and duty entries, and sends each tap on an entry to the matching activity or web page.
 * initData sends two requests whose replies reach onSuccess as actions 146 and 130; each reply
 * fills its part of the screen and updates readNum, the combined unread count copied into
 * AppContext.countNum and passed to AppShortCutUtil. Taps arrive two ways: the entries registered
 * in initClick go through the switch in onClick, while the preview rows, the waiting and keep
 * entries and the title-right icon call their own annotated methods. Several click handlers index
 * lists kept from the last replies and rely on those replies having shown a row only when its
 * entry exists. Attendance opens only once coarse location permission is granted, either at once
 * or in onRequestPermissionsResult.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.AppShortCutUtil;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.HomeListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.TaskData;
import com.lordator.wxoffice.entity.TaskInforData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseFragment;
import com.lordator.wxoffice.ui.activity.SplashActivity;
import com.lordator.wxoffice.ui.activity.WebViewActivity;
import com.lordator.wxoffice.ui.activity.home.AlbunListActivity;
import com.lordator.wxoffice.ui.activity.home.CheckManageActivity;
import com.lordator.wxoffice.ui.activity.home.CreateDayReportActivity;
import com.lordator.wxoffice.ui.activity.home.KeepActivity;
import com.lordator.wxoffice.ui.activity.home.MeetingActivity;
import com.lordator.wxoffice.ui.activity.home.NoticeActivity;
import com.lordator.wxoffice.ui.activity.home.NoticeInforActivity;
import com.lordator.wxoffice.ui.activity.home.OfficeDataActivity;
import com.lordator.wxoffice.ui.activity.home.PeopleActivity;
import com.lordator.wxoffice.ui.activity.home.TrainManageActivity;
import com.lordator.wxoffice.ui.activity.home.WeekLyListActivity;
import com.lordator.wxoffice.ui.activity.task.AddTaskActivity;
import com.lordator.wxoffice.ui.activity.task.TaskInforActivity;
import com.lordator.wxoffice.ui.activity.task.TaskListActivity;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Implements View.OnClickListener for the entries wired in initClick, and InvokeListener so that
 * the TakePhoto PermissionManager can ask invoke for permission state.
 */
public class WorkOfficeFragment extends BaseFragment implements View.OnClickListener ,InvokeListener{

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.work_layout)
    LinearLayout workLayout;
    @Bind(R.id.approval_num)
    TextView approvalTv;
    @Bind(R.id.meeting_layout)
    LinearLayout meetingLayout;
    @Bind(R.id.new_weekwork_layout)
    LinearLayout newWorkLayout;
    @Bind(R.id.new_affair_layout)
    LinearLayout newAffairLayout;
    @Bind(R.id.week_worklist_layout)
    LinearLayout workListLayout;
    @Bind(R.id.album_layout)
    LinearLayout albumLayout;
    @Bind(R.id.check_layout)
    LinearLayout checkLayout;
    @Bind(R.id.train_layout)
    LinearLayout trainLayout;
    @Bind(R.id.office_data_layout)
    LinearLayout officeDataLayout;
    @Bind(R.id.people_layout)
    LinearLayout pepleLayout;
    @Bind(R.id.notice_layout)
    LinearLayout noticeLayout;
    @Bind(R.id.task_num_tv)
    TextView taskNumTv;
    @Bind(R.id.task_one_infor)
    TextView taskOneInforTv;
    @Bind(R.id.task_one_time)
    TextView taskOneTimeTv;
    @Bind(R.id.task_two_infor)
    TextView taskTwoInforTv;
    @Bind(R.id.task_two_time)
    TextView taskTwoTimeTv;
    @Bind(R.id.task_list_layout)
    LinearLayout taskListLayout;
    @Bind(R.id.task_one_layout)
    LinearLayout taskOneLayout;
    @Bind(R.id.task_two_layout)
    LinearLayout taskTwoLayout;
    @Bind(R.id.notice_num_tv)
    TextView noticeNumTv;
    @Bind(R.id.notice_one_infor)
    LinearLayout noticeOneLayout;
    @Bind(R.id.notice_one_tv)
    TextView noticeOneTv;
    @Bind(R.id.notice_two_infor)
    LinearLayout noticeTwoLayout;
    @Bind(R.id.notice_two_tv)
    TextView noticeTwoTv;
    @Bind(R.id.waiting_one_layout)
    LinearLayout waitingOneLayout;
    @Bind(R.id.wait_one_tv)
    TextView waitOneTv;
    @Bind(R.id.waiting_two_layout)
    LinearLayout waitingTwoLayout;
    @Bind(R.id.wait_two_tv)
    TextView waitTwoTv;
    @Bind(R.id.event_no_read)
    TextView eventRendTv;
    @Bind(R.id.title_right_iv)
    ImageView titleRightIv;
    @Bind(R.id.keep_one_tv)
    TextView keepOneTv;
    @Bind(R.id.keep_two_tv)
    TextView keepTwoTv;
    @Bind(R.id.keep_one_layout)
    LinearLayout keepOneLayout;
    @Bind(R.id.keep_two_layout)
    LinearLayout keepTwoLayout;
    @Bind(R.id.meet_no_read)
    TextView meetnoReadTv;
    @Bind(R.id.report_no_read)
    TextView reportnoReadTv;
    @Bind(R.id.shiwu_no_read)
    TextView shiNoRead;

    /**
     * Tasks of the first group from the last action 130 reply. The task_one_layout and
     * task_two_layout cases in onClick read indices 0 and 1; the field is null until such a reply
     * arrives.
     */
    private List<TaskData> listRW;
    /**
     * Last action 146 reply; noticeOne, noticeTwo, keepOneLayout and keepTwoLayout read their
     * entries from it.
     */
    private HomeListData homeListData;

    /**
     * Request code given to requestPermissions in getPermissions and matched in
     * onRequestPermissionsResult to pick out the location request.
     */
    private  final int GET_PERMISSION_REQUEST = 200;
    /**
     * Pending approvals from the last action 130 reply; waittingOne and waittingTwo read indices 0
     * and 1.
     */
    private List<TaskInforData> listApproval;
    /**
     * Set by invoke only when PermissionManager answers WAIT; any other answer leaves the earlier
     * value in place.
     */
    private InvokeParam invokeParam;
    private int requestCode = 1;
    private boolean isFresh;
    /**
     * Pending-approval count from the last action 130 reply; its share of the badge total.
     */
    private int rovalNum;
    /**
     * Badge total: rovalNum plus the notice, meeting, report and task counts of the last action
     * 146 reply, or just rovalNum before any such reply. AppContext.countNum is set to it after
     * each change.
     */
    private int readNum;
    /**
     * Login data loaded in initView; its token and uid go into the web URLs built by onClick,
     * waitting, waittingOne and waittingTwo.
     */
    private AccountData data;

    @Override
    protected int initLayout() {
        return R.layout.fragment_work_office;
    }

    @Override
    protected void initView(View view) {
        // initClick dereferences the bound view fields, so they must be set before it runs.
        super.initView(view);
        initClick();
        titleTv.setText(R.string.app_name);
        backIv.setVisibility(View.GONE);
        titleRightIv.setVisibility(View.VISIBLE);
        titleRightIv.setImageResource(R.mipmap.ic_scan_ercode);
        data = PersistentUtil.getLoginData(getContext());

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Only views registered in initClick reach this switch; an id with no case here does
        // nothing on click.
        switch (v.getId()) {
            case R.id.work_layout:
                intent.setClass(getActivity(), WebViewActivity.class);
                // The affair page opens in a web view with the login token as a query parameter.
                intent.putExtra("url", AppConfig.SERVER_HOST +"api/affairapi/affairMain.do"+"?token="+data.getToken());
                startActivity(intent);
                break;
            case R.id.meeting_layout://会议管理
                intent.setClass(getActivity(), MeetingActivity.class);
                startActivity(intent);
                break;
            case R.id.new_weekwork_layout://工作日报
                intent = new Intent(getActivity(), CreateDayReportActivity.class);
                // Extra "report" set to 1 (day report). This branch builds a fresh Intent instead
                // of calling setClass; the effect is the same.
                intent.putExtra("report", 1);
                startActivity(intent);
                break;
            case R.id.new_affair_layout://发布事务
                intent.setClass(getActivity(),AddTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.week_worklist_layout://工作记录
                intent.setClass(getActivity(), WeekLyListActivity.class);
                startActivity(intent);
                break;
            case R.id.album_layout://相册管理
                intent.setClass(getActivity(), AlbunListActivity.class);
                startActivity(intent);
                break;
            case R.id.check_layout://考勤管理
                // Attendance is not started here: getPermissions opens CheckManageActivity only
                // when coarse location is granted, and otherwise asks for it and waits for the
                // result.
                getPermissions();
                break;
            case R.id.train_layout://培训管理
                intent.setClass(getActivity(), TrainManageActivity.class);
                startActivity(intent);
                break;
            case R.id.office_data_layout://办公资料
                intent.setClass(getActivity(), OfficeDataActivity.class);
                startActivity(intent);
                break;
            case R.id.people_layout://人员管理
                intent.setClass(getActivity(), PeopleActivity.class);
                startActivity(intent);
                break;
            case R.id.notice_layout://通知公告
                intent.setClass(getActivity(), NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.task_list_layout://任务列表
                intent.setClass(getActivity(), TaskListActivity.class);
                intent.putExtra("state",1);
                startActivity(intent);
                break;
            case R.id.task_one_layout:
                intent.setClass(getActivity(), TaskInforActivity.class);
                // Needs listRW to have an entry at index 0; the action 130 handler makes this row
                // visible only in that case.
                intent.putExtra("tid",listRW.get(0).getTid());
                startActivity(intent);
                break;
            case R.id.task_two_layout:
                intent.setClass(getActivity(), TaskInforActivity.class);
                // Same for index 1: the 130 handler shows task_two_layout only when listRW holds
                // at least two tasks.
                intent.putExtra("tid",listRW.get(1).getTid());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        switch (actionId) {
            // Home data: the notice total, unread counts per area, the latest notices and the duty
            // entries.
            case 146:
                homeListData = (HomeListData) result;
                // getTotal is a string, parsed here by setNum and parsed again for readNum below,
                // so a non-numeric value throws NumberFormatException.
                setNum(noticeNumTv,homeListData.getTotal());
                setNum(meetnoReadTv,String.valueOf(homeListData.getMeetingUInteger()));//会议未读数
                setNum(reportnoReadTv,String.valueOf(homeListData.getReportUInteger()));//日报未读数
                // The task unread count has no view on this screen; it goes out on EventBus under
                // tag taskNum, yet it still counts toward readNum below.
                EventBus.getDefault().post(homeListData.getTaskUInteger(),"taskNum");//任务未读数
                // Example: 2 approvals + "3" notices + 1 meeting + 0 reports + 4 tasks = 10.
                readNum = rovalNum + Integer.valueOf(homeListData.getTotal()) +
                        homeListData.getMeetingUInteger()+homeListData.getReportUInteger()+
                        homeListData.getTaskUInteger();
                // countNum and the shortcut badge are refreshed right after readNum is rebuilt;
                // the 130 branch does the same after its adjustment, so both track readNum.
                AppContext.countNum = readNum;
                AppShortCutUtil.addNumShortCut(getActivity(), SplashActivity.class, true, String.valueOf(AppContext.countNum), false);
                // The event badge appears only when eventflag is 1 and then shows eventcount; any
                // other flag hides it.
                if(homeListData.getEventflag() ==1){
                    eventRendTv.setVisibility(View.VISIBLE);
                    eventRendTv.setText(String.valueOf(homeListData.getEventcount()));
                }else{
                    eventRendTv.setVisibility(View.GONE);
                }
                // The two notice rows follow the list length: an empty list hides both, one entry
                // shows only the first, and two or more show both. noticeOne and noticeTwo index
                // the list and rely on this.
                if(homeListData.getNewlist().size() > 0){
                    noticeOneTv.setText(homeListData.getNewlist().get(0).getNewsTitle());
                    noticeOneLayout.setVisibility(View.VISIBLE);
                }else{
                    noticeOneLayout.setVisibility(View.GONE);
                }
                if(homeListData.getNewlist().size() > 1){
                    noticeTwoTv.setText(homeListData.getNewlist().get(1).getNewsTitle());
                    noticeTwoLayout.setVisibility(View.VISIBLE);
                }else{
                    noticeTwoLayout.setVisibility(View.GONE);
                }
                // Duty lists may be null and are checked for it. Only the first entry of each is
                // shown: the day list in the keep-one row, the night list in the keep-two row.
                if(homeListData.getDutyDayInfoList() != null && homeListData.getDutyDayInfoList().size() > 0){
                    keepOneTv.setText(homeListData.getDutyDayInfoList().get(0).getPreserve01());
                    keepOneLayout.setVisibility(View.VISIBLE);
                }else{
                    keepOneLayout.setVisibility(View.GONE);
                }
                if(homeListData.getDutyNightInfoList() != null && homeListData.getDutyNightInfoList().size() > 0){
                    keepTwoTv.setText(homeListData.getDutyNightInfoList().get(0).getPreserve01());
                    keepTwoLayout.setVisibility(View.VISIBLE);
                }else{
                    keepTwoLayout.setVisibility(View.GONE);
                }
                break;
            case 130://任务列表
                ListData listData = (ListData) result;
                // Reads the first listS entry of the first listFB group: its listRW fills the task
                // rows and its listN the task count.
                if(listData.getListFB() != null && listData.getListFB().size() > 0){
                    listRW = listData.getListFB().get(0).getListS().get(0).getListRW();
                    setNum(taskNumTv,String.valueOf(listData.getListFB().get(0).getListS().get(0).getListN()));
                    // Same pattern as the notice rows: no tasks hides both rows, and one task
                    // shows only the first.
                    if(listRW.size() > 0){
                        taskOneLayout.setVisibility(View.VISIBLE);
                        taskOneInforTv.setText(listRW.get(0).getTname());
                        taskOneTimeTv.setText(listRW.get(0).getTdTime() + "截止");
                        if(listRW.size()>1){
                            taskTwoLayout.setVisibility(View.VISIBLE);
                            taskTwoInforTv.setText(listRW.get(1).getTname());
                            taskTwoTimeTv.setText(listRW.get(1).getTdTime() + "截止");
                        }else{
                            taskTwoLayout.setVisibility(View.GONE);
                        }
                    }else{
                        taskOneLayout.setVisibility(View.GONE);
                        taskTwoLayout.setVisibility(View.GONE);
                    }
                }
                // Checked separately from the task block above, so a reply can update tasks,
                // approvals or both.
                if(listData.getListRW() != null){
                    setNum(approvalTv,listData.getListRW().getNum());//待审批数量
                    // The count is shown twice, on the approval header and on the affair entry
                    // badge, and it replaces its old share of the badge total, whichever reply came
                    // first.
                    readNum += Integer.valueOf(listData.getListRW().getNum()) - rovalNum;
                    // Example: with rovalNum at 2, a new count of 5 raises readNum by 3 and
                    // rovalNum becomes 5; the same count arriving again adds 0, so reloads do not
                    // pile up.
                    rovalNum = Integer.valueOf(listData.getListRW().getNum());
                    AppContext.countNum = readNum;
                    AppShortCutUtil.addNumShortCut(getActivity(), SplashActivity.class, true, String.valueOf(AppContext.countNum), false);
                    setNum(shiNoRead,String.valueOf(rovalNum));//待审批数量
                    listApproval = listData.getListRW().getTaskList();
                    // Approval rows follow the same rule as the task rows; waittingOne and
                    // waittingTwo depend on it.
                    if(listApproval.size() > 0){
                        waitingOneLayout.setVisibility(View.VISIBLE);
                        waitOneTv.setText(listApproval.get(0).getTitle());
                        if(listApproval.size()>1){
                            waitingTwoLayout.setVisibility(View.VISIBLE);
                            waitTwoTv.setText(listApproval.get(1).getTitle());
                        }else{
                            waitingTwoLayout.setVisibility(View.GONE);
                        }
                    }else{
                        waitingOneLayout.setVisibility(View.GONE);
                        waitingTwoLayout.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }

    //设置各入口的点击监听
    private void initClick() {
        // Each view here is routed to onClick; a view added here without a matching case there
        // does nothing when tapped.
        noticeLayout.setOnClickListener(this);
        newWorkLayout.setOnClickListener(this);
        workListLayout.setOnClickListener(this);
        meetingLayout.setOnClickListener(this);
        newAffairLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        trainLayout.setOnClickListener(this);
        officeDataLayout.setOnClickListener(this);
        pepleLayout.setOnClickListener(this);
        workLayout.setOnClickListener(this);
        taskListLayout.setOnClickListener(this);
        taskOneLayout.setOnClickListener(this);
        taskTwoLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        //调首页数据接口
        SendManage.postHomeInfor(new RequestParams(),this);
        // The task request carries four string filters, while the home request above sends an
        // empty parameter set.
        RequestParams p = new RequestParams();
        p.put("selectType","1");
        p.put("returnType","2");
        p.put("tstate","1");
        p.put("activitiIS","1");
        // Both replies come back through onSuccess. The badge arithmetic gives the same total
        // whichever arrives first: with approvals a and home counts s, 146 then 130 gives s + a -
        // 0, and 130 then 146 gives a + s.
        SendManage.postGetTask(p,this);
    }

    @OnClick(R.id.waitting_layout)
    void waitting(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // The full approval list opens in a web view keyed by the user's uid.
        intent.putExtra("url", AppConfig.SERVER_HOST +"activiti/affair/myApproval.html?uid="+data.getuId());
        startActivity(intent);
    }

    @OnClick(R.id.waiting_one_layout)
    void waittingOne(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // Opens the detail of the first pending approval by its process instance id. This needs
        // listApproval to have an entry, which the 130 handler ensures before showing this row.
        intent.putExtra("url", AppConfig.SERVER_HOST +"api/affairapi/affairDetails.do"+"?processInstanceId="+listApproval.get(0).getProceId()+"&uid="+data.getuId());
        startActivity(intent);
    }

    @OnClick(R.id.waiting_two_layout)
    void waittingTwo(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", AppConfig.SERVER_HOST +"api/affairapi/affairDetails.do"+"?processInstanceId="+listApproval.get(1).getProceId()+"&uid="+data.getuId());
        startActivity(intent);
    }


    @OnClick(R.id.notice_one_infor)
    void noticeOne(){
        // Records the read of the first notice through addNews, then opens its detail page in
        // NoticeInforActivity.
        addNews(homeListData.getNewlist().get(0).getNewsId(),homeListData.getNewlist().get(0).getCategoryType());
        Intent intent = new Intent(getActivity(), NoticeInforActivity.class);
        String url =  AppConfig.SERVER_HOST +"news/getNewsDetail.do"+"?type=0&Id="+homeListData.getNewlist().get(0
        ).getNewsId();
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick(R.id.notice_two_infor)
    void noticeTwo(){
        addNews(homeListData.getNewlist().get(1).getNewsId(),homeListData.getNewlist().get(1).getCategoryType());
        Intent intent = new Intent(getActivity(), NoticeInforActivity.class);
        String url =  AppConfig.SERVER_HOST +"news/getNewsDetail.do"+"?type=0&Id="+homeListData.getNewlist().get(1).
                getNewsId();
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void addNews(String newsId, String categoryType) {
        RequestParams params = new RequestParams();
        params.put("newsId",newsId);
        params.put("categoryType",categoryType);
        // The reply comes back through onSuccess, whose switch acts only on actions 146 and 130.
        SendManage.postAddNews(params,this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Part of the TakePhoto permission flow: asks PermissionManager about the method named in
        // invokeParam and returns its answer unchanged.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam=invokeParam;
        }
        return type;
    }

    /**
     *@Title: 获取位置权限
     */
    private void getPermissions() {
        // From Android 6.0 location is a runtime permission, so it is checked before attendance
        // opens; below that version it was granted at install and the screen opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//已有权限
                Intent intent = new Intent();
                intent.setClass(getActivity(), CheckManageActivity.class);
                startActivity(intent);
            } else {
                //申请权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},  GET_PERMISSION_REQUEST);
            }
        }else {//系统不高于6.0直接执行
            Intent intent = new Intent();
            intent.setClass(getActivity(), CheckManageActivity.class);
            startActivity(intent);

        }
    }

    /**
     *@Title: 申请位置权限回调
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is passed to PermissionManager first so TakePhoto can handle its own
        // requests; the location branch below runs only for code 200.
        PermissionManager.onRequestPermissionsResult(requestCode,permissions,grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            int size = 0;
            // An empty grantResults, as when the request is interrupted, does nothing: neither the
            // attendance screen nor the toast appears.
            if (grantResults.length >= 1) {
                int weizhiPermissionResult = grantResults[0];
                //位置权限
                boolean weizhiPermission = weizhiPermissionResult == PackageManager.PERMISSION_GRANTED;//位置权限是否打开
                if (!weizhiPermission) {
                    // size counts denied permissions; with one permission requested it is 0 or 1,
                    // and 0 opens attendance.
                    size++;
                }
                if (size == 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CheckManageActivity.class);
                    startActivity(intent);

                } else {
                    Toast.makeText(getActivity(), "请到设置-权限管理中开启位置权限", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    void setNum(TextView mTextView,String string){
        // Parses the string as an int: a value above 0 shows the badge with that text, while 0 or
        // less hides it. Example: "7" shows 7 and "0" hides the badge; a non-numeric or null
        // string throws NumberFormatException.
        int num = Integer.valueOf(string);
        if(num > 0){
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(string);
        }else{
            mTextView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.keep_layout)
    void keepLayout() {
        // Opens the duty screen without an atype extra, unlike the two rows below.
        startActivity(new Intent(getActivity(), KeepActivity.class));
    }


    @OnClick(R.id.keep_one_layout)
    void keepOneLayout() {
        Intent intent = new Intent(getActivity(), KeepActivity.class);
        // Passes the atype of the first day-duty entry; the 146 handler shows this row only when
        // that list has one.
        intent.putExtra("atype",homeListData.getDutyDayInfoList().get(0).getAtype());
        startActivity(intent);
    }

    @OnClick(R.id.keep_two_layout)
    void keepTwoLayout() {
        Intent intent = new Intent(getActivity(), KeepActivity.class);
        intent.putExtra("atype",homeListData.getDutyNightInfoList().get(0).getAtype());
        startActivity(intent);
    }
    /**
     * 首次显示不刷新，之后每次恢复时重新加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isFresh){
            // Each later resume sends both requests again; the badge arithmetic in onSuccess keeps
            // the total from growing on repeat replies.
            initData();
        }else{
            isFresh = true;
        }

    }

    @OnClick(R.id.title_right_iv)
    void titleRight(){
        //发送扫码事件
        EventBus.getDefault().post("","code");

    }
}
