/*
 * Shows a list of duty files fetched from the server and opens the one the user taps. initView
 * sets the title and an empty list adapter, then calls initDatas. That request answers through
 * onSuccess, which appends the returned files to datas and hands that list to the adapter. Tapping
 * a row opens an image viewer for picture files. Any other file is opened from a local copy, which
 * is first downloaded into the app's external office folder when none exists. The back button
 * finishes the host activity.
 */
package com.lordator.wxoffice.ui.fragment.work;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.lordator.wxoffice.entity.FileListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.adapter.ResSystemAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @function 值班文件
 */
public class KeepDutyFragment extends BaseKeepFragment {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.system_list_rv)
    RecyclerView projectListRv;

    private ResSystemAdapter mResSystemAdapter;
    /**
     * Backs the adapter after the first response. Click positions index into this list, so it must
     * hold the same entries the adapter shows.
     */
    private List<FileListData> datas;

    @Override
    protected int initLayout() {
        return R.layout.activity_res_system;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        titleTv.setText("值班文件");
        datas = new ArrayList<>();
        // Starts with no data; rows appear only once onSuccess supplies datas.
        mResSystemAdapter = new ResSystemAdapter(null);
        projectListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        projectListRv.setAdapter(mResSystemAdapter);
        projectListRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.responsibility_system_ll:
                        // File type 1 is treated as an image and shown in LookImageTwoActivity as
                        // a one-item list. Any other type goes through the download-and-open path.
                        if (datas.get(position).getFileType() == 1) {
                            List<PhotoData> mList = new ArrayList<>();
                            PhotoData resourceUpload = new PhotoData();
                            resourceUpload.setFileUrl(datas.get(position).getFilePath());
                            mList.add(resourceUpload);
                            Intent i = new Intent(getActivity(), LookImageTwoActivity.class);
                            i.putExtra("list", (Serializable) mList);
                            i.putExtra("where", 1);
                            startActivity(i);
                        } else {
                            String url = AppConfig.SERVER_HOST + datas.get(position).getFilePath();
                            // The bounds passed to mid run from just past the last '/' to the end
                            // of the URL. A path ending in /docs/plan.pdf therefore gives plan.pdf
                            // as the file name.
                            final String fileName = StringUtils.mid(url, url.lastIndexOf("/") + 1, url.length());
                            // Local copies are looked up by file name alone. Two server paths with
                            // the same last segment share one file, and the second is opened
                            // without downloading.
                            File file = new File(mContext.getExternalFilesDir("office").getAbsolutePath() + "/" + fileName);
                            if (!file.exists()) {
                                showProgressBar("下载中...", true, false);
                                // The progress bar shown above is hidden in both the finish and
                                // the failure callbacks.
                                DownloadsManager.getInstance().downLoadFile(getActivity(), url, fileName, new DownloadsManager.ProgressListener() {
                                    @Override
                                    public void onProgress(long transferredBytes, long totalSize) {
                                    }

                                    @Override
                                    public void downloadFinish(String localPath) {
                                        hideProgressBar();
                                        ViewUtils.showShortToast(R.string.download_success);
                                        // Runs after the download ends; a user who left the screen
                                        // meanwhile finds the file saved, and it is not opened.
                                        if (getActivity() != null) {
                                            CommUtils.openFile(getActivity(), localPath);
                                        }
                                    }

                                    @Override
                                    public void downloadFailure() {
                                        hideProgressBar();
                                        ViewUtils.showShortToast(R.string.download_fail);
                                    }
                                });
                            } else {
                                // An existing copy is opened at once, with no progress bar and no
                                // check against the server.
                                CommUtils.openFile(getActivity(), file.getAbsolutePath());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        initDatas();
    }

    private void initDatas() {
        RequestParams params = new RequestParams();
        // Passing this makes the fragment the receiver of the response, which arrives in
        // onSuccess.
        SendManage.getMyDuty(params, this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        ListData listData = (ListData) result;
        // Each response is appended to whatever datas already holds before the whole list is given
        // to the adapter.
        datas.addAll(listData.getLearningFilelist());
        mResSystemAdapter.setNewData(datas);
    }

    @OnClick(R.id.back_iv)
    void back() {
        // Closes the host activity, not just this fragment.
        getActivity().finish();
    }
}
