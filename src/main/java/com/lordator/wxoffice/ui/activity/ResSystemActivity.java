/*
 * Shows a server-side list of duty files and opens the one the user taps. initView sets up the
 * RecyclerView, then initDatas sends a SendManage.getMyDuty request with this activity as the
 * callback. onSuccess appends the returned learningFilelist to datas and hands that list to the
 * adapter, so click positions index datas directly. Tapping an item's responsibility_system_ll
 * child either opens the file as an image in LookImageTwoActivity (fileType 1) or downloads it to
 * the external "office" directory and opens it with CommUtils.openFile.
 */
package com.lordator.wxoffice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.adapter.ResSystemAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResSystemActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.system_list_rv)
    RecyclerView projectListRv;

    private ResSystemAdapter mResSystemAdapter;
    /**
     * The same list instance is given to the adapter in onSuccess, so an adapter position is a
     * valid index here.
     */
    private List<FileListData> datas;

    @Override
    protected int initLayout() {
        return R.layout.activity_res_system;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTv.setText("值班文件");
        datas = new ArrayList<>();
        // The adapter starts with no data and is filled in onSuccess.
        mResSystemAdapter = new ResSystemAdapter(null);
        projectListRv.setLayoutManager(new LinearLayoutManager(this));
        projectListRv.setAdapter(mResSystemAdapter);
        // Plain row clicks are ignored. Only child clicks on responsibility_system_ll act, which
        // requires the adapter to register that child for clicks.
        projectListRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.responsibility_system_ll:
                        // An image is shown as a single-item viewer list holding only its fileUrl.
                        // With where 1 the viewer loads SERVER_HOST plus that path. There is no
                        // "position" extra, so the viewer starts at page 0.
                        if (datas.get(position).getFileType() == 1) {
                            List<PhotoData> photoDataList = new ArrayList<>();
                            PhotoData photoData = new PhotoData();
                            photoData.setFileUrl(datas.get(position).getFilePath());
                            photoDataList.add(photoData);
                            Intent intent = new Intent(ResSystemActivity.this,
                                    LookImageTwoActivity.class);
                            intent.putExtra("list", (Serializable) photoDataList);
                            intent.putExtra("where", 1);
                            startActivity(intent);
                        } else {
                            // The local name is the last path segment. For a filePath of
                            // "/up/duty.pdf", the file is "duty.pdf" in the "office" directory, so
                            // files with the same name from different folders share one local
                            // copy.
                            String filePtah = AppConfig.SERVER_HOST + datas.get(position).getFilePath();
                            String fileName = StringUtils.mid(
                                    filePtah,
                                    filePtah.lastIndexOf("/") + 1, filePtah.length());
                            // 防止重复下载
                            final File file = new File(mContext.getExternalFilesDir("office")
                                    .getAbsolutePath() + "/"+ fileName);
                            // Skips the download when a file with that name already exists, and
                            // opens the existing copy instead.
                            if (!file.exists()) {
                                showProgressBar("下载中...", true, false);
                                DownloadsManager.getInstance().downLoadFile(
                                        ResSystemActivity.this,
                                        filePtah,
                                        fileName,
                                        new DownloadsManager.ProgressListener() {
                                            @Override
                                            public void onProgress(long transferredBytes,
                                                                   long totalSize) {

                                            }

                                            @Override
                                            public void downloadFinish(String fileName) {
                                                hideProgressBar();
                                                ViewUtils.showShortToast(getResources()
                                                        .getString(R.string.download_success));
                                                // Opens the path reported by the download callback,
                                                // after the success toast.
                                                CommUtils.openFile(ResSystemActivity.this, fileName);
                                            }

                                            @Override
                                            public void downloadFailure() {
                                                hideProgressBar();
                                                ViewUtils.showShortToast(getResources()
                                                        .getString(R.string.download_fail));
                                            }
                                        });
                            } else {
                                // A file already in "office" is opened from there.
                                CommUtils.openFile(ResSystemActivity.this, mContext.getExternalFilesDir("office")
                                        .getAbsolutePath() + "/" + fileName);
                            }
                        }
                        break;
                }
            }
        });
        initDatas();
    }

    private void initDatas() {
        RequestParams params = new RequestParams();
        // The response arrives in onSuccess. actionId is not checked there, so this is assumed to
        // be the only request sent with this activity as callback.
        SendManage.getMyDuty(params, ResSystemActivity.this);
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        ListData listData = (ListData) result;
        // addAll appends rather than replaces. initDatas runs only once, from initView, so the
        // list is filled one time.
        datas.addAll(listData.getLearningFilelist());
        mResSystemAdapter.setNewData(datas);
    }

    @OnClick(R.id.back_iv)
    void leftClick() {
        finish();
    }
}
