/*
 * Works out the badge number from its arguments and sends it in one broadcast. Nothing is stored,
 * so each call sends the full count rather than a change.
 */
package com.lordator.wxoffice.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面角标：发出启动器读取的角标广播（数量、包名、入口类名；不显示时数量为 0）
 */
public class AppShortCutUtil {

    public static void addNumShortCut(Context context, Class<?> clazz, boolean isShowNum, String num, boolean isStroke) {
        int count = 0;
        if (isShowNum && StringUtils.isNotBlank(num)) {
            // num must be a decimal integer string; text such as "5+" throws
            // NumberFormatException. When isShowNum is false or num is blank, 0 is sent.
            count = Integer.parseInt(num);
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", clazz.getName());
        context.sendBroadcast(intent);
    }
}
