/*
 * Hosts a JavaScript-enabled WebView that loads the URL passed in the "url" extra and links the
 * page to native pickers. The page reaches native code through an object exposed as "android".
 * Attachment choices from appendix() either go through state and getPermissions() to toManifest(),
 * or go to the TakePhoto library or the file chooser. Results come back in onActivityResult or
 * takeSuccess and are handed to ActivityCommon tasks or pushed into the page by loading
 * javascript: URLs. Event-bus subscribers feed upload results and loading state back the same way.
 * Back navigation walks the web history before leaving the activity.
 */
package com.lordator.wxoffice.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.DownloadsManager;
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
import com.lordator.wxoffice.common.JavaScriptinterface;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.ActivityCommon;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.TakePhotoUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.entity.AlbumInforData;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.activity.home.AudioActivity;
import com.lordator.wxoffice.ui.activity.home.CameraActivity;
import com.lordator.wxoffice.ui.dialog.EnclosureDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;

import org.simple.eventbus.Subscriber;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity implements
		TakePhoto.TakeResultListener, InvokeListener {
	
	@Bind(R.id.title_tv) TextView titleTv;
	@Bind(R.id.webview) WebView webView;

	private ProgressBar progressBar;

	/**
	 * Same rule as onBackPressed: step back through the page history first, and leave the activity
	 * only when there is none.
	 */
	@OnClick(R.id.back_iv) void back(){
		if (webView.canGoBack()) {  //页面是否回退
			webView.goBack();  //返回前一个页面
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else{
			super.onBackPressed();
		}
	}
	
	@Override
	protected int initLayout() {
		return R.layout.activity_webview;
	}
	
	/**
	 * Records which capture the dialog asked for: 1 photo, 2 video, 3 audio. It is set before
	 * getPermissions() so that toManifest() can read it, and 0 means nothing has been chosen yet.
	 */
	private int state=0;

	private TakePhoto takePhoto;

	/**
	 * Kept only when the TakePhoto permission check answers WAIT, so onRequestPermissionsResult
	 * can hand it back to PermissionManager and resume the pending call.
	 */
	private InvokeParam invokeParam;

	private final int GET_PERMISSION_REQUEST = 100;

	private String url="";

	/**
	 * Runs for event-bus posts tagged "loading". The string "1" shows the progress dialog and any
	 * other value hides it; a null payload throws on equals.
	 */
	@Subscriber(tag="loading")
	void loading(String json) {
		if (json.equals("1")) {
			this.showProgressBar("", true, true);
		} else {
			this.hideProgressBar();
		}
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		// If the intent has no "url" extra this becomes null, replacing the empty default before
		// loadUrl below.
		url = getIntent().getStringExtra("url");

		/** WebView设置 */
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 设置支持Javascript交互
		// Exposes a JavaScriptinterface bound to this activity to page scripts under the name
		// "android"; it relies on JavaScript being enabled on the line above.
		webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
		webSettings.setSupportZoom(true); // 设置支持放大缩小功能
		webSettings.setBuiltInZoomControls(true); // 显示缩放按钮
		webSettings.setUseWideViewPort(true); // 使用宽视口
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true); // 自适应屏幕,将图片调整到合适webview的大小
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);//设置不使用缓存，总是加载网络数据
        webSettings.setDomStorageEnabled(true); //开启DOM storage API 功能
        webSettings.setAppCacheMaxSize(1024*1024*5);//设置缓冲大小，5M
        String cacheDirPath = this.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath); //设置  Application Caches 缓存目录
        webSettings.setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
        webSettings.setAppCacheEnabled(true); //开启 Application Caches 功能

		
		// 自适应屏幕, 根据不同手机的屏幕 densityDpi 进行缩放
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Only the low, medium and high buckets choose a default zoom; any other density keeps the
		// WebView default.
		int mDensity = metrics.densityDpi;
		if (mDensity == DisplayMetrics.DENSITY_LOW) // 240 * 320
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		if (mDensity == DisplayMetrics.DENSITY_MEDIUM) // 320 * 480
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		if (mDensity == DisplayMetrics.DENSITY_HIGH) // 480 * 800
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the link. Only mailto: URLs are
				// claimed, so every other URL loads in place.
				boolean handled = false;
				if (MailTo.isMailTo(url)) {
					MailTo.parse(url);
					handled = true;
				}
				return handled;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.v("sohot", "页面加载完成");
				super.onPageFinished(view, url);
			}

		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden, and any lower value shows it again, so a new
				// navigation makes it visible once more.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE); // 加载完网页进度条消失
					Log.v("sohot", "网页加载完成");
				} else {
					progressBar.setVisibility(View.VISIBLE); // 开始加载网页时显示进度条
					progressBar.setProgress(newProgress); // 设置进度值
					Log.v("sohot", "加载中");
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Guarded because unbind clears the bound view and the page may report no title.
				if (titleTv != null && title!=null)
					titleTv.setText(title);
			}

			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
				super.onReceivedIcon(view, icon);
			}

		});


		// 加载需要显示的网页
		webView.loadUrl(url);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result goes to TakePhoto first, creating it if needed, so gallery picks started
		// through it reach takeSuccess. The branches below then handle this activity's own request
		// codes.
		this.getTakePhoto().onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == 10) {
				FifthData userData = (FifthData) data.getSerializableExtra("data");
				String string = "";
				// Example: name "Li", id "7" and color "ff0000" give "Li&&7&&#ff0000///", which is
				// passed to the page function addPersonResult.
				string += userData.getUserName() + "&&" + userData.getUserId() + "&&#" + userData.getColor() + "///";
				webView.loadUrl("javascript:addPersonResult('" + string + "')");
			} else if (requestCode == CommUtils.REQUESTCODE_FROM_ACTIVITY) {

				//提交文件
				List<String> list = data
						.getStringArrayListExtra("paths");

				List<AppendixData> itemDatas = new ArrayList<AppendixData>();
				for (int i = 0; i < list.size(); i++) {
					String path = list.get(i);
					AppendixData appendixData = new AppendixData();
					// Example: "/sdcard/docs/a.pdf" gives the name "a.pdf". A path with no slash
					// keeps its whole text, because lastIndexOf returns -1 and the substring
					// starts at 0.
					appendixData.setName(path.substring(
							path.lastIndexOf("/") + 1, path.length()));
					appendixData.setPath(path);
					appendixData.setFlug(1);
					itemDatas.add(appendixData);
				}
				new ActivityCommon().fileTaskString(itemDatas);

			} else if(requestCode == 3){
				// Request 3 is the system camera started by onTakePhotoClick. No output URI is
				// given, so only a bitmap under "data" comes back, and it is compressed to a file
				// before upload.
				Bundle extras = data.getExtras();
				Bitmap mImageBitmap = (Bitmap) extras.get("data");

				List<PhotoData> photos = new ArrayList<>();
				PhotoData photoData = new PhotoData();
				File file = CommUtils.compressImage(mImageBitmap);
				photoData.setUrl01(file.toString());
				photos.add(photoData);
				new ActivityCommon().photoTaskString(photos);
			}  else if (requestCode == 11)
			{
				String oId = data.getStringExtra("oId");// 部门id
				String name = data.getStringExtra("name");// 部门名称
				String string = "";
				// Example: oId "12" and name "Sales" give "12&&Sales///", passed to
				// addDepartmentResult.
				string += oId + "&&" + name + "///";
				webView.loadUrl("javascript:addDepartmentResult('" + string + "')");
			}
		} else if (requestCode == 2 && resultCode == 101) {
			//视频/录音返回
			if (data != null) {
				//提交文件
				String path = data.getStringExtra("path");
				// Only the path is set here, with no name or flug, unlike the file-chooser branch.
				AppendixData appendixData = new AppendixData();
				appendixData.setPath(path);
				List<AppendixData> list = new ArrayList<>();
				list.add(appendixData);
				new ActivityCommon().fileTaskString(list);
			}
		}
	}

	/**
	 * 回传附件信息
	 * @param filepath
	 */
	@Subscriber(tag="upload")
	void upload(String filepath) {
		// The second argument tells the page the kind of attachment: 0 here, and 1 from
		// uploadFile.
		webView.loadUrl("javascript:addFujianResult('" + filepath + "',0)");
	}

	/**
	 * 回传附件信息
	 * @param filepath
	 */
	@Subscriber(tag="uploadfile")
	void uploadFile(String filepath) {
		webView.loadUrl("javascript:addFujianResult('" + filepath + "',1)");
	}

	public void showFujian(String href,String type) {
		// Type "0" opens the href in the image viewer as a one-item list. Any other type is
		// treated as a server file to download and open.
		if (type.equals("0")) {
			Intent intent = new Intent(this, LookImageActivity.class);
			intent.putExtra("where", 3);
			intent.putExtra("praise", 1);
			intent.putExtra("position", 0);
			List<AlbumInforData> list = new ArrayList<AlbumInforData>();

			AlbumInforData data = new AlbumInforData();
			data.setUrl(href);

			list.add(data);

			intent.putExtra("list", (Serializable) list);
			startActivity(intent);
		} else {
			// Example: href "/files/r.docx" downloads SERVER_HOST + "/files/r.docx" and names it
			// "r.docx" in the app's external "office" directory. If a file with that name already
			// exists, it is opened without downloading.
			String fileUrl = AppConfig.SERVER_HOST + href;
			String fileName = StringUtils.mid(fileUrl, fileUrl.lastIndexOf("/") + 1, fileUrl.length());
			String officeDir = mContext.getExternalFilesDir("office").getAbsolutePath();

			File file = new File(officeDir + "/" + fileName);

			if (!file.exists()) {
				showProgressBar("下载中...",true,false);
				DownloadsManager.getInstance().downLoadFile(this, fileUrl, fileName, new DownloadsManager.ProgressListener() {
					@Override
					public void onProgress(long dTotal, long dLoad) {

					}

					@Override
					public void downloadFinish(String filePath) {
						hideProgressBar();
						ViewUtils.showShortToast("下载成功");
						try {
							// Opening fails when no installed app handles the file type; the
							// exception is caught so the activity keeps running.
							WebViewActivity.this.startActivity(CommUtils.getFileIntent(filePath));
						} catch (ActivityNotFoundException e) {
							e.getMessage();
						}
					}

					@Override
					public void downloadFailure() {
						hideProgressBar();
						ViewUtils.showShortToast("下载失败");
					}
				});
			} else {
				try {
					startActivity(CommUtils.getFileIntent(file.toString()));
				} catch (ActivityNotFoundException e) {
					e.getMessage();
				}
			}
		}
	}

	/**
	 * 选择附件
	 */
	public void appendix() {
		EnclosureDialog dialog = new EnclosureDialog(this);
		dialog.setOnDialogListener(new EnclosureDialog.OnDialogListener() {
			@Override
			public void photo() {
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
				// Camera, video and audio share one permission path. state records the choice
				// before getPermissions() so that toManifest() can act on it.
				state = 1;
				getPermissions();
			}

			@Override
			public void video() {
				state = 2;
				getPermissions();
			}

			@Override
			public void audio() {
				state = 3;
				getPermissions();
			}

			@Override
			public void file() {
				CommUtils.openChooseFile(WebViewActivity.this);
			}
		});
		dialog.show();
	}

	private void getPermissions() {
		// Runtime checks exist only from API 23, so earlier versions start the capture directly.
		// When any of the three permissions is missing, a request is made and the capture is not
		// started here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
					&&ContextCompat.checkSelfPermission(this,
					Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

				toManifest(state);

			} else {
				ActivityCompat.requestPermissions(this, new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.RECORD_AUDIO,
						Manifest.permission.CAMERA},
						GET_PERMISSION_REQUEST);
			}
		} else {

			toManifest(state);

		}
	}

	void toManifest(int position) {
		// Any value other than 1 or 2 falls through to audio, so both state 3 and the initial 0
		// open AudioActivity.
		if (position == 1) {
			onTakePhotoClick();                                         //拍照
		} else if (position == 2) {
			Intent intent = new Intent(this, CameraActivity.class); //视频
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
		} else {
			Intent intent = new Intent(this, AudioActivity.class);    // 录音
			startActivityForResult(intent, 2);
		}
	}

	public void onTakePhotoClick() {

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera starts only when some app can handle the capture intent; otherwise the tap
		// does nothing.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(takePictureIntent, 3);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results go to both permission helpers. PermissionManager resumes a saved TakePhoto call
		// through invokeParam, and PermissionGen dispatches to annotated methods such as
		// doFailSomething.
		PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	// 添加请求要显示的权限问题回掉
	@PermissionFail(requestCode = 1015)
	public void doFailSomething() {
		ViewUtils.showShortToast(getResources().getString(R.string.permission_camera)).show();
	}

	@Override
	public void takeSuccess(TResult result) {
		// Each picked image is sent by its compressed path with flug 1, and all of them go in one
		// ActivityCommon photo task.
		ArrayList<TImage> images = result.getImages();
		List<PhotoData> photoDatas = new ArrayList<>();
		for (int i = 0; i < images.size(); i++) {
			PhotoData photoData = new PhotoData();
			photoData.setFlug(1);
			photoData.setUrl01(images.get(i).getCompressPath());
			photoDatas.add(photoData);
		}
		new ActivityCommon().photoTaskString(photoDatas);

	}

	@Override
	public void takeFail(TResult result, String msg) {

	}

	@Override
	public void takeCancel() {

	}

	public TakePhoto getTakePhoto() {
		if (takePhoto == null) {
			// Created lazily and wrapped by TakePhotoInvocationHandler with this activity as its
			// InvokeListener, so calls pass through invoke() for a permission check.
			takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
		}
		return takePhoto;
	}


	@Override
	public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
		// A WAIT result means permissions are being requested. invokeParam is saved so the call
		// can be resumed from onRequestPermissionsResult.
		PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
		if (PermissionManager.TPermissionType.WAIT.equals(type)) {
			this.invokeParam = invokeParam;
		}
		return type;
	}


}
