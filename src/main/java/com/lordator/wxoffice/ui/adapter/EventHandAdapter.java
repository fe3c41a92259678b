/*
 * Renders a ListView of CourseData evidence records. Each row shows who collected the evidence,
 * when, a description, a four-column photo grid and a list of attachments. getView reuses the row
 * and its ViewHolder through the view tag. It then passes the record's picture and attachment
 * lists to initPhotoAdapter and initAppendixAdapter, which build a fresh nested adapter and click
 * listener on the row's RecyclerViews at each bind. Photo taps open LookImageTwoActivity.
 * Attachment taps open a local copy from the external "office" folder, or download the file first
 * behind a shared progress dialog.
 */
package com.lordator.wxoffice.ui.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.CourseData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.ui.BaseListAdapter;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class EventHandAdapter extends BaseListAdapter<CourseData> {

    private Context mContext;
    private List<CourseData> mList;
    private int flag = 0;
    /**
     * Shared by every row's attachment listener. While it is showing, further attachment taps
     * start no download.
     */
    private Dialog mProgressDialog;
    private FragmentActivity theActivity;
    /**
     * Both nested-adapter fields are replaced on every bind, so they refer only to the adapters of
     * the most recently bound row.
     */
    private PhotoEventAdapter mPhotoAdapter;
    private AppendixAdapter mAppendixAdapter;


    public EventHandAdapter(FragmentActivity theActivity, Context mContext, List<CourseData> mList) {
        this.mContext = mContext;
        this.theActivity = theActivity;

        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A view without a tag is inflated fresh as well, because the holder can only be read back
        // from the tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_event, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // 以下给view做适配
            AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CourseData item = mDatas.get(position);

        // The attachment list, its divider and its header layout are shown together only when the
        // record has at least one attachment. All three are hidden otherwise, so a recycled row
        // does not keep the previous record's section.
        if (item.getOtherCourse().size() > 0) {
            initAppendixAdapter(holder.mAppendixRv, item.getOtherCourse());
            holder.mAppendixRv.setVisibility(View.VISIBLE);
            holder.fileLine.setVisibility(View.VISIBLE);
            holder.eventFileLayout.setVisibility(View.VISIBLE);
        } else {
            holder.fileLine.setVisibility(View.GONE);
            holder.eventFileLayout.setVisibility(View.GONE);
            holder.mAppendixRv.setVisibility(View.GONE);
        }
        // The photo grid and its divider follow the same rule for the picture list: an empty list
        // hides both.
        if (item.getCoursePicture().size() > 0) {
            initPhotoAdapter(holder.mPhotoRv, item.getCoursePicture());
            holder.mPhotoRv.setVisibility(View.VISIBLE);
            holder.photoLine.setVisibility(View.VISIBLE);
        } else {
            holder.mPhotoRv.setVisibility(View.GONE);
            holder.photoLine.setVisibility(View.GONE);
        }
        // Builds HTML so that Html.fromHtml colours the middle phrase #37BAFC. That phrase sits
        // between the organization and collector names and the trailing text.
        String nameStr = item.getOrganizationName() + " " + item.getObtainEvidenceUserName() + "<font color='#37BAFC'> 现场取证 </font>了该事件";

        holder.nameTv.setText(Html.fromHtml(nameStr));
        holder.timeTv.setText(item.getPreserve01());
        holder.inforTv.setText(item.getObtainEvidenceDescription());

        return convertView;
    }

    /**
     * 加载图片部分
     *
     * @param mPhotoRv
     */
    private void initPhotoAdapter(RecyclerView mPhotoRv, final List<PhotoData> item) {
        // Four images per grid row, so six pictures fill one full row and two cells of a second.
        mPhotoRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The listener from the previous bind is removed before a new one is added, so a recycled
        // RecyclerView keeps a single listener.
        RecyclerView.OnItemTouchListener oldPhotoListener = (RecyclerView.OnItemTouchListener) mPhotoRv.getTag(R.id.photo_rv);
        if (oldPhotoListener != null) {
            mPhotoRv.removeOnItemTouchListener(oldPhotoListener);
        }
        // The listener captures this bind's list, which is why it must replace the old listener on
        // a recycled view rather than sit beside it.
        OnItemClickListener photoListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                Intent intent = new Intent(theActivity, LookImageTwoActivity.class);
                // The viewer receives the full list and the tapped index, with where set to 1. The
                // cast requires the concrete List to be Serializable, or a ClassCastException is
                // thrown on tap.
                intent.putExtra("list", (Serializable) item);
                intent.putExtra("where", 1);
                intent.putExtra("position", Integer.valueOf(position));
                theActivity.startActivity(intent);
            }
        };
        mPhotoRv.addOnItemTouchListener(photoListener);
        mPhotoRv.setTag(R.id.photo_rv, photoListener);
        // A new PhotoEventAdapter is created and filled through setNewData on each bind, replacing
        // whatever adapter the recycled RecyclerView held.
        mPhotoAdapter = new PhotoEventAdapter(theActivity, null);
        mPhotoAdapter.setNewData(item);
        mPhotoRv.setAdapter(mPhotoAdapter);
    }

    /**
     * 加载附件部分
     *
     * @param mAppendixRv
     * @param item
     */
    private void initAppendixAdapter(RecyclerView mAppendixRv, final List<AppendixData> item) {
        mAppendixRv.setLayoutManager(new LinearLayoutManager(mContext));

        // Same tag-keyed listener swap as the photo grid, keyed by R.id.appendix_rv.
        RecyclerView.OnItemTouchListener oldAppendixListener = (RecyclerView.OnItemTouchListener) mAppendixRv.getTag(R.id.appendix_rv);
        if (oldAppendixListener != null) {
            mAppendixRv.removeOnItemTouchListener(oldAppendixListener);
        }
        OnItemClickListener appendixListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, final int position) {

                // The tapped item is read from the adapter passed to the click, and the server
                // host is prefixed to its file URL.
                final String filePtah = AppConfig.SERVER_HOST + ((AppendixData) adapter.getItem(position)).getFileUrl();
                // The start index is one past the last '/', so for a path ending in "/docs/a.pdf"
                // the span begins at "a.pdf". With no slash, lastIndexOf gives -1 and the span
                // begins at 0.
                final String fileName = StringUtils.mid(filePtah, filePtah.lastIndexOf("/") + 1, filePtah.length());
                // The existence check looks for the file name under the app-specific external
                // "office" directory. When the file is found, it is opened with no network call.
                File file = new File(mContext.getExternalFilesDir("office").getAbsolutePath() + "/" + fileName);
                if (!file.exists()) {
                    // A download starts only when no progress dialog is showing, so taps made
                    // during a download are ignored rather than starting a second one.
                    if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                        mProgressDialog = ViewUtils.showProgressDialog(mContext, true, false, "下载中...");
                        mProgressDialog.show();
                        DownloadsManager.getInstance().downLoadFile(mContext, filePtah, fileName, new DownloadsManager.ProgressListener() {
                            @Override
                            public void onProgress(long transferredBytes, long totalSize) {
                            }

                            @Override
                            public void downloadFinish(String str) {
                                // str is the path reported by the download manager, and the viewer
                                // intent opens it. The dialog is dismissed before the toast and
                                // the viewer launch.
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                ViewUtils.showShortToast("下载成功");
                                // A missing viewer app here is caught, as in the cached-file
                                // branch below.
                                try {
                                    mContext.startActivity(CommUtils.getFileIntent(str));
                                } catch (ActivityNotFoundException e) {
                                    e.getMessage();
                                }
                            }

                            @Override
                            public void downloadFailure() {
                                // Failure only closes the dialog and shows a toast.
                                // mProgressDialog stays set but not showing, so the next tap
                                // passes the check above and starts a new download.
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                ViewUtils.showShortToast("下载失败");

                            }
                        });
                    }
                } else {
                    // The local file is opened through the intent that CommUtils.getFileIntent
                    // builds for its path. If no app can handle it, the tap ends silently.
                    try {
                        mContext.startActivity(CommUtils.getFileIntent(file.toString()));
                    } catch (ActivityNotFoundException e) {
                        e.getMessage();
                    }
                }
            }
        };
        mAppendixRv.addOnItemTouchListener(appendixListener);
        mAppendixRv.setTag(R.id.appendix_rv, appendixListener);
        mAppendixAdapter = new AppendixAdapter(theActivity, null, 1);
        mAppendixAdapter.setNewData(item);
        mAppendixRv.setAdapter(mAppendixAdapter);
    }


    /**
     * Fields are package-private so that the generated EventHandAdapter$ViewHolder$$ViewBinder can
     * assign them directly. The constructor fills all of them before getView uses any.
     */
    static class ViewHolder {
        @Bind(R.id.photo_rv)
        RecyclerView mPhotoRv;
        @Bind(R.id.appendix_rv)
        RecyclerView mAppendixRv;
        @Bind(R.id.event_name_tv)
        TextView nameTv;
        @Bind(R.id.event_time_tv)
        TextView timeTv;
        @Bind(R.id.event_discuss)
        TextView inforTv;
        @Bind(R.id.photo_line)
        View photoLine;
        @Bind(R.id.file_line)
        View fileLine;
        @Bind(R.id.event_file_layout)
        LinearLayout eventFileLayout;


        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
