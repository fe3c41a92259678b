/*
 * Sends one upload request per photo or file and gathers the URLs returned in successful responses
 * into comma-joined strings. onSuccess and onFailure count each finished photo (what 124) or file
 * (what 125). When a count reaches the expected total, the joined string is posted on the default
 * EventBus with the tag "upload" or "uploadfile". Failed uploads still count, but add no URL. Also
 * includes static helpers that join user ids and style an attendance status label.
 */
package com.lordator.wxoffice.common.utils;

import android.widget.TextView;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.AlbumInforData;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ActivityCommon extends BaseActivity {
	/**
	 * Comma-joined URLs taken from successful upload responses.
	 */
	private StringBuffer photoString = new StringBuffer("");

	private StringBuffer fileString = new StringBuffer("");

	private List<AlbumInforData> nList;

	private List<AppendixData> fileList;

	private List<PhotoData> taskList;

	/**
	 * photoListNum is the number of photo uploads expected; photoNum and fileNum count finished
	 * callbacks.
	 */
	private int photoListNum;

	private int photoNum;

	private int fileNum;

	/**
	 * The list must be non-empty. A last entry with a null URL is removed from the caller's list
	 * and not counted. For example, 4 entries with the last one's URL null give 3 uploads and
	 * photoListNum 3.
	 */
	public void photoString(List<AlbumInforData> mList) {
		nList = mList;
		if (mList.get(mList.size() - 1).getUrl() != null) {
			this.photoListNum = mList.size();
		} else {
			this.photoListNum = mList.size() - 1;
			mList.remove(mList.get(mList.size() - 1));
		}
		for (int i = 0; i < mList.size(); i++) {
			RequestParams reques = new RequestParams();
			reques.put("upload", new File(mList.get(i).getUrl()));
			SendManage.postUploadFile(reques, this);
		}

	}

	/**
	 * Same as photoString, except that it checks getUrl01 for the trailing null entry.
	 */
	public void photoTaskString(List<PhotoData> mList) {
		taskList = mList;
		this.photoListNum = mList.size();
		if(mList.get(mList.size() - 1).getUrl01()!=null) {
            this.photoListNum = mList.size();
        }else{
            this.photoListNum = mList.size() - 1;
            mList.remove(mList.get(mList.size()-1));
        }
		for (int i = 0; i < mList.size(); i++) {
			RequestParams reques = new RequestParams();
			reques.put("upload", new File(mList.get(i).getUrl01()));
			SendManage.postUploadFile(reques, this);
		}

	}

	/**
	 * Nothing is removed here, and the expected total is fileList.size().
	 */
	public void fileTaskString(List<AppendixData> fileList){
		this.fileList = fileList;
		for(int i = 0; i < fileList.size(); i++){
			RequestParams reques = new RequestParams();
			reques.put("upload", new File(fileList.get(i).getPath()));
			SendManage.postUploadFileTwo(reques, this);

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data, int what) {
		super.onSuccess(data, what);
		switch (what) {
		// 123 shows a toast and closes this activity.
		case 123:
			ViewUtils.showShortToast("保存成功");
			this.finish();
			break;
		case 124:
			ListData listData = (ListData) data;
			// The first URL starts the string and later ones are appended after a comma. "a" then
			// "b" gives "a,b".
			if (photoString.length() == 0) {
				photoString = new StringBuffer(listData.getUrl());
			} else {
				photoString = new StringBuffer(photoString + ","
                        + listData.getUrl());
			}
			photoNum++;
			savePhoto();
			break;
		case 125:
			ListData data2 = (ListData) data;
			if (fileString.length() == 0) {
				fileString = new StringBuffer(data2.getUrl());
			} else {
				fileString = new StringBuffer(fileString + ","
                        + data2.getUrl());
			}
			this.fileNum++;
			saveFile();
			break;
		default:
			break;
		}
	}

	private void savePhoto() {
		// Posts only at exact equality, so callbacks that arrive after the total is reached do not
		// post again.
		if (photoNum == this.photoListNum) {

			EventBus.getDefault().post(photoString.toString(),"upload");
		}

	}

	private void saveFile(){
		// The file total is read from fileList, which fileTaskString must set before any 125
		// callback arrives.
		if (this.fileNum == this.fileList.size()) {

			EventBus.getDefault().post(fileString.toString(),"uploadfile");
		}
	}

	@Override
	public void onFailure(int errorCode, String msg, int what) {
		super.onFailure(errorCode, msg, what);
		switch (what) {
		// Failures are counted too, so the final post still happens.
		case 124:
			photoNum++;
			savePhoto();
			break;
		case 125:
			fileNum++;
			saveFile();
			break;
		default:
			break;
		}
	}

	/**
	 * Each entry contributes its userId when that is non-empty, and its participantUserId
	 * otherwise. The loop stops before the last entry, so entries with ids "1", "", "3", where the
	 * second has participant "p2", give "1,p2".
	 */
	public static String getString(List<FifthData> mDataLlist) {
		StringBuffer stringBuffer = new StringBuffer("");
		for (int i = 0; i < mDataLlist.size() - 1; i++) {
			if (stringBuffer.length() == 0) {
				if (null != mDataLlist.get(i).getUserId() && mDataLlist.get(i).getUserId().length() > 0) {
					stringBuffer = new StringBuffer(
							mDataLlist.get(i).getUserId());
				} else {
					stringBuffer = new StringBuffer(mDataLlist.get(i)
							.getParticipantUserId());
				}
			} else {
				if (null != mDataLlist.get(i).getUserId() && mDataLlist.get(i).getUserId().length() > 0) {
					stringBuffer = new StringBuffer(stringBuffer
							+ ","
							+ mDataLlist.get(i).getUserId());
				} else {
					stringBuffer = new StringBuffer(stringBuffer
							+ ","
							+ mDataLlist.get(i).getParticipantUserId());
				}
			}
		}

		return stringBuffer.toString();
	}

	/**
	 * A null string leaves the view untouched. "正常", "迟到"/"早退" and "外勤" get their own backgrounds.
	 * Any other text is replaced by "缺卡" on a red background.
	 */
	public static void textViewState(String string, TextView mTextview) {
		if (string != null) {
			mTextview.setText(string);
			if (string.equals("正常")) {
				mTextview.setBackgroundResource(R.drawable.shape_blue);
			} else if (string.equals("迟到") || string.equals("早退")) {
				mTextview.setBackgroundResource(R.drawable.shape_orange);
			} else if (string.equals("外勤")) {
				mTextview.setBackgroundResource(R.drawable.shape_state_green);
			} else {
				mTextview.setText("缺卡");
				mTextview.setBackgroundResource(R.drawable.shape_state_red);
			}
		}
	}
}
