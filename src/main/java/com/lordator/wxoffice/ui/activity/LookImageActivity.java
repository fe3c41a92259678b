/*
 * Shows a swipeable full-screen gallery of album images passed in by Intent, with a page counter,
 * a like toggle, sharing and downloading. initView reads the list and builds one ImageView per
 * item, plus a parallel stringlist recording where each image comes from, then hands the views to
 * a pager. Page changes update posi and the header, and praise, share and the share popup
 * callbacks read posi to act on the image on screen. Liking sets isFresh, which makes back
 * navigation return result code 1, and a successful like request posts a refresh event.
 */
package com.lordator.wxoffice.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.plus.DownloadsManager;
import com.android.volley.plus.RequestParams;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.lookimage.MyViewPager;
import com.lordator.wxoffice.entity.AlbumInforData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.dialog.LoginOutDialog;
import com.lordator.wxoffice.ui.popup.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class LookImageActivity extends BaseActivity {

    @Bind(R.id.title_right_iv)
    ImageView rightIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.praise_iv)
    ImageView praiseIv;
    @Bind(R.id.praise_tv)
    TextView praiseTv;

    /**
     * Prebuilt pages, one per entry of mList in the same order; the adapter reuses these instances
     * instead of creating views.
     */
    private List<ImageView> mImageViews;
    private MyViewPager viewPager;
    /**
     * Index of the page shown; it starts from the "position" extra and is updated in
     * onPageSelected.
     */
    private int posi;
    private List<AlbumInforData> mList;
    /**
     * Parallel to mList by index. Key "1" means value is SERVER_HOST plus the item's url; key "0"
     * means value is the url or path used as given. share reads the key to decide how to build the
     * UMImage.
     */
    private List<Map<String, String>> stringlist;
    /**
     * When 1, the like icon and count are hidden and praise skips the local toggle.
     */
    private int praise;
    /**
     * Set once a like request has been sent; makes back and onBackPressed set result code 1.
     */
    private boolean isFresh;
    /**
     * Source mode from the intent: 0 uses each url as is; 3 uses the server url when the url is
     * non-empty and the local path otherwise; any other value uses the server url.
     */
    private int where;

    private UMImage image;

    @Override
    protected int initLayout() {
        return R.layout.activity_lookimage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black)
                    .flymeOSStatusBarFontColor(R.color.white).keyboardEnable(true)
                    .init();
        }

        stringlist = new ArrayList<>();
        praise = getIntent().getIntExtra("praise", 0);
        mList = (List<AlbumInforData>) getIntent().getSerializableExtra("list");
        posi = getIntent().getIntExtra("position", 0);
        where = getIntent().getIntExtra("where", 0);
        // A trailing entry whose flug is 1 is dropped before anything is counted, so the title,
        // pager and stringlist cover only the remaining items; the list must be non-empty at this
        // point.
        if (mList.get(mList.size() - 1).getFlug() == 1) {
            mList.remove(mList.size() - 1);
        }
        viewPager = (MyViewPager) findViewById(R.id.look_image_vp);
        // The counter is 1-based: opening at position 2 of 5 images shows "3/5".
        titleTv.setText(posi + 1 + "/" + mList.size());
        if (praise == 1) {
            praiseIv.setVisibility(View.GONE);
            praiseTv.setVisibility(View.GONE);
        } else {
            praiseTv.setText(mList.get(posi).getPFNum());
            // IsPF "0" means not yet liked and picks the default icon; any other value shows the
            // set icon.
            if (mList.get(posi).getIsPF().equals("0")) {
                praiseIv.setImageResource(R.mipmap.ic_w_ddianzan_def);
            } else {
                praiseIv.setImageResource(R.mipmap.ic_w_ddianzan_set);
            }

        }

        mImageViews = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ImageView imageView = new ImageView(LookImageActivity.this);
            // State 0 marks an image that long-press and the download option treat as already in
            // the album; state 1 marks a server image that can be downloaded.
            if (where == 0) {
                Map<String, String> mMap = new HashMap<>();
                mMap.put("key", "0");
                mMap.put("value", mList.get(i).getUrl());
                stringlist.add(mMap);
                Glide.with(mContext).load(mList.get(i).getUrl()).error(R.mipmap.ic_pic_zhan).into(imageView);
                loadImage(imageView, null, 0);
                mList.get(i).setState(0);
            } else if (where == 3) {
                if (mList.get(i).getUrl() != null && mList.get(i).getUrl().length() > 0) {
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("value", AppConfig.SERVER_HOST + mList.get(i).getUrl());
                    mMap.put("key", "1");
                    stringlist.add(mMap);
                    Glide.with(mContext).load(AppConfig.SERVER_HOST + mList.get(i).getUrl()).error(R.mipmap.ic_pic_zhan).into(imageView);
                    // Passing flug 1 with the relative url enables long-press download;
                    // loadImage(String) prefixes SERVER_HOST itself.
                    loadImage(imageView, mList.get(i).getUrl(), 1);
                    mList.get(i).setState(1);
                } else {
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("key", "0");
                    mMap.put("value", mList.get(i).getPath());
                    stringlist.add(mMap);
                    Glide.with(mContext).load(mList.get(i).getPath()).error(R.mipmap.ic_pic_zhan).into(imageView);
                    loadImage(imageView, null, 0);

                    mList.get(i).setState(0);
                }

            } else {
                Map<String, String> mMap = new HashMap<>();
                mMap.put("key", "1");
                mMap.put("value", AppConfig.SERVER_HOST + mList.get(i).getUrl());
                stringlist.add(mMap);
                Glide.with(mContext).load(AppConfig.SERVER_HOST + mList.get(i).getUrl()).error(R.mipmap.ic_pic_zhan).into(imageView);
                loadImage(imageView, mList.get(i).getUrl(), 1);

                mList.get(i).setState(1);
            }
            mImageViews.add(imageView);
        }

        // The pages are the prebuilt views: instantiateItem attaches the view for the position and
        // returns that same view, so isViewFromObject can compare by identity.
        android.support.v4.view.PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return mImageViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(mImageViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(mImageViews.get(position));
                return mImageViews.get(position);
            }
        };
        viewPager.setpagerCount(mImageViews.size());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentIndex(posi);
        viewPager.setCurrentItem(posi);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping posi in sync here lets praise, share and download act on the newly shown
                // image.
                posi = position;
                viewPager.setCurrentIndex(position);
                titleTv.setText(position + 1 + "/" + mList.size());
                if (praise != 1) {
                    praiseTv.setText(mList.get(posi).getPFNum());
                    if (mList.get(posi).getIsPF().equals("0")) {
                        praiseIv.setImageResource(R.mipmap.ic_w_ddianzan_def);
                    } else {
                        praiseIv.setImageResource(R.mipmap.ic_w_ddianzan_set);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Installs the long-press handler for a page. With flug 1 it opens a confirmation dialog whose
     * negative button starts the download of url and whose positive button only dismisses;
     * otherwise it just shows a toast. Returning false leaves the long-click unconsumed.
     */
    private void loadImage(ImageView imageView, final String url, final int flug) {
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (flug == 1) {
                    final LoginOutDialog dialog = new LoginOutDialog(LookImageActivity.this);
                    dialog.setMessageText("确定要下载该图片吗？");
                    dialog.setPositiveText("取消");
                    dialog.setNegativeText("确定");
                    dialog.setOnDialogListener(new LoginOutDialog.OnDialogListener() {
                        @Override
                        public void onPositiveButton() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeButton() {
                            loadImage(url);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    ViewUtils.showShortToast("相册已有该图片");
                }

                return false;
            }
        });
    }

    /**
     * 下载图片
     *
     * @param url 路径
     */
    void loadImage(String url) {
        // The full server address is built first, and the file name is taken from it via
        // StringUtils.mid, starting just past the last slash and ending at the string's end.
        String filePtah = AppConfig.SERVER_HOST + url;
        String fileName = StringUtils.mid(filePtah, filePtah.lastIndexOf("/") + 1, filePtah.length());
        // The local copy lives in the app's external "office" directory, and whether it exists
        // decides between downloading and opening.
        final File file = new File(mContext.getExternalFilesDir("office").getAbsolutePath() + "/" + fileName);
        if (!file.exists()) {//没有下载过
            showProgressBar("下载中...", true, false);
            // Both the finish and failure callbacks hide the progress bar shown above; on finish
            // the decoded file is also saved to the gallery.
            DownloadsManager.getInstance().downLoadFile(this,
                    filePtah, fileName, new DownloadsManager.ProgressListener() {
                        @Override
                        public void onProgress(long transferredBytes, long totalSize) {

                        }

                        @Override
                        public void downloadFinish(String filename) {
                            hideProgressBar();
                            CommUtils.saveImageToGallery(AppContext.getInstance().getContext(),
                                    BitmapFactory.decodeFile(filename), filename);
                            ViewUtils.showShortToast("下载成功,图片存为 " + file);
                        }

                        @Override
                        public void downloadFailure() {
                            hideProgressBar();
                            ViewUtils.showShortToast("下载失败");
                        }
                    });
        } else {//已经下载过
            try {
                // An image already downloaded is opened with the intent from
                // CommUtils.getFileIntent; if no app handles it, the exception is caught and
                // nothing more happens.
                startActivity(CommUtils.getFileIntent(file.toString()));
            } catch (ActivityNotFoundException e) {
                e.getMessage();
            }
        }
    }

    @OnClick(R.id.praise_iv)
    void praise() {

        // Toggles the like locally: "0" becomes "1" and the count rises by one (for example "4" to
        // "5"); otherwise it returns to "0" and the count drops by one. The count must parse as an
        // integer.
        if (praise != 1) {
            if (mList.get(posi).getIsPF().equals("0")) {
                mList.get(posi).setIsPF("1");
                mList.get(posi).setPFNum(String.valueOf(Integer.valueOf(mList.get(posi).getPFNum()) + 1));
                praiseTv.setText(String.valueOf(Integer.valueOf(mList.get(posi).getPFNum())));
                praiseIv.setImageResource(R.mipmap.ic_w_ddianzan_set);
            } else {
                mList.get(posi).setIsPF("0");
                mList.get(posi).setPFNum(String.valueOf(Integer.valueOf(mList.get(posi).getPFNum()) - 1));
                praiseTv.setText(String.valueOf(Integer.valueOf(mList.get(posi).getPFNum())));
                praiseIv.setImageResource(R.mipmap.ic_w_ddianzan_def);
            }
        }
        // The request carries the current item's pid and is sent whether or not the local toggle
        // ran; isFresh is set without waiting for the reply.
        RequestParams requestParams = new RequestParams();

        requestParams.put("pid", mList.get(posi).getPid());
        SendManage.postAlbumGood(requestParams, this);
        isFresh = true;
    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        // Action id 122 is the like request; on success it posts "refresh" with the tag "refresh"
        // on the EventBus.
        switch (actionId) {
            case 122://点赞
                EventBus.getDefault().post("refresh", "refresh");
                break;
        }
    }

    @OnClick(R.id.title_right_iv)
    void share() {
        // The key picks how the share image is made: "0" turns the value into a bitmap through
        // CommUtils.getBitmap, and any other key passes the value as a URL.
        if (stringlist.get(posi).get("key").equals("0")) {
            image = new UMImage(LookImageActivity.this, CommUtils.getBitmap(stringlist.get(posi).get("value")));
        } else {
            image = new UMImage(LookImageActivity.this, stringlist.get(posi).get("value"));
        }

        SharePopupWindow popup = new SharePopupWindow(this);
        popup.showAtLocation(rightIv, Gravity.CENTER, 0, 0);
        // Each social target first checks that its client app is installed, then starts the share
        // and shows a progress bar; onResume hides that bar when the activity comes back.
        popup.setOnShareTypeListener(new SharePopupWindow.OnSexTypeListener() {
            @Override
            public void friend() {
                //朋友圈
                if (CommUtils.isWeixinAvilible(LookImageActivity.this)) {
                    new ShareAction(LookImageActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText("hello")
                            .withMedia(image)
                            .setCallback(shareListener).share();
                    showProgressBar("", true, false);
                } else {
                    ViewUtils.showShortToast("请先安装微信");
                }
            }

            @Override
            public void weixin() {
                //微信
                if (CommUtils.isWeixinAvilible(LookImageActivity.this)) {
                    new ShareAction(LookImageActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText("hello")
                            .withMedia(image)
                            .setCallback(shareListener).share();
                    showProgressBar("", true, false);
                } else {
                    ViewUtils.showShortToast("请先安装微信");
                }
            }

            @Override
            public void qq() {
                //QQ
                if (CommUtils.isQQClientAvailable(LookImageActivity.this)) {
                    new ShareAction(LookImageActivity.this).setPlatform(SHARE_MEDIA.QQ)
                            .withText("hello")
                            .withMedia(image)
                            .setCallback(shareListener).share();
                    showProgressBar("", true, false);
                } else {
                    ViewUtils.showShortToast("请先安装QQ");
                }
            }

            @Override
            public void weibo() {
                //下载图片
                if (mList.get(posi).getState() == 1) {
                    loadImage(mList.get(posi).getUrl());
                } else {
                    ViewUtils.showShortToast("相册已有该图片");
                }
            }
        });
    }

    /**
     * Reports share success or failure with a long toast; start and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(LookImageActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LookImageActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share SDK deliver its callbacks to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.back_iv)
    void back() {
        // Result code 1 is set only after praise has run; otherwise no result is set before
        // finishing.
        if (isFresh) {
            setResult(1, new Intent());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Mirrors back(), so the system back key reports a sent like the same way.
        if (isFresh) {
            setResult(1, new Intent());
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any progress bar left over from a share that switched to another app.
        hideProgressBar();

    }
}
