/*
 * Full-screen image viewer that pages through a list of PhotoData passed in the intent. It starts
 * at the "position" extra and shows an "n/total" counter in the title. initView builds one
 * ImageView per item and loads it with Glide. In parallel it records each image's source in
 * stringlist and a matching state on the PhotoData. The current page index posi ties these lists
 * to the share popup. That popup sends the image through Umeng to WeChat, Moments or QQ. Its
 * "weibo" button, like a long press, downloads server images into the app's external "office"
 * directory and saves them to the gallery.
 */
package com.lordator.wxoffice.ui.activity;

import android.content.ActivityNotFoundException;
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
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.StringUtils;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.lookimage.MyViewPager;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.dialog.LoginOutDialog;
import com.lordator.wxoffice.ui.popup.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookImageTwoActivity extends BaseActivity {
    @Bind(R.id.praise_iv)
    ImageView praiseIv;
    @Bind(R.id.title_right_iv)
    ImageView rightIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.praise_tv)
    TextView praiseTv;
    /**
     * One map per image, in the same order as mList and mImageViews. "key" is "0" when the value
     * is url01 as given, or "1" when the value is SERVER_HOST plus a server path. share reads the
     * entry at posi to choose between a local bitmap and a URL.
     */
    private List<Map<String, String>> stringlist;
    private List<PhotoData> mList;
    /**
     * Index of the visible page. It comes from the "position" extra (default 0) and is updated in
     * onPageSelected. share and the weibo action use it to index stringlist and mList.
     */
    private int posi;
    private MyViewPager viewPager;
    private List<ImageView> mImageViews;
    /**
     * 0 makes every item use url01. Any other value makes items use fileUrl, or url when fileUrl
     * is blank, prefixed with SERVER_HOST.
     */
    private int where;
    /**
     * Built in share before the popup opens, so each platform button shares the image that was
     * visible when the share icon was tapped.
     */
    private UMImage image;

    @Override
    protected int initLayout() {
        return R.layout.activity_lookimage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The immersive black status bar is only applied on KitKat (API 19) and later; older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.black)
                    .flymeOSStatusBarFontColor(R.color.white)
                    .keyboardEnable(true).init();
        }
        stringlist = new ArrayList<>();
        // The caller must supply the "list" extra. mList.size() is called below with no null
        // check.
        mList = (List<PhotoData>) getIntent().getSerializableExtra("list");
        posi = getIntent().getIntExtra("position", 0);
        where = getIntent().getIntExtra("where", 0);
        viewPager = (MyViewPager) findViewById(R.id.look_image_vp);
        // Integer addition runs before concatenation. With posi 2 and 5 items, the title is "3/5".
        titleTv.setText(posi + 1 + "/" + mList.size());
        // The praise controls stay hidden, and praise() has no body.
        praiseIv.setVisibility(View.GONE);
        praiseTv.setVisibility(View.GONE);
        mImageViews = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ImageView imageView = new ImageView(this);
            if (where == 0) {
                Map<String, String> mMap = new HashMap<>();
                mMap.put("key", "0");
                mMap.put("value", mList.get(i).getUrl01());
                stringlist.add(mMap);
                Glide.with(mContext).load(mList.get(i).getUrl01()).error(R.mipmap.ic_pic_zhan).into(imageView);
                // Flag 0 means a long press only shows a toast and never downloads. The null url
                // is not read in that case.
                loadImage(imageView, null, 0);
                // State 0 or 1 records which branch built this item. The weibo action later uses
                // it to decide whether a download is possible.
                mList.get(i).setState(0);
            } else {
                // fileUrl takes priority over url whenever it is not blank. The weibo action
                // checks them in the same order, so both download the same file.
                if (StringUtils.isNotBlank(mList.get(i).getFileUrl())) {
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("key", "1");
                    mMap.put("value", AppConfig.SERVER_HOST + mList.get(i).getFileUrl());
                    stringlist.add(mMap);
                    Glide.with(mContext).load(AppConfig.SERVER_HOST + mList.get(i).getFileUrl()).error(R.mipmap.ic_pic_zhan).into(imageView);
                    // The relative path is passed, not the full URL, because loadImage(String)
                    // adds SERVER_HOST itself.
                    loadImage(imageView, mList.get(i).getFileUrl(), 1);
                    mList.get(i).setState(1);
                } else {
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("key", "1");
                    mMap.put("value", AppConfig.SERVER_HOST + mList.get(i).getUrl());
                    stringlist.add(mMap);
                    Glide.with(mContext).load(AppConfig.SERVER_HOST + mList.get(i).getUrl()).error(R.mipmap.ic_pic_zhan).into(imageView);
                    loadImage(imageView, mList.get(i).getUrl(), 1);
                    mList.get(i).setState(1);
                }
            }
            mImageViews.add(imageView);
        }
        // The adapter serves the prebuilt views. instantiateItem adds the view at position and
        // returns that view as its key, and isViewFromObject compares by identity. Each view is
        // created once, so destroyItem must remove it before it can be added again: a view can
        // have only one parent.
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            // viewpager中的组件数量
            @Override
            public int getCount() {
                return mImageViews.size();
            }

            // 滑动切换的时候销毁当前的组件
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(mImageViews.get(position));
            }

            // 每次滑动的时候生成的组件
            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(mImageViews.get(position));
                return mImageViews.get(position);
            }

            // 判断是否由对象生成界面
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        // The count is set before the adapter. The pager's own index is kept in step with posi,
        // both here and in onPageSelected.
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
                // Updating posi keeps share and the weibo action on the image now shown. The title
                // counter is refreshed the same way as in initView.
                posi = position;
                viewPager.setCurrentIndex(position);
                titleTv.setText(position + 1 + "/" + mList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.praise_iv)
    void praise() {

    }

    @OnClick(R.id.title_right_iv)
    void share() {
        // Key "0" entries hold url01, which is turned into a Bitmap by CommUtils.getBitmap. Key
        // "1" entries hold a full URL that UMImage takes directly.
        if (stringlist.get(posi).get("key").equals("0"))//公司相册时是本地
            image = new UMImage(this, CommUtils.getBitmap(stringlist.get(posi).get("value")));
        else
            image = new UMImage(this, stringlist.get(posi).get("value"));//网路图片
        // The popup is anchored on the share icon but centered on screen. Its four callbacks all
        // read the image and posi fields at the moment they fire.
        SharePopupWindow popup = new SharePopupWindow(this);
        popup.showAtLocation(rightIv, Gravity.CENTER, 0, 0);
        popup.setOnShareTypeListener(new SharePopupWindow.OnSexTypeListener() {
            @Override
            public void friend() {
                //分享至微信朋友圈
                if (CommUtils.isWeixinAvilible(LookImageTwoActivity.this)) {
                    // Shares only when WeChat is installed; otherwise a toast asks the user to
                    // install it. The progress bar shown after share() is hidden again in onResume
                    // when the user returns.
                    new ShareAction(LookImageTwoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText("hello").withMedia(image)
                            .setCallback(shareListener).share();
                    showProgressBar("", true, false);
                } else
                    ViewUtils.showShortToast("请先安装微信");

            }

            @Override
            public void weixin() {
                if (CommUtils.isWeixinAvilible(LookImageTwoActivity.this)) {
                    new ShareAction(LookImageTwoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText("hello").withMedia(image)
                            .setCallback(shareListener).share();

                    showProgressBar("", true, false);
                } else
                    ViewUtils.showShortToast("请先安装微信");
            }

            @Override
            public void weibo() {
                // The "weibo" button saves the current image rather than sharing it. Only server
                // images (state 1) are downloaded, with fileUrl tried before url. This blank check
                // matches the one used in initView.
                if (mList.get(posi).getState()==1){//不存在
                    if (StringUtils.isNotBlank(mList.get(posi).getFileUrl())){
                        loadImage(mList.get(posi).getFileUrl());
                    }else {
                        loadImage(mList.get(posi).getUrl());
                    }
                }else {
                    // State 0 items, which are where==0 images, are not downloaded; the toast says
                    // the album already has the image.
                    ViewUtils.showShortToast("相册已有该图片");
                }
            }

            @Override
            public void qq() {
                // QQ好友分享
                if (CommUtils.isQQClientAvailable(LookImageTwoActivity.this)) {
                    new ShareAction(LookImageTwoActivity.this).setPlatform(SHARE_MEDIA.QQ).withText("hello")
                            .withMedia(image).setCallback(shareListener).share();

                    showProgressBar("", true, false);
                } else
                    ViewUtils.showShortToast("请先安装QQ");
            }
        });
    }

    /**
     * Attaches a long-press handler to one page's image. With flug 1, a confirmation dialog offers
     * to download url, a path relative to SERVER_HOST. Any other flug only shows a toast.
     */
    private void loadImage(ImageView imageView, final String url, final int flug) {
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (flug == 1) {//不能是本地项目相册
                    final LoginOutDialog dialog = new LoginOutDialog(LookImageTwoActivity.this);
                    dialog.setMessageText("确定要下载该图片吗？");
                    dialog.setPositiveText("取消");
                    // The labels are swapped relative to the callback names: the positive button
                    // carries the cancel text and the negative button the confirm text. That is
                    // why onNegativeButton starts the download and onPositiveButton only
                    // dismisses.
                    dialog.setNegativeText("确定");
                    dialog.setOnDialogListener(new LoginOutDialog.OnDialogListener() {

                        @Override
                        public void onNegativeButton() {
                            loadImage(url);
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveButton() {
                            dialog.dismiss();
                        }

                    });
                    dialog.show();
                } else {//本地相册直接提示已存
                    ViewUtils.showShortToast("相册已有该图片");
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Downloads SERVER_HOST plus path into the app's external "office" directory, named after the
     * last path segment. For "/a/b.jpg" that name is "b.jpg". If a file with that name already
     * exists, it opens that file instead of downloading again, so different URLs with the same
     * last segment collide.
     */
    void loadImage(String path) {
        String filePtah = AppConfig.SERVER_HOST + path;
        String fileName = StringUtils.mid(
                filePtah,
                filePtah.lastIndexOf("/") + 1, filePtah.length());
        // 防止重复下载
        final File file = new File(mContext.getExternalFilesDir("office").getAbsolutePath() +
                "/" + fileName);
        // Only a missing file starts a download. An existing one is handed to whatever app handles
        // CommUtils.getFileIntent.
        if (!file.exists()) {
            showProgressBar("下载中...", true, false);
            DownloadsManager.getInstance().downLoadFile(LookImageTwoActivity.this,
                    filePtah,
                    fileName, new DownloadsManager.ProgressListener() {
                        @Override
                        public void onProgress(long transferredBytes,
                                               long totalSize) {

                        }

                        @Override
                        public void downloadFinish(String fileName) {
                            hideProgressBar();
                            // The callback's fileName is used as a path to decode and save into
                            // the gallery. The toast shows the File built above.
                            CommUtils.saveImageToGallery(AppContext.getInstance().getContext(),
                                    BitmapFactory.decodeFile(fileName), fileName);//保存相册
                            ViewUtils.showShortToast("下载成功,图片存为 " + file);
                        }

                        @Override
                        public void downloadFailure() {
                            hideProgressBar();
                            ViewUtils.showShortToast("下载失败");
                        }
                    });
        } else {
            try {
                // If no app can open the file, ActivityNotFoundException is caught and nothing is
                // shown to the user.
                startActivity(CommUtils.getFileIntent(file.toString()));
            } catch (ActivityNotFoundException e) {
                e.getMessage();
            }
        }
    }

    /**
     * One listener is shared by the WeChat, Moments and QQ share actions. It only reports success,
     * failure with the error message, or cancellation in a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(LookImageTwoActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LookImageTwoActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LookImageTwoActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the progress bar that a share action left visible while the user was in the other
        // app.
        hideProgressBar();
    }
}
