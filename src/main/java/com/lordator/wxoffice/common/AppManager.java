/*
 * Singleton registry of open activities, added and removed by the activities themselves, so
 * exitApp can finish them all at once.
 */
package com.lordator.wxoffice.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有打开的Activity，用于退出应用
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void exitApp() {
        // Iterates a copy, so the loop stays valid even if finishing an activity calls
        // removeActivity on the live list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
