/*
 * Application subclass that sets up app-wide services once at process start and then holds shared
 * state statically. onCreate records the instance, opens the "wxoffice" preferences, initializes
 * VolleyManager and registers for push; the push token arrives later in UMToken. initLocation
 * takes one location fix on demand, stores it and announces it on EventBus. The contact tree list
 * and the update flag are plain fields that other screens set and read.
 */
package com.lordator.wxoffice.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.common.widget.TreeRecycler.Node;
import com.lordator.wxoffice.model.LocationData;
import com.lordator.wxoffice.service.UmengPushIntentService;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * 全局Application
 */
public class AppContext extends Application {

    /**
     * Set in onCreate, so getInstance returns null to any code that runs before the application is
     * created.
     */
    private static AppContext instance;

    /** 友盟推送的设备token，登录时上传 */
    public static String UMToken;

    /** 桌面角标的未读数 */
    public static int countNum;

    private SharedPreferences mSharePref;

    private LocationData locationData;

    private AMapLocationClient mLocationClient;

    /** 通讯录树（选人界面与搜索界面共用） */
    private List<Node> mDatas;

    private boolean isUpdateFlag;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mSharePref = getSharedPreferences("wxoffice", Context.MODE_PRIVATE);
        VolleyManager.getInstance().init(this);

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(UmengPushIntentService.class);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Arrives asynchronously after onCreate returns, so UMToken stays null until
                // registration succeeds; on failure it is never set.
                UMToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public SharedPreferences getSharePref() {
        return mSharePref;
    }

    public ConnectivityManager getConnectManager() {
        return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public LocationData getLocationData() {
        return locationData;
    }

    /**
     * 定位一次，结果存入locationData，并通过EventBus "location" 通知
     */
    public void initLocation() {
        // The client and its listener are created on the first call and reused afterwards, so
        // later calls only restart location.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Stopping on the first callback makes each startLocation call a single fix.
                    mLocationClient.stopLocation();
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        LocationData data = new LocationData();
                        data.setAddress(aMapLocation.getAddress());
                        data.setLat(aMapLocation.getLatitude());
                        data.setLng(aMapLocation.getLongitude());
                        // Only an error code of 0 replaces locationData; a failed fix keeps the
                        // earlier value, or null if there was none.
                        locationData = data;
                    }
                    // Posted with an empty payload on success and on failure alike, so subscribers
                    // must read getLocationData rather than the event.
                    EventBus.getDefault().post("", "location");
                }
            });
        }
        mLocationClient.startLocation();
    }

    public List<Node> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<Node> mDatas) {
        this.mDatas = mDatas;
    }

    public void setIsUpdateFlag(boolean isUpdateFlag) {
        this.isUpdateFlag = isUpdateFlag;
    }
}
