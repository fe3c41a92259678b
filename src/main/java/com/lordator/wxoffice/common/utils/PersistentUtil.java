/*
 * Saves the login account and the home list as JSON strings in the app's SharedPreferences,
 * reached through AppContext, each under its own fixed key. The getters parse the stored string
 * and fall back to a new empty object when the key was never written, so callers never get null.
 * Each save replaces the whole stored string.
 */
package com.lordator.wxoffice.common.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.HomeListData;

/**
 * 本地保存登录信息和首页信息（JSON 存入 SharedPreferences）
 */
public class PersistentUtil {

    private static final String LOGIN_DATA = "login_data";
    private static final String PEOPLE_INFOR = "people_infor";

    /** 未保存过时返回空的 AccountData */
    public static AccountData getLoginData(Context context) {
        // read gives null only when the key is absent. A malformed stored string is not caught
        // here.
        AccountData data = read(LOGIN_DATA, AccountData.class);
        return data != null ? data : new AccountData();
    }

    public static void saveLoginData(Context context, AccountData data) {
        write(LOGIN_DATA, data);
    }

    /** 未保存过时返回空的 HomeListData */
    public static HomeListData getPeopleInfor(Context context) {
        HomeListData data = read(PEOPLE_INFOR, HomeListData.class);
        return data != null ? data : new HomeListData();
    }

    public static void savePeopleInfor(Context context, HomeListData data) {
        write(PEOPLE_INFOR, data);
    }

    private static <T> T read(String key, Class<T> clazz) {
        String json = AppContext.getInstance().getSharePref().getString(key, null);
        // The class token tells fastjson which entity type to build from the stored text.
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    private static void write(String key, Object data) {
        // commit() writes synchronously on the calling thread.
        AppContext.getInstance().getSharePref().edit().putString(key, JSON.toJSONString(data)).commit();
    }
}
