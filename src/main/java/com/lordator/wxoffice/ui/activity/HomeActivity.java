/*
 * Hosts the main screen: a bottom tab bar of four fragments whose badge TextViews are kept in
 * textList in tab order, so event-bus handlers can update the counts on the second and third tabs
 * by index. A "code" event starts the QR scanner after asking for the camera permission. The
 * scanned meeting id is posted for sign-in, and a success with request id 110 opens the meeting
 * details. Back presses go first to the selected fragment, then to the back stack, then to a
 * press-twice-to-leave check. A separate update flow asks for storage access through PermissionGen
 * (request code 1007) and then downloads the new APK while showing its progress.
 */
package com.lordator.wxoffice.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.plus.DownloadsManager;
import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.AppManager;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.utils.ViewUtils;
import com.lordator.wxoffice.common.widget.PermissionsChecker;
import com.lordator.wxoffice.entity.HomeListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseActivity;
import com.lordator.wxoffice.ui.BaseFragment;
import com.lordator.wxoffice.ui.activity.home.MeetingInforActivity;
import com.lordator.wxoffice.ui.dialog.AlertDialog;
import com.lordator.wxoffice.ui.fragment.MasanobuFragment;
import com.lordator.wxoffice.ui.fragment.PersonalFragment;
import com.lordator.wxoffice.ui.fragment.TaskFragment;
import com.lordator.wxoffice.ui.fragment.work.WorkOfficeFragment;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.Subscriber;

public class HomeActivity extends BaseActivity implements BaseFragment.BackHandleInterface {
    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabHost;   // tab选择
    @Bind(android.R.id.tabs)
    TabWidget mTabWidget;       // tab底部

    /**
     * Matched in onActivityResult to recognise the scanner's result. The same value is passed to
     * startActivityForResult when the scanner is launched.
     */
    private static final int REQ_CODE = 1028;   // 扫码请求码
    private final int GET_PERMISSION_REQUEST = 100;

    private FragmentManager mFragmentManager;   // fragment 管理器
    private BaseFragment mBaseFragment;         // Fragment基类
    /**
     * Filled by buildTabSpec in addTab order, so index 1 is the TaskFragment tab and index 2 the
     * MasanobuFragment tab. message() and setNum() index into it directly, so they only work once
     * all four tabs exist.
     */
    private List<TextView> textList = new ArrayList<>();    // 数字
    @Override
    protected int initLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created here because onResume reads it on every resume to decide whether
        // PermissionsActivity must be shown.
        mPermissionsChecker = new PermissionsChecker(this);
        // 启动时定位一次，值班打卡、外勤、现场取证等页面读取最近的位置
        AppContext.getInstance().initLocation();
        // 获取参数
        getParame();

        // 初始化fragment
        mFragmentManager = getSupportFragmentManager();
        // setup must run before any addTab call. Each tab's fragment is placed in the
        // android.R.id.tabcontent container.
        mTabHost.setup(this, mFragmentManager, android.R.id.tabcontent);

        // 设置tab
        mTabHost.addTab(buildTabSpec("1", R.string.tab_office, R.drawable.tab_office_icon), WorkOfficeFragment.class, null);
        mTabHost.addTab(buildTabSpec("2", R.string.tab_affair, R.drawable.tab_affair_icon), TaskFragment.class, null);
        mTabHost.addTab(buildTabSpec("3", R.string.tab_communication, R.drawable.tab_communication_icon), MasanobuFragment.class, null);
        mTabHost.addTab(buildTabSpec("4", R.string.tab_one, R.drawable.tab_person_center_icon), PersonalFragment.class, null);

        // Tag "1" is the WorkOfficeFragment tab, so the app opens on the office page.
        mTabHost.setCurrentTabByTag("1");

        mTabHost.getTabWidget().getChildAt(1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }



    /**
     * FragmentTabHost uses each tab's tag as its fragment tag, so looking up the current tag
     * returns the visible tab's fragment. The result can be null if that fragment has not been
     * attached yet.
     */
    public Fragment getCurrentFragment(){
        return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    /**
     * Inflates one bottom indicator with a title, an icon and a badge. It registers the badge in
     * textList before returning, which keeps the list's indices equal to the tab order.
     */
    private TabHost.TabSpec buildTabSpec(String tag, int textId, int imageId) {
        View view = mInflater.inflate(R.layout.layout_tab_indicator_bottom, null);
        TextView title = (TextView) view.findViewById(R.id.tab_title);
        TextView numTv = (TextView) view.findViewById(R.id.easeui_num);
        textList.add(numTv);
        ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
        title.setText(getString(textId));
        icon.setImageDrawable(getResources().getDrawable(imageId));

        // Only the third tab starts with a badge. A talk count of 5 shows "5", while 0 hides the
        // badge. Every other tab's badge stays hidden until an event updates it.
        if (tag.equals("3")){

            if (ViewUtils.getTalknum() > 0){
                numTv.setVisibility(View.VISIBLE);
                numTv.setText(String.valueOf(ViewUtils.getTalknum()));
            }else {
                numTv.setVisibility(View.GONE);
            }


        }else {
            numTv.setVisibility(View.GONE);
        }
        return mTabHost.newTabSpec(tag).setIndicator(view);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the chat badge every time the screen comes back. The argument is ignored.
        message("");
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            // Request code 2000 is what onActivityResult checks to close this activity when the
            // user denies the permissions.
            startPermissionsActivity();
        }
    }


    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, 2000, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Leaving without the required permissions is not allowed, so a denial closes the home
        // screen.
        if (requestCode == 2000 && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        }
        // The scanner returns its text under "codedContent". It is kept in meetingId so onSuccess
        // can pass it to the meeting details screen once the sign-in request answers.
        if (requestCode == REQ_CODE && data != null) {
            meetingId = data.getStringExtra("codedContent");
            RequestParams params = new RequestParams();
            params.put("meetingId", meetingId);
            SendManage.postMeetingSign(params, this);
        }
    }

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private String meetingId ;
    /**
     * The event's string is ignored; the event only triggers scanning. Camera and read-storage
     * access must be granted first. When they are, the scanner opens in non-full-screen mode with
     * REQ_CODE. When they are denied, the app's system settings page opens along with a toast.
     */
    @Subscriber(tag = "code")
    void code(String code){
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(HomeActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setFullScreenScan(false);
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQ_CODE);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                //前往设置界面
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(HomeActivity.this,"没有权限无法扫描呦",Toast.LENGTH_LONG).show();
            }
        }).start();


    }

    @Subscriber(tag = "message")
    void message(String data){
        if (ViewUtils.getTalknum() > 0){
            textList.get(2).setVisibility(View.VISIBLE);
            textList.get(2).setText(String.valueOf(ViewUtils.getTalknum()));
        }else {
            textList.get(2).setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "taskNum")
    void setNum(int data){
        if (data > 0){
            textList.get(1).setVisibility(View.VISIBLE);
            textList.get(1).setText(String.valueOf(data));
        }else {
            textList.get(1).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The empty branch means the selected fragment has already consumed the back press.
        if (mBaseFragment != null && mBaseFragment.onBackPressed() ) {

        } else {
            // With no back stack, the default handling runs. Otherwise only the top fragment
            // transaction is popped.
            if (mFragmentManager.getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                mFragmentManager.popBackStack();
            }
        }
    }

    /**
     * Checked on every onResume. If any of these permissions is missing, PermissionsActivity is
     * shown again.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * 获取参数
     */
    private void getParame() {
        // Builds the list ["1", 2] and hands it to checkData, which is inherited.
        String taskId = "1";
        int value = 2;
        ArrayList<Object> params = new ArrayList<>();
        params.add(taskId);
        params.add(value);
        checkData(params);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the full people list. Its answer reaches the non-110 branch of onSuccess.
        SendManage.postAllPeople(new RequestParams(),this);
    }

    @Override
    public void onSuccess(Object object, int requestId) {
        super.onSuccess(object, requestId);
        // Request id 110 is the meeting sign-in. Every other success is cast to HomeListData and
        // saved, so any other request made from this activity must also return a HomeListData or
        // have its own branch.
        if (requestId == 110){
            ViewUtils.showShortToast("签到成功");
            Intent intent = new Intent(this,MeetingInforActivity.class);
            intent.putExtra("id",meetingId);
            startActivity(intent);
        }else {
            HomeListData homeListData  = (HomeListData) object;
            PersistentUtil.savePeopleInfor(this,homeListData);
        }

    }

    @Override
    public void onFailure(int code, String msg, int requestId) {
        super.onFailure(code, msg, requestId);
        // Only sign-in failures get a toast here. All other failures are left to the base class.
        if (requestId == 110){
            ViewUtils.showShortToast("签到失败");
        }
    }

    //实现BaseFragment里面的接口,返回选中的Fragment
    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        // The stored fragment is asked first by both onBackPressed and onKeyUp.
        this.mBaseFragment = selectedFragment;
    }

    /*******************************************************************************
     * 升级相关
     *****************************************************************************/

    public static final int REQUEST_CAMERA_PERM = 101;// 申请打开摄像头

    /**
     * Kept in fields because the PermissionGen success callback, doSomething, takes no arguments
     * and needs the URL and the forced flag.
     */
    private boolean mIsMustUpdated;
    private String downloadUlr;
    /**
     * 版本更新
     * @param url
     * @param isMustUpdated
     * @param mContext
     */
    public void updateVersionOne(String url, final boolean isMustUpdated, final Activity mContext){
        this.mIsMustUpdated = isMustUpdated;
        this.downloadUlr = url;
        AppContext.getInstance().setIsUpdateFlag(true);
        final AlertDialog mAlertDialog = new AlertDialog(this);

        // A forced update gets the key listener and cannot be dismissed by touching outside or by
        // cancelling. An optional one allows both.
        if(isMustUpdated){
            mAlertDialog.setOnKeyListener(mKeyDialogListener);
        }
        mAlertDialog.setTitleText(getResources().getString(R.string.has_new_version));
        mAlertDialog.setMessageText("");
        mAlertDialog.setPositiveText(getResources().getString(R.string.update_now));

        mAlertDialog.setCanceledOnTouchOutside(!isMustUpdated);
        mAlertDialog.setCancelable(isMustUpdated ? false :true);
        mAlertDialog.setOnDialogListener(new AlertDialog.OnDialogListener() {

            @Override
            public void onPositiveButton() {
                mAlertDialog.dismiss();
                // Request code 1007 ties this request to doSomething and doFailSomething. It only
                // reaches them through the forwarding in onRequestPermissionsResult.
                PermissionGen.with(mContext)
                        .addRequestCode(1007)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            }

            @Override
            public void onNegativeButton() {
                // On a forced update the negative button exits the whole app. For an optional
                // update nothing else happens here.
                if (isMustUpdated) {
                    AppManager.getInstance().exitApp();
                }
            }
        });
        if (isMustUpdated) {
            mAlertDialog.setNegativeText(getResources().getString(R.string.exit));
        } else {
            mAlertDialog.setNegativeText(getResources().getString(R.string.not_now));
        }
        mAlertDialog.show();
    }

    @PermissionFail(requestCode = 1007)
    public void doFailSomething() {
        ViewUtils.showShortToast(getString(R.string.permission_write_read_external_storage)).show();
    }

    @PermissionSuccess(requestCode = 1007)
    public void doSomething() {
        downloadProgress(mIsMustUpdated);
        DownloadsManager.getInstance().downLoadApk(
                mContext,
                downloadUlr,
                "wts.apk",
                new DownloadsManager.ProgressListener() {
                    @Override
                    public void onProgress(final long progress, final long total) {
                        // The progress is computed as a percentage in float. For example, 512 of
                        // 2048 bytes gives 25.0, which is shown as 25. A total of 0 would give NaN
                        // or infinity before the int cast.
                        final double result = ((float) (progress * 100) / total);
                        // The dialog is only updated from the UI thread, whatever thread reports
                        // the progress.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTipProgressDialog.setProgress((int) result);
                            }
                        });
                    }

                    @Override
                    public void downloadFinish(String path) {
                        // Starts the install before closing the progress dialog.
                        doInstall(path, mIsMustUpdated);
                        mTipProgressDialog.dismiss();
                    }

                    @Override
                    public void downloadFailure() {
                        ViewUtils.showShortToast(getString(R.string.update_fail));
                    }
                });
    }
    /**
     * 监听返回按钮
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            if (mBaseFragment != null && mBaseFragment.onBackPressed()) {
                return true;
            }
            if (mFragmentManager.getBackStackEntryCount() > 0) {
                mFragmentManager.popBackStack();
                return true;
            }
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            }else {
                // Sends the user to the launcher instead of finishing, so this activity is left in
                // the background rather than destroyed.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        }else {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to PermissionGen is what makes the methods annotated with request code 1007
        // run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
