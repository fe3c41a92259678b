package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.lordator.wxoffice.ui.adapter.MyPagerAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import androidx.test.platform.app.InstrumentationRegistry;
import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.WebViewActivity;
import com.lordator.wxoffice.ui.activity.home.KeepActivity;
import com.lordator.wxoffice.ui.activity.home.NoticeActivity;
import com.lordator.wxoffice.ui.activity.home.NoticeInforActivity;
import com.lordator.wxoffice.ui.activity.task.TaskInforActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DashTest extends AppFlow {

    /** The program's start for a user who has granted the permissions HomeActivity asks for. */
    private static HomeActivity home(String user) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return start(user);
    }

    /** The user comes back to a screen: it is paused and resumed as the platform does. */
    private static void backTo(Activity a) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
    }

    /** Runs the main looper until every request sent so far is answered and its answer delivered. */
    private static void settle() {
        waitFor(() -> {
            int[] open = {0};
            VolleyManager.getRequestQueue().cancelAll(r -> open[0]++ < 0);
            return open[0] == 0;
        });
    }

    /** A tap as a user makes it: ButterKnife's click debouncing is over before the next one. */
    private static void tap(Activity a, int id) {
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity a, Class<?> type) {
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), in.getComponent().getClassName());
        return in;
    }

    /** The texts of view id in the rows a RecyclerView shows. */
    private static List<String> rows(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView t = id == 0 ? firstText(row) : row.findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** A finger tap on the row at position. */
    private static void tapRow(RecyclerView rv, int position) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The list on the notice page shown now (0 unread, 1 read). */
    private static RecyclerView page(NoticeActivity a, int page) {
        ViewPager vp = a.findViewById(R.id.vp_pager);
        return ((MyPagerAdapter) vp.getAdapter()).getItem(page).getView().findViewById(R.id.notice_list);
    }

    private static String url(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void addTask(String name) {
        RequestParams p = new RequestParams();
        p.put("tname", name);
        p.put("priority", "1");
        p.put("time", DateUtil.today() + " 23:59");
        p.put("taskDesc", "");
        p.put("tduId", "2");
        boolean[] done = new boolean[1];
        SendManage.postAddTask(p, new ReqListener() {
            @Override public void onSuccess(Object result, int actionId) { done[0] = true; }
            @Override public void onFailure(int errorCode, String errorMsg, int actionId) { throw new AssertionError(errorCode); }
        });
        waitFor(() -> done[0]);
    }

    @Test public void dashboardShowsCountsNewestTasksNoticesDutyAndOpensThem() {
        HomeActivity home = home("wangwu");
        waitFor(() -> shown(home, R.id.keep_two_layout));
        assertEquals("关于春季消防检查的公告", text(home, R.id.notice_one_tv));
        assertEquals("办公楼停电公告", text(home, R.id.notice_two_tv));
        assertEquals("张三 08:00-18:00", text(home, R.id.keep_one_tv));
        assertEquals("李四 18:00-08:00", text(home, R.id.keep_two_tv));
        int unread = Integer.parseInt(text(home, R.id.notice_num_tv));
        addTask("今日任务一");
        addTask("今日任务二");
        backTo(home);
        waitFor(() -> "今日任务二".equals(text(home, R.id.task_one_infor)));
        assertEquals("今日任务一", text(home, R.id.task_two_infor));
        tap(home, R.id.task_one_layout);
        assertTrue(started(home, TaskInforActivity.class).getStringExtra("tid").length() > 0);
        tap(home, R.id.keep_two_layout);
        assertEquals("2", started(home, KeepActivity.class).getStringExtra("atype"));
        tap(home, R.id.work_layout);
        assertTrue(started(home, WebViewActivity.class).getStringExtra("url").contains("api/affairapi/affairMain.do?token="));
        tap(home, R.id.notice_layout);
        started(home, NoticeActivity.class);
        tap(home, R.id.notice_one_infor);
        next(home, NoticeInforActivity.class);
        settle();
        backTo(home);
        waitFor(() -> String.valueOf(unread - 1).equals(text(home, R.id.notice_num_tv)));
    }

    @Test public void noticesUnreadAndReadOpenOneCountGoesDownEmptyWhenAllRead() {
        HomeActivity home = home("lisi");
        tap(home, R.id.notice_layout);
        NoticeActivity notice = next(home, NoticeActivity.class);
        waitFor(() -> rows(page(notice, 0), R.id.notice_name).size() >= 2);
        List<String> unread = rows(page(notice, 0), R.id.notice_name);
        assertTrue(unread.containsAll(Arrays.asList("关于召开月度工作例会的通知", "关于报送月度总结的通知")));
        assertEquals(String.valueOf(unread.size()), text(notice, R.id.no_reagd_tv));
        tapRow(page(notice, 0), 0);
        NoticeInforActivity infor = next(notice, NoticeInforActivity.class);
        assertTrue(url(infor).endsWith("news/getNewsDetail.do?type=0&Id=n2"));
        settle();
        assertEquals(unread.subList(1, unread.size()), rows(page(notice, 0), R.id.notice_name));
        assertEquals(String.valueOf(unread.size() - 1), text(notice, R.id.no_reagd_tv));
        while (!rows(page(notice, 0), R.id.notice_name).isEmpty()) {
            tapRow(page(notice, 0), 0);
            next(notice, NoticeInforActivity.class);
            settle();
        }
        assertEquals(Arrays.asList("暂无数据"), rows(page(notice, 0), 0));
        assertEquals(View.GONE, notice.findViewById(R.id.no_reagd_tv).getVisibility());
        tap(notice, R.id.notice_layout_two);
        waitFor(() -> rows(page(notice, 1), R.id.notice_name).containsAll(unread));
        tap(notice, R.id.title_right_layout);
        waitFor(() -> rows(page(notice, 0), R.id.notice_name).containsAll(Arrays.asList("关于春季消防检查的公告", "办公楼停电公告")));
        assertTrue(shown(notice, R.id.title_reagd_tv));
    }
}
