/*
 * Shows one work report, fetched from the server by the "id" extra and labelled as a daily,
 * weekly, monthly or yearly report according to the "report" extra. initView sets up five recycler
 * views and their adapters, then reportInfoRequest posts the id. onSuccess fills the texts, lists
 * and title from the returned ListData; onFailure only hides the progress bar. Tapping reply opens
 * DiscussActivity for a result, and a non-null result triggers the request again so onSuccess
 * redraws everything. Taps on recipients, photos and attachments open the contact page, the image
 * viewer or the attachment file.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.DownloadsManager;
import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.NameData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.entity.WorkPlanData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactDetailActivity;
import com.lordator.wxoffice.ui.adapter.AppendixAdapter;
import com.lordator.wxoffice.ui.adapter.NameAdapter;
import com.lordator.wxoffice.ui.adapter.PhotoAdapter;
import com.lordator.wxoffice.ui.adapter.PlanAdapter;
import com.lordator.wxoffice.ui.adapter.ReportCussAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WeeklyInforActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.reply_tv)
    TextView mReplyTv;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.photo_rv)
    RecyclerView mPhotoRv;
    @Bind(R.id.appendix_rv)
    RecyclerView mAppendixRv;
    @Bind(R.id.plan_rv)
    RecyclerView mPlanRv;

    @Bind(R.id.white_name_tv)
    TextView mWhiteNameTv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.date_tv)
    TextView mDateTv;
    @Bind(R.id.work_date_tv)
    TextView mWorkDateTv;
    @Bind(R.id.today_tv)
    TextView mTodayTv;
    @Bind(R.id.complete_tv)
    TextView mCompleteTv;
    @Bind(R.id.sumup_tv)
    TextView mSumupTv;
    @Bind(R.id.today_sumup_tv)
    TextView mTodaySumupTv;
    @Bind(R.id.next_day_tv)
    TextView mNextTv;
    @Bind(R.id.tomorrow_tv)
    TextView mTomorrowTv;
    @Bind(R.id.mark_tv)
    TextView mMarkTv;
    @Bind(R.id.discuss_list)
    RecyclerView discussRecyclerView;
    @Bind(R.id.task_talk_layout)
    LinearLayout taskTalkLayout;
    private NameAdapter mAdapter;
    private PhotoAdapter mPhotoAdapter;
    private AppendixAdapter mAppendixAdapter;
    private PlanAdapter mPlanAdapter;
    private ReportCussAdapter reportCussAdapter;
    /**
     * Report kind from the intent: 1 day, 2 week, 3 month, 4 year. The default 0 sets no title and
     * keeps the layout's labels.
     */
    private int report;
    /**
     * Holds the photos from the latest response and is handed whole to the image viewer; it starts
     * as an empty list.
     */
    private List<PhotoData> mList;
    /**
     * Report id, sent as "rid" both in the info request and to the reply screen.
     */
    private String id;
    @Override
    protected int initLayout() {
        return R.layout.activity_weekly_infor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapters are created before the request is sent, because onSuccess writes into all
        // of them.
        super.initView(savedInstanceState);
        mList = new ArrayList<>();
        initAdapter();
        initPhotoAdapter();
        initAppendixAdapter();
        initPlanAdapter();
        initReportAdapter();
        // Both extras are read before reportInfoRequest, which sends id.
        report = getIntent().getIntExtra("report", 0);
        id = getIntent().getStringExtra("id");
        reportInfoRequest();
    }

    private void reportInfoRequest() {
        // The progress bar stays up until onSuccess or onFailure, both of which hide it.
        showProgressBar("", true, false);
        RequestParams params = new RequestParams();
        params.put("rid", id);
        SendManage.postReportInfo(params, this);
    }

    private void initReportAdapter() {
        discussRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; onSuccess empties it and refills it on every load.
        reportCussAdapter = new ReportCussAdapter(this, null);
        discussRecyclerView.setAdapter(reportCussAdapter);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        hideProgressBar();
        // The cast relies on postReportInfo being the only request this screen sends.
        ListData data = (ListData) result;
        String url = data.getUrl();
        String isCanReply = data.getIsKHF();
        // Reply shows only when role is "2" and isKHF is not "0". For example, role "2" with a
        // null isKHF shows it, and role "1" hides it whatever isKHF holds.
        if ("2".equals(data.getRole())) {
            if ("0".equals(isCanReply)) {
                mReplyTv.setVisibility(View.GONE);
            } else {
                mReplyTv.setVisibility(View.VISIBLE);
            }
        } else {
            mReplyTv.setVisibility(View.GONE);
        }

        String name = data.getName();
        // The name fills two text views and is reused below in the title.
        mWhiteNameTv.setText(name);
        mNameTv.setText(data.getName());
        mLocationTv.setText(data.getOrgan());
        mDateTv.setText(data.getDate());
        mCompleteTv.setText(data.getCwContent());
        mSumupTv.setText(data.getWsContent());
        mNextTv.setText(data.getWpContent());
        mMarkTv.setText(data.getRemark());
        List<WorkPlanData> workPlanDataList = data.getListJH();
        // setNewData replaces the previous plan rows, so a reload after a reply does not duplicate
        // them.
        mPlanAdapter.setNewData(workPlanDataList);
        List<PhotoData> photoDataList = data.getListTP();
        mPhotoAdapter.setNewData(photoDataList);
        // Photos and attachments are only ever made visible here; they start as the layout sets
        // them and are never hidden again.
        if (mPhotoAdapter.getData().size() > 0) {
            mPhotoRv.setVisibility(View.VISIBLE);
        }
        // The viewer gets this same list, so the position of a tapped photo matches its index in
        // the list.
        mList = photoDataList;
        List<AppendixData> appendixDataList = data.getListFTP();
        mAppendixAdapter.setNewData(appendixDataList);
        if (mAppendixAdapter.getData().size() > 0) {
            mAppendixRv.setVisibility(View.VISIBLE);
        }
        List<NameData> recipientList = data.getListJSR();
        mAdapter.setNewData(recipientList);
        // The report is reloaded after a reply, so drop the comments shown before
        reportCussAdapter.setNewData(new ArrayList<NameData>());
        // Only recipients with non-empty content become comments. The section turns visible at the
        // first such recipient. A null or empty list hides it. A non-empty list where every
        // content is empty leaves its visibility as it was.
        if (recipientList != null && recipientList.size() > 0) {
            for (int i = 0; i < recipientList.size(); i++) {
                if (recipientList.get(i).getContent() != null && recipientList.get(i).getContent().length() > 0) {
                    reportCussAdapter.addData(recipientList.get(i));
                    taskTalkLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            taskTalkLayout.setVisibility(View.GONE);
        }
        // The title is the name, a dash and the kind label; for a name "A" and report 2 it reads
        // "A—" followed by the week_report string. Report 1 keeps the layout's section labels, and
        // only report 4 also relabels the work date, with a fixed literal rather than a string
        // resource.
        if (report == 1) {
            mTitleTv.setText(name + "—" + getString(R.string.day_report));
        } else if (report == 2) {
            mTitleTv.setText(name + "—" + getString(R.string.week_report));
            mTodayTv.setText(R.string.week_complete_work);
            mTodaySumupTv.setText(R.string.week_work_sum);
            mTomorrowTv.setText(R.string.week_work_plan);
        } else if (report == 3) {
            mTitleTv.setText(name + "—" + getString(R.string.month_report));
            mTodayTv.setText(R.string.month_complete_work);
            mTodaySumupTv.setText(R.string.month_work_sum);
            mTomorrowTv.setText(R.string.month_work_plan);
        } else if (report == 4) {
            mTitleTv.setText(name + "—" + getString(R.string.year_report));
            mWorkDateTv.setText("工作所在年度");
            mTodayTv.setText(R.string.year_complete_work);
            mTodaySumupTv.setText(R.string.year_work_sum);
            mTomorrowTv.setText(R.string.year_work_plan);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, int actionId) {
        super.onFailure(errorCode, errorMsg, actionId);
        // There is no retry; the screen keeps whatever it showed before.
        hideProgressBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving DiscussActivity without a result intent gives null data and no reload.
        // resultCode is not checked, so any returned intent counts.
        if (data == null) {
            return;
        }
        // Request code 1 is the one inputReply uses, so a finished reply reloads the report and
        // its comments.
        if (requestCode == 1) {
            reportInfoRequest();
        }
    }

    @OnClick(R.id.reply_tv)
    void inputReply() {
        Intent intent = new Intent(this, DiscussActivity.class);
        // The reply screen receives the "reply" flag 1 and the report id as "rid".
        intent.putExtra("reply", 1);
        intent.putExtra("rid", id);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

    private void initAdapter() {
        // Recipients are shown five per row. Tapping one opens their contact page using the uid of
        // the tapped item.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WeeklyInforActivity.this, ContactDetailActivity.class);
                intent.putExtra("uId", mAdapter.getItem(position).getUid());
                startActivity(intent);
            }
        });
        mAdapter = new NameAdapter(this, null,0);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initPhotoAdapter() {
        // Photos are shown four per row. The viewer gets where=1, the tapped position and the
        // whole photo list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mPhotoRv.setLayoutManager(layoutManager);
        mPhotoRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WeeklyInforActivity.this, LookImageTwoActivity.class);
                intent.putExtra("where",1);
                intent.putExtra("position", position);
                intent.putExtra("list", (Serializable) mList);
                startActivity(intent);
            }
        });
        mPhotoAdapter = new PhotoAdapter(this, null,1);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    private void initAppendixAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAppendixRv.setLayoutManager(layoutManager);
        mAppendixRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The path is the server host followed by the item's url, and the file name is
                // whatever follows the last "/". For example, a url ending "/upload/a.pdf" gives
                // "a.pdf", stored under the app's external "office" folder. An existing copy is
                // opened at once; otherwise the file is downloaded first.
                String filePtah = AppConfig.SERVER_HOST + mAppendixAdapter.getItem(position).getUrl();
                String fileName = StringUtils.mid(filePtah, filePtah.lastIndexOf("/") + 1, filePtah.length());
                File file = new File(mContext.getExternalFilesDir("office").getAbsolutePath() + "/" + fileName);
                if(!file.exists()){
                    // The bar stays up until downloadFinish or downloadFailure hides it.
                    showProgressBar("下载中...",true,false);
                    DownloadsManager.getInstance().downLoadFile(WeeklyInforActivity.this, filePtah, fileName,
                            new DownloadsManager.ProgressListener() {

                                @Override
                                public void onProgress(long transferredBytes, long totalSize) {

                                }

                                @Override
                                public void downloadFinish(String fileName) {
                                    hideProgressBar();
                                    ViewUtils.showShortToast("下载成功");
                                    // Unless no app opens the file, the "opening" progress bar is
                                    // left up here; the timer in onResume hides it once this
                                    // screen comes back.
                                    showProgressBar("正在打开文件...",true,false);
                                    // openFile here receives the name that the download reports,
                                    // whereas the existing-file branch passes the full local path.
                                    if (!CommUtils.openFile(WeeklyInforActivity.this, fileName)) {
                                        hideProgressBar();
                                    }
                                }

                                @Override
                                public void downloadFailure() {
                                    hideProgressBar();
                                    ViewUtils.showShortToast("下载失败");
                                }
                            });
                }else{
                    showProgressBar("正在打开文件...",true,false);
                    // The bar is hidden at once only when openFile returns false; otherwise the
                    // onResume timer hides it.
                    if (!CommUtils.openFile(WeeklyInforActivity.this, file.toString())) {
                        hideProgressBar();
                    }
                }
            }
        });
        mAppendixAdapter = new AppendixAdapter(this, null, 1);
        mAppendixRv.setAdapter(mAppendixAdapter);
    }

    private void initPlanAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mPlanRv.setLayoutManager(layoutManager);
        // Plan rows get no click handling, unlike the other lists.
        mPlanAdapter = new PlanAdapter(this, null);
        mPlanRv.setAdapter(mPlanAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the first start, creates a new Timer that fires once, 1000 ms
        // later, to hide whatever progress bar is showing.
        Timer timer=new  Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideProgressBar();
            }
        }, 1000);
    }
}
