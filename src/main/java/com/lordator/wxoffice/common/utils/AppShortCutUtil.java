package com.lordator.wxoffice.common.utils;

import android.content.Context;

import com.lordator.wxoffice.common.AppContext;

/**
 * 桌面角标：平台没有统一的角标接口，这里只记录要显示的数字（键 "badge_num"，不显示时为 0）
 */
public class AppShortCutUtil {

    public static void addNumShortCut(Context context, Class<?> clazz, boolean isShowNum, String num, boolean isStroke) {
        int count = 0;
        if (isShowNum && StringUtils.isNotBlank(num)) {
            count = Integer.parseInt(num);
        }
        AppContext.getInstance().getSharePref().edit().putInt("badge_num", count).apply();
    }
}
