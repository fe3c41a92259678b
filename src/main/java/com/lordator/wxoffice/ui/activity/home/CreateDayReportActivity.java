/*
 * Screen for composing a daily, weekly, monthly or yearly report, chosen by the "report" intent
 * extra. The user adds work-plan rows, assigns each row a responsible person and adds recipients
 * through ContactListActivity. Each picker result returns in onActivityResult, where the chosen
 * contacts are read from LitePal's FifthData table. Photos arrive from TakePhoto or the camera,
 * and files arrive from a file chooser. commit validates the form and then chains the uploads:
 * photo upload delivers the "upload" event, file upload delivers "uploadfile", and either one
 * finally calls createReportRequest. onSuccess returns the report date to the caller and closes
 * the screen.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.timepicker.TimePickerView;
import com.lordator.wxoffice.common.utils.ActivityCommon;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.TakePhotoUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.FullyGridLayoutManager;
import com.lordator.wxoffice.common.widget.FullyLinearLayoutManager;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.entity.WorkPlanData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.adapter.AppendixAdapter;
import com.lordator.wxoffice.ui.adapter.FifthAdapter;
import com.lordator.wxoffice.ui.adapter.PhotoAdapter;
import com.lordator.wxoffice.ui.adapter.WorkPlanAdapter;
import com.lordator.wxoffice.ui.dialog.PhotoDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

/**
 * 创建日报
 */

public class CreateDayReportActivity extends BaseActivity implements TakePhoto.TakeResultListener,InvokeListener {
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.date_tv)
    TextView mDateTv;
    @Bind(R.id.complete_tv)
    TextView mCompleteTv;
    @Bind(R.id.sumup_tv)
    TextView mSumupTv;
    @Bind(R.id.tomorrow_tv)
    TextView mTomorrowTv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.work_plan_rv)
    ListView mWorkPlanRv;
    @Bind(R.id.photo_rv)
    RecyclerView mPhotoRv;
    @Bind(R.id.appendix_rv)
    RecyclerView mAppendixRv;
    @Bind(R.id.sendee_rv)
    RecyclerView mSendeeRv;
    @Bind(R.id.sendee_ll)
    LinearLayout mSendeeLl;
    @Bind(R.id.complete_edt)
    EditText mCompleteEdt;
    @Bind(R.id.sumup_edt)
    EditText mSumupEdt;
    @Bind(R.id.tomorrow_edt)
    EditText mTomorrwoEdt;
    @Bind(R.id.remark_edt)
    EditText mRemarkEdt;

    /**
     * Work-plan rows; each row's index is shared with mWorkList and taskManIdList.
     */
    private WorkPlanAdapter mWorkAdapter;
    private PhotoAdapter mPhotoAdapter;
    private AppendixAdapter mAppendixAdapter;
    /**
     * Recipient grid adapter; its last item is the add tile whose click opens the contact picker.
     */
    private FifthAdapter mAdapter;
    private Calendar calendar;
    private Intent intent;
    /**
     * Number shown in the label of the most recently added work-plan row; it starts at 1 for the
     * initial row.
     */
    private int workNum = 1;
    /**
     * Report kind read from the intent: 1 day, 2 week, 3 month, 4 year. It selects the labels, the
     * date format, the picker type and how rcDate is cut.
     */
    private int report;
    private String taskDescription;
    private String taskMan;
    private String taskManId;
    private String userIds;
    /**
     * Recipients last read from LitePal; it is non-empty only after at least one recipient pick.
     */
    private List<FifthData> addList;
    private List<FifthData> addRequestList;
    /**
     * Responsible people from the latest row pick; commit requires it to be non-empty.
     */
    private List<FifthData> mDataLlist;
    private List<String> taskDescriptionList;
    /**
     * Comma-joined responsible-person ids per work-plan row, indexed like the rows.
     */
    private List<String> taskManIdList;
    /**
     * Comma-joined URL strings delivered by the "upload" and "uploadfile" events, combined into
     * fileUrl.
     */
    private String photos;
    private String appendixs;
    /**
     * Local photos to upload, kept in the same order as mPhotoAdapter.
     */
    private List<PhotoData> mList;
    /**
     * Local files to upload, kept in the same order as mAppendixAdapter.
     */
    private List<AppendixData> appendixDataList;
    private List<WorkPlanData> mWorkList;
    private TakePhoto takePhoto;
    /**
     * Pending TakePhoto call saved while a permission request is in flight, then resumed in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    protected int initLayout() {
        return R.layout.activity_create_day_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Lists are created before the adapter setup below, because the adapters and click
        // listeners refer to them.
        CommUtils.showSoftKeyboard(mCompleteEdt);
        calendar = Calendar.getInstance(Locale.CHINA);
        getActivityTitle();
        mDataLlist = new ArrayList<>();
        mWorkList = new ArrayList<>();
        addList = new ArrayList<>();
        taskDescriptionList = new ArrayList<>();
        taskManIdList = new ArrayList<>();
        mList = new ArrayList<>();
        appendixDataList = new ArrayList<>();
        initWorkAdapter();
        initPhotoAdapter();
        initAppendixAdapter();
        initSendeeAdapter();
        // The form starts with one empty work-plan row, so the row loops in commit always have at
        // least one row to check.
        WorkPlanData workPlanData = new WorkPlanData();
        mWorkList.add(workPlanData);
        mWorkAdapter.setData(mWorkList);
        // Enter key events are reported as handled and other editor actions return false, so Enter
        // in the remark box is consumed here and not passed on to default handling.
        mRemarkEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 创建日报网络请求
     */
    private void createReportRequest() {
        Gson gson = new Gson();
        // Gson serialises each map as a JSON object holding one array. For example, rows described
        // "a" and "b" give {"planDesc":["a","b"]}.
        Map<String, List<String>> planDesc = new HashMap<>();
        planDesc.put("planDesc", getEditText());
        Map<String, List<String>> planuid = new HashMap<>();
        planuid.put("planuid", taskManIdList);
        RequestParams params = new RequestParams();
        params.put("rtype", String.valueOf(report));
        // The yearly time text is "yyyy" plus a suffix character, so its first four characters are
        // the year. The weekly text is cut before its last "~". Daily and monthly text is sent
        // unchanged.
        if (report == 4) {
            params.put("rcDate", mTimeTv.getText().toString().substring(0, 4));
        } else if (report == 2) {
            params.put("rcDate", mTimeTv.getText().toString().substring(0, mTimeTv.getText().toString().lastIndexOf("~")));
        } else {
            params.put("rcDate", mTimeTv.getText().toString());
        }
        params.put("cwContent", mCompleteEdt.getText().toString());
        params.put("wsContent", mSumupEdt.getText().toString());
        params.put("wpContent", mTomorrwoEdt.getText().toString());
        // remark is optional and is sent only when non-blank.
        if (StringUtils.isNotBlank(mRemarkEdt.getText().toString())) {
            params.put("remark", mRemarkEdt.getText().toString());
        }
        params.put("reuid", addMan());
        params.put("planDesc", gson.toJson(planDesc));
        params.put("planuid", gson.toJson(planuid));
        // fileUrl joins whichever of the two URL strings are non-blank with a comma, and is
        // omitted when both are blank.
        if (StringUtils.isNotBlank(photos) && StringUtils.isNotBlank(appendixs)){
            params.put("fileUrl",photos+","+appendixs);
        }else if (StringUtils.isNotBlank(photos) && StringUtils.isBlank(appendixs)){
            params.put("fileUrl",photos);
        }else if (StringUtils.isBlank(photos) && StringUtils.isNotBlank(appendixs)){
            params.put("fileUrl",appendixs);
        }
        SendManage.postCreateReport(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // Hides the progress bar shown in commit, then hands the date back, trimmed the same way
        // as rcDate for weekly reports, so the caller can show that period.
        hideProgressBar();
        ViewUtils.showShortToast(R.string.create_success);
        Intent intent = new Intent();
        if (report == 2) {
            intent.putExtra("date",mTimeTv.getText().toString()
                    .substring(0, mTimeTv.getText().toString().lastIndexOf("~")));
        }else {
            intent.putExtra("date",mTimeTv.getText().toString());
        }
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        hideProgressBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto receives every result first so that its own gallery picks reach takeSuccess;
        // the branches below handle the request codes this screen starts itself.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        Bitmap mImageBitmap;
        if (data != null && resultCode == RESULT_OK) {
            //选择文件
            if (requestCode == CommUtils.REQUESTCODE_FROM_ACTIVITY) {
                // Each returned path becomes an attachment named after its last "/" segment. For
                // example, "/sdcard/a/b.pdf" is named "b.pdf".
                List<String> list = data.getStringArrayListExtra("paths");
                for (int i = 0; i < list.size(); i++) {
                    String name = list.get(i);
                    AppendixData mAppendixData = new AppendixData();
                    mAppendixData.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
                    mAppendixData.setPath(name);
                    mAppendixAdapter.addData(mAppendixData);
                    mAppendixRv.setVisibility(View.VISIBLE);
                    appendixDataList.add(mAppendixData);
                }
                //工作计划
            } else if (requestCode == 0) {
                // The people chosen for the row are re-read from LitePal and joined in table
                // order. For example, users U1 (id 7) and U2 (id 9) give taskMan "U1,U2" and
                // taskManId "7,9".
                mDataLlist = DataSupport.findAll(FifthData.class);
                // This local shadows the taskDescription field; a non-blank value returned by the
                // picker overwrites the row's description.
                String taskDescription = data.getStringExtra("taskDescription");
                int position = data.getIntExtra("position", 0);
                for (int i = 0; i < mDataLlist.size(); i++) {
                    if (i == 0) {
                        taskMan = mDataLlist.get(0).getUserName();
                        taskManId = mDataLlist.get(0).getUserId();
                    } else {
                        taskMan = taskMan + "," + mDataLlist.get(i).getUserName();
                        taskManId = taskManId + "," + mDataLlist.get(i).getUserId();
                    }
                }
                mWorkAdapter.getItem(position).setName(taskMan);
                if (StringUtils.isNotBlank(taskDescription)) {
                    mWorkAdapter.getItem(position).setEdittext(taskDescription);
                }
                mWorkAdapter.notifyDataSetChanged();
                // The entry is stored at the work-plan row's index, so taskManIdList index matches
                // the row; picking twice for the same row replaces the earlier entry.
                while (taskManIdList.size() <= position) {
                    taskManIdList.add("");
                }
                taskManIdList.set(position, taskManId);
                //抄送人
            } else if (requestCode == 1) {
                // After the first recipient pick, the placeholder row is hidden and the grid is
                // shown.
                mSendeeLl.setVisibility(View.GONE);
                mSendeeRv.setVisibility(View.VISIBLE);
                // When recipients were added before, the adapter's last item is removed before
                // CommUtils.addMan appends the new selection. addRequestList is then read back
                // from the adapter, which is the list addMan and commit inspect.
                if (addList != null && addList.size() > 0) {
                    mAdapter.remove(mAdapter.getItemCount() - 1);
                }
                addList = DataSupport.findAll(FifthData.class);
                CommUtils.addMan(addList, mAdapter);
                addRequestList = mAdapter.getData();
                //拍照
            } else if (requestCode == 2) {
                // A capture intent started without an output file returns a small bitmap under
                // "data"; it is compressed to a file whose path becomes the photo entry.
                mImageBitmap = (Bitmap) data.getExtras().get("data");
                File file = CommUtils.compressImage(mImageBitmap);
                PhotoData mPhotoData = new PhotoData();
                mPhotoData.setUrl01(file.toString());
                mPhotoAdapter.addData(mPhotoData);
                mPhotoRv.setVisibility(View.VISIBLE);
                mList.add(mPhotoData);
            }
        }
    }

    private void getActivityTitle() {
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        // The extra defaults to 0 when absent, in which case none of the branches below set the
        // labels or the time text.
        report = getIntent().getIntExtra("report", 0);

        if (report == 1) {
            mTitleTv.setText(getString(R.string.create_day_report));
            mTimeTv.setText(CommUtils.getNowDate("yyyy/MM/dd"));
        } else if (report == 2) {
            mTitleTv.setText(getString(R.string.create_week_report));
            mCompleteTv.setText(R.string.week_complete_work);
            mSumupTv.setText(R.string.week_work_sum);
            mTomorrowTv.setText(R.string.week_work_plan);
            // Weekly text is CommUtils.getWeek applied to today's date; rcDate and onSuccess later
            // keep only the part before the last "~".
            mTimeTv.setText(CommUtils.getWeek(CommUtils.getNowDate("yyyy/MM/dd")));
        } else if (report == 3) {
            mTitleTv.setText(getString(R.string.create_month_report));
            mCompleteTv.setText(R.string.month_complete_work);
            mSumupTv.setText(R.string.month_work_sum);
            mTomorrowTv.setText(R.string.month_work_plan);
            mTimeTv.setText(CommUtils.getNowDate("yyyy/MM"));
        } else if (report == 4) {
            mTitleTv.setText(getString(R.string.create_year_report));
            mCompleteTv.setText(R.string.year_complete_work);
            mSumupTv.setText(R.string.year_work_sum);
            mTomorrowTv.setText(R.string.year_work_plan);
            mDateTv.setText("工作所在年度");
            // Yearly text is the four-digit year followed by one character, which is why rcDate
            // takes substring(0, 4).
            mTimeTv.setText(CommUtils.getNowDate("yyyy") + "年");
        }
    }

    /**
     * 初始化工作计划适配器
     */
    private void initWorkAdapter() {
        mWorkAdapter = new WorkPlanAdapter(this, mWorkList);
        mWorkPlanRv.setAdapter(mWorkAdapter);
    }

    /**
     * 初始化图片适配器
     */
    private void initPhotoAdapter() {
        mPhotoRv.setLayoutManager(new FullyGridLayoutManager(this, 4));
        // Tapping a photo opens the viewer with the whole mList and the tapped index, so mList
        // must stay in the same order as the adapter.
        mPhotoRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CreateDayReportActivity.this, LookImageTwoActivity.class);
                intent.putExtra("where", 0);
                intent.putExtra("position", position);
                intent.putExtra("list", (Serializable) mList);
                startActivity(intent);
            }
        });
        mPhotoRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_iv:
                        // Adapter and mList are removed at the same index to keep them aligned,
                        // and the grid is hidden once it is empty.
                        mPhotoAdapter.remove(position);
                        mList.remove(position);
                        if (mPhotoAdapter.getData().size() == 0) {
                            mPhotoRv.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mPhotoAdapter = new PhotoAdapter(this, null);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    /**
     * 初始化附件适配器
     */
    private void initAppendixAdapter() {
        mAppendixRv.setLayoutManager(new FullyLinearLayoutManager(this));
        mAppendixRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String file = mAppendixAdapter.getItem(position).getPath();
                // The extension after the last "." is lower-cased before CommUtils.openFile, so
                // "/x/Plan.PDF" gives "pdf". The progress bar shown afterwards is hidden again in
                // onResume when the user returns.
                String end = file.substring(file.lastIndexOf(".") + 1, file.length()).toLowerCase();
                CommUtils.openFile(CreateDayReportActivity.this, end, file);
                showProgressBar("正在打开文件...", true, false);
            }
        });
        mAppendixRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_iv:
                        // The adapter row and appendixDataList, which is what gets uploaded, are
                        // removed at the same position.
                        mAppendixAdapter.remove(position);
                        appendixDataList.remove(position);
                        if (mAppendixAdapter.getData().size() == 0) {
                            mAppendixRv.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mAppendixAdapter = new AppendixAdapter(this, null, 0);
        mAppendixRv.setAdapter(mAppendixAdapter);
    }

    /**
     * 初始化添加人适配器
     */
    private void initSendeeAdapter() {
        mSendeeRv.setLayoutManager(new FullyGridLayoutManager(this, 5));
        mSendeeRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last cell opens the contact picker with request code 1; tapping any other
                // cell removes that recipient from the adapter.
                if (position == (mAdapter.getItemCount() - 1)) {
                    intent = new Intent(CreateDayReportActivity.this, ContactListActivity.class);
                    intent.putExtra("chooseNum", 0);
                    intent.putExtra("where", 1);
                    intent.putExtra("title", "添加人员");
                    startActivityForResult(intent, 1);
                } else {
                    mAdapter.remove(position);
                }
            }
        });
        mAdapter = new FifthAdapter(this, null);
        mSendeeRv.setAdapter(mAdapter);
    }

    /**
     * 日期选择器
     */
    @OnClick(R.id.date_rl)
    void date() {
        CommUtils.hideSoftKeyboard(this);
        // Daily and weekly both use a day picker. For weekly reports, the chosen date is converted
        // to a week range by getWeek.
        if (report == 1) {
            CommUtils.setDate(this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy/MM/dd", mTimeTv);
        } else if (report == 2) {
            CommUtils.setDate(this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy/MM/dd", mTimeTv);
        } else if (report == 3) {
            CommUtils.setDate(this, TimePickerView.Type.YEAR_MONTH, "yyyy/MM", mTimeTv);
        } else if (report == 4) {
            CommUtils.setDate(this, TimePickerView.Type.YEAR, "yyyy", mTimeTv);
        }
    }

    /**
     * Runs for dates posted under "reportListRequest"; only weekly reports rewrite the time text,
     * here as CommUtils.getWeek of the received date.
     */
    @Subscriber(tag = "reportListRequest")
    void getWeek(String dateStr){
        if (report == 2){
            mTimeTv.setText(CommUtils.getWeek(dateStr));
        }
    }

    /**
     * 上传附件
     */
    @OnClick(R.id.appendix_iv)
    void appendix() {
        PhotoDialog dialog = new PhotoDialog(this, 0);
        dialog.setOnDialogListener(new PhotoDialog.OnDialogListener() {
            @Override
            public void photo() {
                // Gallery picks up to 100 images through the TakePhoto proxy, and the images come
                // back in takeSuccess.
                TakePhotoUtils.configCompress(getTakePhoto());
                TakePhotoUtils.configTakePhotoOption(getTakePhoto());
                int limit = 100;
                if (limit > 1) {
                    getTakePhoto().onPickMultiple(limit);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            }

            @Override
            public void camera() {
                // The camera opens only after PermissionGen grants all three permissions under
                // code 1015, which then calls doSomething; a refusal calls doFailSomething.
                PermissionGen.with(CreateDayReportActivity.this)
                        .addRequestCode(1015)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request();
            }

            @Override
            public void file() {
                CommUtils.openChooseFile(CreateDayReportActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * 提交
     */
    @OnClick(R.id.commit_btn)
    void commit() {
        // Checks run in order, and the first failure shows one toast and stops: time text,
        // completed work, summary, next-period plan, a responsible person picked, every row named
        // and described, then at least one recipient.
        if (StringUtils.isBlank(mTimeTv.getText().toString())) {
            ViewUtils.showShortToast(R.string.choose_work_date);
        } else if (StringUtils.isBlank(mCompleteEdt.getText().toString())) {
            if (report == 1) {
                ViewUtils.showShortToast(R.string.write_complete_work);
            } else if (report == 2) {
                ViewUtils.showShortToast("请填写本周完成工作");
            } else if (report == 3) {
                ViewUtils.showShortToast("请填写本月完成工作");
            } else if (report == 4) {
                ViewUtils.showShortToast("请填写本年完成工作");
            }
        } else if (StringUtils.isBlank(mSumupEdt.getText().toString())) {
            if (report == 1) {
                ViewUtils.showShortToast(R.string.write_work_plan);
            } else if (report == 2) {
                ViewUtils.showShortToast("请填写本周工作总结");
            } else if (report == 3) {
                ViewUtils.showShortToast("请填写本月工作总结");
            } else if (report == 4) {
                ViewUtils.showShortToast("请填写本年工作总结");
            }
        } else if (StringUtils.isBlank(mTomorrwoEdt.getText().toString())) {
            if (report == 1) {
                ViewUtils.showShortToast(R.string.write_tomorrwo_work_plan);
            } else if (report == 2) {
                ViewUtils.showShortToast("请填写下周工作总结");
            } else if (report == 3) {
                ViewUtils.showShortToast("请填写下月工作总结");
            } else if (report == 4) {
                ViewUtils.showShortToast("请填写明年工作总结");
            }
            //添加工作计划，选择负责人
        } else if (mDataLlist.size() != 0) {
            for (int i = 0; i < mWorkAdapter.getCount(); i++) {
                if (StringUtils.isBlank(mWorkAdapter.getItem(i).getName())) {
                    ViewUtils.showShortToast(R.string.choose_work_man);
                    return;
                }
            }
            for (int i = 0; i < mWorkList.size(); i++) {
                if (StringUtils.isBlank(mWorkList.get(i).getEdittext())) {
                    ViewUtils.showShortToast("请填写任务描述");
                    return;
                }
            }
            // addList is checked first, so addRequestList, which stays null until the first
            // recipient pick, is never read before then. A list holding only the add tile also
            // counts as having no recipients.
            if (addList.size() == 0 || addRequestList.isEmpty()
                    || (addRequestList.size() == 1 && "name".equals(addRequestList.get(0).getUserName()))) {
                ViewUtils.showShortToast(R.string.please_add_man);
                return;
            }
            // Uploads are chained: photos first, whose "upload" event then uploads files or
            // submits; otherwise files alone, whose "uploadfile" event submits; otherwise the
            // report is posted directly.
            if (mList != null && mList.size() > 0) {
                showProgressBar("正在上传附件，时间可能稍长，请耐心等待...", false, false);
                new ActivityCommon().photoTaskString(mList);
            } else if (appendixDataList != null && appendixDataList.size() > 0) {
                showProgressBar("正在上传附件，时间可能稍长，请耐心等待...", false, false);
                new ActivityCommon().fileTaskString(appendixDataList);
            } else {
                showProgressBar("", true, false);
                createReportRequest();
            }
        } else {
            ViewUtils.showShortToast(R.string.choose_work_man);
        }
    }

    /**
     * 添加抄送人
     */
    @OnClick(R.id.sendee_ll)
    void sendee() {
        // Uses the same request code 1 as the grid's add tile, so both paths land in the recipient
        // branch of onActivityResult.
        intent = new Intent(this, ContactListActivity.class);
        intent.putExtra("where", 1);
        intent.putExtra("title", "添加人员");
        startActivityForResult(intent, 1);
    }

    /**
     * 添加人
     */
    private String addMan() {
        // The trailing "add" tile is stored as an entry whose user name is "name"; it is left out
        // so that its id is not sent, and stays in the adapter.
        int count = addRequestList.size();
        if (addRequestList.get(count - 1).getUserName().equals("name")) {
            count--;
        }
        // Ids are comma-joined in adapter order. For example, recipients with ids 3 and 5 followed
        // by the add tile give "3,5".
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                userIds = addRequestList.get(0).getUserId();
            } else {
                userIds = userIds + "," + addRequestList.get(i).getUserId();
            }
        }
        return userIds;
    }

    @OnClick(R.id.back_iv)
    void back() {
        CommUtils.hideSoftKeyboard(this);
        finish();
    }

    /**
     * 工作计划
     */
    @Subscriber(tag = "workPlan")
    void workPlan(int position) {
        // Marks the row at position with state 1, then appends a new row whose label and colour
        // use the incremented workNum. For example, the first add turns workNum 1 into 2, and the
        // new row carries 2.
        mWorkAdapter.getItem(position).setState(1);
        mWorkAdapter.notifyDataSetChanged();
        workNum += 1;
        WorkPlanData workPlanData = new WorkPlanData();
        workPlanData.setWorkPlan("工作计划" + workNum);
        workPlanData.setColorNum(workNum);
        mWorkAdapter.addItem(workPlanData);
    }

    /**
     * 任务负责人
     */
    @Subscriber(tag = "workRl")
    void work(int position) {
        // Opens the single-choice picker with request code 0; the row index goes along as
        // "position" and is read back in onActivityResult to update that row.
        intent = new Intent(this, ContactListActivity.class);
        intent.putExtra("chooseNum", 1);
        intent.putExtra("where", 1);
        intent.putExtra("position", position);
        intent.putExtra("title", "选择负责人");
        if (StringUtils.isNotBlank(taskDescription)) {
            intent.putExtra("taskDescription", taskDescription);
        }
        startActivityForResult(intent, 0);
    }

    /**
     * 删除工作计划
     */
    @Subscriber(tag = "delete")
    void delete(WorkPlanData data) {
        workNum -= 1;
        // The index is read before removal. When it equals the new count, the removed row was the
        // last one, so the new last row's state is reset to 0. Otherwise, rows from index 1 on are
        // relabelled with index + 1. For example, deleting index 1 of three rows relabels the
        // remaining second row with 2.
        int position = mWorkAdapter.getPosition();
        mWorkAdapter.removeItem(data);
        if (position == mWorkAdapter.getCount()) {
            mWorkAdapter.getItem(position - 1).setState(0);
            mWorkAdapter.notifyDataSetChanged();
        } else {
            for (int i = 1; i < mWorkAdapter.getCount(); i++) {
                mWorkAdapter.getItem(i).setWorkPlan("工作计划" + (i + 1));
            }
        }
        mWorkAdapter.notifyDataSetChanged();
        // The id entry at the same index is dropped, so taskManIdList stays aligned with the
        // remaining rows.
        if (position >= 0 && position < taskManIdList.size()) {
            taskManIdList.remove(position);
        }
    }

    @Subscriber(tag = "upload")
    void upload(String photoUrls) {
        photos = photoUrls;
        if (appendixDataList != null && appendixDataList.size() > 0) {
            new ActivityCommon().fileTaskString(appendixDataList);
        } else {
            createReportRequest();
        }
    }

    @Subscriber(tag = "uploadfile")
    void uploadFile(String appendixUrls) {
        appendixs = appendixUrls;
        createReportRequest();
    }

    public List<String> getEditText() {
        // Cleared first so that repeated submits do not append the descriptions twice; the result
        // follows row order.
        taskDescriptionList.clear();
        for (int i = 0; i < mWorkList.size(); i++) {
            taskDescriptionList.add(mWorkList.get(i).getEdittext());
        }
        return taskDescriptionList;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Each picked image's compressed path becomes a photo entry in both the adapter and mList,
        // and the grid is shown once it holds anything.
        ArrayList<TImage> imageList = result.getImages();
        for (int i = 0; i < imageList.size(); i++) {
            PhotoData mPhotoData = new PhotoData();
            mPhotoData.setUrl01(imageList.get(i).getCompressPath());
            mPhotoAdapter.addData(mPhotoData);
            mList.add(mPhotoData);
        }
        if (mPhotoAdapter.getData().size() > 0) {
            mPhotoRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides a progress bar left showing, for example after returning from the file opened by
        // an attachment tap.
        hideProgressBar();
    }

    public TakePhoto getTakePhoto() {
        // Created once, on first use. The invocation-handler proxy routes each TakePhoto call
        // through invoke below for a permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // When permission is still pending, the call is remembered so that handlePermissionsResult
        // can resume it after the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to TakePhoto's permission manager and also to PermissionGen, which then calls
        // the @PermissionSuccess or @PermissionFail method for code 1015.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionFail(requestCode = 1015)
    public void doFailSomething() {
        ViewUtils.showShortToast(getResources().getString(R.string.permission_camera)).show();
    }

    @PermissionSuccess(requestCode = 1015)
    public void doSomething() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture is started with request code 2 only when some app can handle the capture
        // intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 2);
        }
    }
}
