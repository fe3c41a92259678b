/*
 * Starts downloads through the system DownloadManager and reports progress and the outcome to one
 * ProgressListener. Each start method stores the manager, listener and new download id in static
 * fields, then registers a content observer on the downloads provider and a completion receiver.
 * Each provider change runs queryDownloadProgress for the stored id. The completion broadcast
 * unregisters both and runs queryDownloadStatus, which reads the status row and calls
 * downloadFinish or downloadFailure. There is only one set of this state, so starting a second
 * download before the first ends replaces the id and listener that the callbacks use.
 */
package com.android.volley.plus;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

/**
 * apk 下载安装
 */

public class DownloadsManager{

    /**
     * Created lazily in getInstance; the receiver reads the observer through this field, so
     * downloads should be started on the instance getInstance returns.
     */
    private static volatile DownloadsManager mInstance = null;
    /**
     * Shared by the progress and status paths; each start call overwrites it, so only the latest
     * caller's listener is notified.
     */
    private static ProgressListener progressListener;
    private DownloadStatusObserver mStatusObserver;
    private static DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue; every query and removal filters on it, so it tracks only the most
     * recently started download.
     */
    private static long mLastDownloadId;
    /**
     * Registered with descendants enabled, so a change to any row under this URI triggers
     * onChange.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    public static DownloadsManager getInstance() {
        if (mInstance == null) {
            if (mInstance == null) {
                mInstance = new DownloadsManager();
            }
        }
        return mInstance;
    }

    public interface ProgressListener{
        public void onProgress(long progress, long max);
        public void downloadFinish(String path);
        public void downloadFailure();

    }

    /**
     * Saves to a public external directory named fileName, with a file of the same name inside it;
     * for example "app.apk" gives the path app.apk/app.apk under the external storage root.
     */
    public void downLoadApk(Context context, String url, String fileName, ProgressListener listener){
        progressListener = listener;
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(fileName,fileName);//存放到外置sd卡
        request.setTitle("下载文件名");
        request.setDescription("软件新版本下载");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);
        // The id must be stored before the observer is registered, because onChange queries by it.
        mLastDownloadId = mDownloadManager.enqueue(request);
        // With a null handler, onChange is not posted to a Handler's thread, so listener callbacks
        // may arrive off the main thread.
        mStatusObserver = new DownloadStatusObserver(null);
        // Every call registers a new observer and the receiver; the receiver lets both go when the
        // download completes, so each completion is handled once.
        context.getContentResolver().registerContentObserver(CONTENT_URI, true, mStatusObserver);
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 监听 下载进 度
     */
    static class DownloadStatusObserver extends ContentObserver {
        public DownloadStatusObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange) {
            // Any change under the provider URI re-reads the tracked download, so onProgress can
            // repeat the same values.
            queryDownloadProgress();
        }
    }

    /**
     * 查询下载进度
     */
    private static void queryDownloadProgress(){
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mLastDownloadId);
        Cursor cursor = mDownloadManager.query(query);
        int fileSizeIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
        int bytesDLIdx = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
        // If the row is gone, for example after removal, moveToFirst fails and no progress is
        // reported.
        if (cursor != null && cursor.moveToFirst()) {
            int fileSize = cursor.getInt(fileSizeIdx);
            int bytesDL = cursor.getInt(bytesDLIdx);
            if(progressListener != null){
                // The downloaded byte count comes first and the total second; for example, 512000
                // of 1024000 bytes means half done.
                progressListener.onProgress(bytesDL,fileSize);
            }
        }
        cursor.close();

    }

    /**
     * 下载状态查询 ，并执行下一步操作
     */
    private static void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mLastDownloadId);
        Cursor cursor = mDownloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reasonIdx = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
            int fileUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            String fileUri = cursor.getString(fileUriIdx);
            String fileName = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (fileUri != null) {
                        fileName = Uri.parse(fileUri).getPath();
                    }
            }else{
                int fileNameIdx =
                        cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                fileName = cursor.getString(fileNameIdx);

            }

            int reason = cursor.getInt(reasonIdx);
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.v("sohot", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("sohot", "STATUS_PENDING");
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    if(progressListener != null){
                        progressListener.downloadFinish(fileName);
                    }
                    break;
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    break;
                // Failure is reported before the entry is removed, so later queries for this id
                // find no row.
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    if(progressListener != null){
                        progressListener.downloadFailure();
                    }
                    mDownloadManager.remove(mLastDownloadId);
                    break;
            }
        }
    }
    /**
     * Shared by all downloads. It does not compare the broadcast's id with the tracked one and
     * unregisters on the first completion it sees.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("sohot", "" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
            // Both registrations are dropped before the final query, so no progress callback
            // follows the status callback.
            context.unregisterReceiver(this);
            context.getContentResolver().unregisterContentObserver(mInstance.mStatusObserver);
            queryDownloadStatus();
        }
    };


    /**
     * Does nothing until a start method has set the manager.
     */
    public void removeDownload(){
        if (mDownloadManager != null )
            mDownloadManager.remove(mLastDownloadId);
    }

    /**
     * Same flow as downLoadApk, but it saves to the app's external files directory under "office"
     * and sets no title, MIME type or downloads-UI visibility.
     */
    public void downLoadFile(Context context, String url, String fileName, ProgressListener listener){
        progressListener = listener;
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalFilesDir(context, "office", fileName);//存到自己的私有目录
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        mLastDownloadId = mDownloadManager.enqueue(request);
        mStatusObserver = new DownloadStatusObserver(null);
        context.getContentResolver().registerContentObserver(CONTENT_URI, true, mStatusObserver);
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

}
