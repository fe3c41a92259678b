/*
 * Shows a photo stamped with the date, time, user name and address, lets the user retake it with
 * the camera, and returns the photo path and address to the caller. initView loads the "photo"
 * extra with Glide and fills in the stamps. A camera result replaces the image with a compressed
 * file and refreshes the time and location. usePhoto sends url and the shown address back with
 * RESULT_OK.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.ui.BaseActivity;

import java.io.File;
import java.util.Calendar;

public class PhotoActivity extends BaseActivity implements AMapLocationListener {
	@Bind(R.id.photo_iv)
	ImageView mPhotoiv;
	@Bind(R.id.date_tv)
	TextView mDateTv;
	@Bind(R.id.time_tv)
	TextView mTimeTv;
	@Bind(R.id.location_tv)
	TextView mLocationTv;
	@Bind(R.id.name_tv)
	TextView mNameTv;
	private InvokeParam invokeParam;
	private TakePhoto takePhoto;
	/**
	 * The photo that will be returned: first the incoming extra, then the path of the compressed
	 * capture.
	 */
	private String url;

	//声明AMapLocationClient类对象
	private AMapLocationClient mlocationClient = null;
	//声明AMapLocationClientOption对象
	private AMapLocationClientOption mLocationOption = null;

	@Override
	protected int initLayout() {
		return R.layout.activity_photo;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		url = getIntent().getStringExtra("photo");
		Glide.with(this).load(url).into(mPhotoiv);
		mNameTv.setText(PersistentUtil.getLoginData(this).getName());

		//日期、时间
		initTime();

		//获取定位地址
		initLocation();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is the one takePhoto uses, and the camera puts a thumbnail Bitmap under
		// "data" when no output file is given. Every result, even a cancelled one, still refreshes
		// the time and location below.
		if (data != null && requestCode == 2) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap mImageBitmap = (Bitmap) extras.get("data");
				File file = CommUtils.compressImage(mImageBitmap);
				url = file.toString();
				Glide.with(this).load(url).into(mPhotoiv);
			}
		}

		//日期、时间
		initTime();

		//获取定位地址
		initLocation();

	}

	/**
	 * 拍照
	 */
	@OnClick(R.id.take_photo_tv)
	void takePhoto() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// resolveActivity returns null when no app can handle the capture intent; in that case the
		// tap does nothing.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(takePictureIntent, 2);
		}
	}

	/**
	 * 使用拍照的照片
	 */
	@OnClick(R.id.use_photo_tv)
	void usePhoto() {
		Intent intent = new Intent();
		intent.putExtra("photo", url);
		// The address returned is whatever text is on screen, which stays empty if no location was
		// ever known.
		intent.putExtra("location", mLocationTv.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 日期、时间
	 */
	private void initTime() {
		Calendar calendar = Calendar.getInstance();
		mDateTv.setText(CommUtils.dateToStr("yyyy/MM/dd",calendar.getTime()));
		mTimeTv.setText(CommUtils.dateToStr("HH:mm",calendar.getTime()));
	}

	/**
	 * 获取定位地址
	 */
	private void initLocation() {
		//初始化定位
		mlocationClient = new AMapLocationClient(mContext);
		// Each call creates a new client and reads only its last known location; if there is none,
		// the address text keeps its previous value.
		AMapLocation location = mlocationClient.getLastKnownLocation();
		if (location != null) {
			mLocationTv.setText(location.getAddress());
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is set to null after cleanup, so this block runs only once.
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.unRegisterLocationListener(this);
			mlocationClient = null;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// A null location leaves the shown address unchanged.
		if (aMapLocation != null) {
			mLocationTv.setText(aMapLocation.getAddress());
		}
	}
}
