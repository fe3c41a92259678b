/*
 * Shows a training item's materials in four four-column grids (pictures, documents, audio and
 * other files) and opens a tapped file. newInstance stores a TrainInfoData in the arguments and
 * onCreate reads it back. onCreateView binds the views, wires the adapters, sorts the item's files
 * by type into lists and hands each list to its adapter, hiding any section that is empty. Tapping
 * a picture opens LookImageTwoActivity with the whole picture list. Tapping any other file
 * downloads it into the app's external "office" folder unless it is already there, then opens it
 * under a progress dialog that showProgress, hideProgress and onResume share.
 */
package com.lordator.wxoffice.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.plus.DownloadsManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.FileData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.entity.TrainInfoData;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.adapter.FileAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料
 */

public class DataFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the TrainInfoData and onCreate reads it back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * These view fields are set by DataFragment$$ViewBinder during onCreateView and nulled again
     * in onDestroy.
     */
    @Bind(R.id.image_rv)
    RecyclerView mImageRv;
    @Bind(R.id.image_tv)
    TextView mImageTv;
    @Bind(R.id.word_rv)
    RecyclerView mWrodRv;
    @Bind(R.id.text_tv)
    TextView mTextTv;
    @Bind(R.id.audio_rv)
    RecyclerView mAudioRv;
    @Bind(R.id.audio_tv)
    TextView mAudioTv;
    @Bind(R.id.other_rv)
    RecyclerView mOtherRv;
    @Bind(R.id.other_tv)
    TextView mOtherTv;
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;
    /**
     * Placeholder image made visible only when all four sections turn out empty.
     */
    @Bind(R.id.empty_iv)
    ImageView mImageView;
    /**
     * Per-type file lists built in onCreateView; each becomes the data of its matching adapter.
     */
    private List<FileData> mFileList, mAudioList, mOtherList;
    /**
     * Holds the dialog most recently created by showProgress; hideProgress can dismiss only this
     * one.
     */
    protected Dialog mProgressDialog;
    private FileAdapter mFileAdapter, mPhotoAdapter, maudioAdapter, mOtherAdapter;
    /**
     * mPhotoList feeds the picture grid as FileData of type 1, while nPhotoList holds the same
     * URLs as PhotoData for the image viewer; both get one entry per picture, so a grid position
     * indexes the viewer list too.
     */
    private List<FileData> mPhotoList;
    private List<PhotoData> nPhotoList;
    private TrainInfoData data;

    public DataFragment() {
    }

    /**
     * Passes the training data through the arguments Bundle, which the platform restores when the
     * fragment is re-created; putSerializable requires TrainInfoData to be Serializable.
     */
    public static DataFragment newInstance(TrainInfoData data) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, data);
        DataFragment fragment = new DataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传过来的值，并保存在一个全局变量中
        data = (TrainInfoData) getArguments().getSerializable(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data, null);
        ButterKnife.bind(this, view);
        mPhotoList = new ArrayList<>();
        nPhotoList = new ArrayList<>();
        mFileList = new ArrayList<>();
        mAudioList = new ArrayList<>();
        mOtherList = new ArrayList<>();
        // Adapters and click listeners are set up before the lists are filled, so the setNewData
        // calls below have adapters to reach.
        initAdapter();
        List<FileData> fileDataList = data.getRelevant();
        // Relevant files are sorted by type: type 9 goes to "other", types 2 and 3 go to audio,
        // type 1 is skipped because pictures come from the picture list, and every other type
        // counts as a document. For example, types [1, 2, 5, 9] give one audio, one document and
        // one other entry.
        if (fileDataList != null && fileDataList.size() > 0) {
            for (int i = 0; i < fileDataList.size(); i++) {
                if (fileDataList.get(i).getFileType() == 9) {
                    mOtherList.add(fileDataList.get(i));
                } else if (fileDataList.get(i).getFileType() == 2 || fileDataList.get(i).getFileType() == 3) {
                    mAudioList.add(fileDataList.get(i));
                } else if (fileDataList.get(i).getFileType() != 1) {
                    mFileList.add(fileDataList.get(i));
                }
            }
        }
        // Each picture URL becomes a FileData of type 1 for the grid and a PhotoData for the
        // viewer, so the two lists keep the same length and order.
        if (data.getPictureList() != null && data.getPictureList().size() > 0) {
            for (int i = 0; i < data.getPictureList().size(); i++) {
                FileData fileData = new FileData();
                PhotoData photoData = new PhotoData();
                fileData.setFileUrl(data.getPictureList().get(i).getFileUrl());
                photoData.setFileUrl(data.getPictureList().get(i).getFileUrl());
                fileData.setFileType(1);
                mPhotoList.add(fileData);
                nPhotoList.add(photoData);
            }
        }
        // Each section either receives its list or has both its title and grid set to GONE, so no
        // header is left over an empty grid.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            mPhotoAdapter.setNewData(mPhotoList);
        } else {
            mImageTv.setVisibility(View.GONE);
            mImageRv.setVisibility(View.GONE);

        }
        if (mFileList != null && mFileList.size() > 0) {
            mFileAdapter.setNewData(mFileList);
        } else {
            mTextTv.setVisibility(View.GONE);
            mWrodRv.setVisibility(View.GONE);
        }
        if (mAudioList != null && mAudioList.size() > 0) {
            maudioAdapter.setNewData(mAudioList);
        } else {
            mAudioTv.setVisibility(View.GONE);
            mAudioRv.setVisibility(View.GONE);
        }
        if (mOtherList != null && mOtherList.size() > 0) {
            mOtherAdapter.setNewData(mOtherList);
        } else {
            mOtherTv.setVisibility(View.GONE);
            mOtherRv.setVisibility(View.GONE);
        }
        // When all four lists are empty, the whole scroll area gives way to the placeholder;
        // nPhotoList always has the same size as mPhotoList, so it serves for the picture check.
        if (nPhotoList.size() == 0 && mFileList.size() == 0 && mAudioList.size() == 0 && mOtherList.size() == 0) {
            mScrollView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Gives each of the four grids four columns. The click listeners read the adapter fields at
     * tap time, not at registration, so creating the adapters after the listeners works as long as
     * it happens before any tap.
     */
    private void initAdapter() {
        mImageRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mWrodRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mAudioRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mOtherRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mImageRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer receives the full picture list and the tapped position; "where" is
                // set to 1 for this screen.
                Intent intent = new Intent(getActivity(), LookImageTwoActivity.class);
                intent.putExtra("where", 1);
                intent.putExtra("position", position);
                intent.putExtra("list", (Serializable) nPhotoList);
                startActivity(intent);
            }
        });
        mWrodRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's URL is appended to the server host, and the text after the last "/"
                // becomes the local file name. For example, a URL ending in "/doc/plan.docx" gives
                // "plan.docx", which is looked for as office/plan.docx under the app's external
                // files folder.
                String filePtah = AppConfig.SERVER_HOST + mFileAdapter.getItem(position).getFileUrl();
                final String fileName = StringUtils.mid(filePtah, filePtah.lastIndexOf("/") + 1, filePtah.length());
                File file = new File(getActivity().getExternalFilesDir("office").getAbsolutePath() + "/" + fileName);
                // Only the name is checked, so any file already saved under that name is opened at
                // once instead of being downloaded again.
                if (!file.exists()) {
                    showProgress("下载中");
                    DownloadsManager.getInstance().downLoadFile(getActivity(), filePtah, fileName, new DownloadsManager.ProgressListener() {
                        @Override
                        public void onProgress(long transferredBytes, long totalSize) {
                        }

                        @Override
                        public void downloadFinish(String fileName) {
                            hideProgress();
                            ViewUtils.showShortToast("下载成功");
                            // A user who left the screen meanwhile finds the file saved; it is not
                            // opened.
                            if (getActivity() == null) {
                                return;
                            }
                            showProgress("正在打开文件...");
                            // If openFile reports failure the dialog is closed here; on success it
                            // stays up until onResume dismisses it when the user comes back.
                            if (!CommUtils.openFile(getActivity(), fileName)) {
                                hideProgress();
                            }
                        }

                        @Override
                        public void downloadFailure() {
                            hideProgress();
                            ViewUtils.showShortToast("下载失败");

                        }
                    });
                } else {
                    showProgress("正在打开文件...");
                    if (!CommUtils.openFile(getActivity(), file.toString())) {
                        hideProgress();
                    }
                }
            }
        });
        // Same download-or-open flow as the document grid, reading the tapped item from the audio
        // adapter.
        mAudioRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String filePtah = AppConfig.SERVER_HOST + maudioAdapter.getItem(position).getFileUrl();
                final String fileName = StringUtils.mid(filePtah, filePtah.lastIndexOf("/") + 1, filePtah.length());
                File file = new File(getActivity().getExternalFilesDir("office").getAbsolutePath() + "/" + fileName);
                if (!file.exists()) {
                    showProgress("下载中");
                    DownloadsManager.getInstance().downLoadFile(getActivity(), filePtah, fileName, new DownloadsManager.ProgressListener() {
                        @Override
                        public void onProgress(long transferredBytes, long totalSize) {
                        }

                        @Override
                        public void downloadFinish(String fileName) {
                            hideProgress();
                            ViewUtils.showShortToast("下载成功");
                            // A user who left the screen meanwhile finds the file saved; it is not
                            // opened.
                            if (getActivity() == null) {
                                return;
                            }
                            showProgress("正在打开文件...");
                            if (!CommUtils.openFile(getActivity(), fileName)) {
                                hideProgress();
                            }
                        }

                        @Override
                        public void downloadFailure() {
                            hideProgress();
                            ViewUtils.showShortToast("下载失败");

                        }
                    });
                } else {
                    showProgress("正在打开文件...");
                    if (!CommUtils.openFile(getActivity(), file.toString())) {
                        hideProgress();
                    }
                }
            }
        });
        // Same flow again for the "other" grid, reading the tapped item from mOtherAdapter.
        mOtherRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String filePtah = AppConfig.SERVER_HOST + mOtherAdapter.getItem(position).getFileUrl();
                final String fileName = StringUtils.mid(filePtah, filePtah.lastIndexOf("/") + 1, filePtah.length());
                File file = new File(getActivity().getExternalFilesDir("office").getAbsolutePath() + "/" + fileName);
                if (!file.exists()) {
                    showProgress("下载中");
                    DownloadsManager.getInstance().downLoadFile(getActivity(), filePtah, fileName, new DownloadsManager.ProgressListener() {
                        @Override
                        public void onProgress(long transferredBytes, long totalSize) {
                        }

                        @Override
                        public void downloadFinish(String fileName) {
                            hideProgress();
                            ViewUtils.showShortToast("下载成功");
                            // A user who left the screen meanwhile finds the file saved; it is not
                            // opened.
                            if (getActivity() == null) {
                                return;
                            }
                            showProgress("正在打开文件...");
                            if (!CommUtils.openFile(getActivity(), fileName)) {
                                hideProgress();
                            }
                        }

                        @Override
                        public void downloadFailure() {
                            hideProgress();
                            ViewUtils.showShortToast("下载失败");

                        }
                    });
                } else {
                    showProgress("正在打开文件...");
                    if (!CommUtils.openFile(getActivity(), file.toString())) {
                        hideProgress();
                    }
                }
            }
        });
        // The adapters start with no data; onCreateView fills them with setNewData once the lists
        // are sorted.
        mPhotoAdapter = new FileAdapter(getActivity(), null);
        mFileAdapter = new FileAdapter(getActivity(), null);
        maudioAdapter = new FileAdapter(getActivity(), null);
        mOtherAdapter = new FileAdapter(getActivity(), null);
        mImageRv.setAdapter(mPhotoAdapter);
        mWrodRv.setAdapter(mFileAdapter);
        mAudioRv.setAdapter(maudioAdapter);
        mOtherRv.setAdapter(mOtherAdapter);
    }

    /**
     * Each call creates a new dialog and keeps only the newest in mProgressDialog, so every
     * showProgress needs a hideProgress before the next one for each dialog to get closed.
     */
    private void showProgress(String str) {
        mProgressDialog = ViewUtils.showProgressDialog(getActivity(), true, false, str);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet or the current one is already closed.
     */
    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a dialog left open after openFile succeeded, once the user returns from the file
        // viewer.
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through DataFragment$$ViewBinder.unbind.
        ButterKnife.unbind(this);
    }
}
