/*
 * Robolectric tests that drive the app from its home dashboard through notices, office resources,
 * the four search screens, the affairs web page's JavaScript bridge, image saving and sharing, and
 * voice and video attachments. Each test first creates the server data it needs by sending the
 * app's own SendManage requests through make, then checks what the screens show. Between steps,
 * the helpers tap views, read the visible rows of lists, and drain the shared Volley request
 * queue. Screens are chained by taking the intent that the previous activity's shadow recorded, so
 * every check has to follow the order in which the app starts its screens.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.test.platform.app.InstrumentationRegistry;
import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.common.JavaScriptinterface;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.*;
import com.lordator.wxoffice.ui.activity.*;
import com.lordator.wxoffice.ui.activity.home.*;
import com.lordator.wxoffice.ui.activity.masanobu.*;
import com.lordator.wxoffice.ui.activity.task.TaskInforActivity;
import com.lordator.wxoffice.ui.adapter.MyPagerAdapter;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class DashTest extends AppFlow {

    /** The user comes back to the screen. */
    private static void backTo(Activity a) {
        // Pausing and then resuming runs the activity's onPause and onResume callbacks. The
        // dashboard test depends on this so the screen picks up tasks and read notices that were
        // changed after it first loaded.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    private static Application app() { return RuntimeEnvironment.getApplication(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Until every request sent so far has its answer delivered. */
    private static void settle() {
        // The filter counts every request still held by the queue and returns false for each one,
        // since open[0]++ < 0 never holds when open starts at 0. cancelAll therefore cancels
        // nothing and serves only as a counter. With two requests in flight, open ends at 2 and
        // the wait goes on; it ends only when the count is 0.
        waitFor(() -> {
            int[] open = {0};
            VolleyManager.getRequestQueue().cancelAll(r -> open[0]++ < 0);
            return open[0] == 0;
        });
    }

    /** A tap; ButterKnife's debouncing is over before the next one. */
    private static void tap(Activity a, int id) {
        click(a, id);
        idle();
    }

    private static Intent started(Activity a, Class<?> type) {
        // This takes the next started intent off the shadow's queue, so a second call sees the
        // screen started after it. If nothing was started, in is null and the call fails.
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), in.getComponent().getClassName());
        return in;
    }

    /** The shown texts of view id in a list's rows. */
    private static List<String> rows(ViewGroup list, int id) {
        // Only rows that are currently laid out as children are read. Rows whose view id is
        // missing or not VISIBLE are skipped, so a hidden placeholder adds no entry.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.getVisibility() == View.VISIBLE) out.add(t.getText().toString());
        }
        return out;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are the same instant, and no meta keys are set.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void tapRow(ViewGroup list, int i) {
        View row = list.getChildAt(i);
        // A ListView takes the click through performItemClick with position and id both set to i.
        if (list instanceof ListView) {
            ((ListView) list).performItemClick(row, i, i);
            return;
        }
        // Other lists, such as a RecyclerView, get a real down/up pair at the row's centre in the
        // list's coordinates, which is what item touch listeners react to. For a row with left 0,
        // top 200, width 100 and height 60, the touch lands at (50, 230).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    private static void tapRow(ViewGroup list, int id, String name) {
        // The index of name among the visible texts is used as a child index. That only matches
        // when every laid-out row shows a visible view id.
        assertTrue(name, rows(list, id).contains(name));
        tapRow(list, rows(list, id).indexOf(name));
    }

    /** The screen from started for a result with code, brought up. */
    private static <T extends Activity> T forResult(Activity from, Class<T> type, int code) {
        // This polls until the screen has started an activity for a result, then checks the target
        // class and the request code.
        IntentForResult[] s = new IntentForResult[1];
        waitFor(() -> (s[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        assertEquals(type.getName(), s[0].intent.getComponent().getClassName());
        assertEquals(code, s[0].requestCode);
        // The target is built and set up with the exact intent that was sent. Setting its calling
        // activity makes the screen see from as its caller. The test must still hand the result
        // back itself through receiveResult.
        T a = Robolectric.buildActivity(type, s[0].intent).setup().get();
        shadowOf(a).setCallingActivity(from.getComponentName());
        return a;
    }

    /** A file on the device: a picture unless bytes are given. */
    private static File file(String ext, byte... bytes) throws IOException {
        // The file is created in the app's cache directory. With no bytes, a 4×4 RGB JPEG is
        // written so it decodes as a picture. With bytes, those bytes are written as they are,
        // which is how the video test builds its two-byte .mp4.
        File f = File.createTempFile("att", ext, app().getCacheDir());
        if (bytes.length > 0) Files.write(f.toPath(), bytes);
        else ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /**
     * This is the last URL the WebView shadow loaded, and it includes javascript: calls that the
     * app makes into the page.
     */
    private static String url(Activity a) { return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl(); }

    /** The page the server serves at the address the screen loaded. */
    private static String html(Activity a) throws IOException {
        // The \A delimiter makes next() return the whole stream as one string. The loaded URL must
        // be an address the test JVM can open.
        try (Scanner in = new Scanner(new URL(url(a)).openStream(), "UTF-8")) { return in.useDelimiter("\\A").next(); }
    }

    /** The count of the newest launcher badge broadcast. */
    private static int badge() {
        Intent b = null;
        // The last matching broadcast wins, so this reads the newest count. If no badge broadcast
        // was sent, b stays null and the next line throws. A missing extra reads as -1.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) b = i;
        return b.getIntExtra("badge_count", -1);
    }

    /** The number a count view shows, 0 when hidden. */
    private static int shown(View v) { return v.isShown() ? Integer.parseInt(((TextView) v).getText().toString()) : 0; }

    private static JavaScriptinterface bridge(WebViewActivity web) {
        // This is the object the app registered on the WebView under the name "android", whose
        // methods the page's script calls.
        return (JavaScriptinterface) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android");
    }

    /** The affairs page; choice (if not 0) tapped in the attachment dialog its bridge opens. */
    private static WebViewActivity web(HomeActivity home, int choice) {
        // This opens the affairs page from the work tile on the dashboard.
        tap(home, R.id.work_layout);
        WebViewActivity web = next(home, WebViewActivity.class);
        if (choice == 0) return web;
        // The bridge method is called directly, as the page's script would call it. The looper is
        // then idled so the attachment dialog exists before its option is tapped.
        bridge(web).appendix();
        idle();
        userTap(ShadowDialog.getLatestDialog().findViewById(choice));
        return web;
    }

    /** Searches key; the result list once it shows names (in view id). */
    private static ViewGroup search(SearchActivity a, String key, int id, String... names) {
        // With no names, containsAll is true at once, so the wait returns immediately. The
        // empty-key search relies on this to check only the toast.
        type(a, R.id.search_edt, key);
        tap(a, R.id.search_iv);
        ViewGroup list = a.findViewById(R.id.album_list);
        waitFor(() -> rows(list, id).containsAll(Arrays.asList(names)));
        return list;
    }

    /** All the text a view shows. */
    private static String texts(View v) {
        // Text is collected depth-first and joined without separators. Hidden views are included,
        // so the result is all text in the subtree.
        String s = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** The list on a notice page (0 unread, 1 read). */
    private static RecyclerView page(NoticeActivity a, int page) {
        // The pager adapter's fragment at index page provides the list. Its getView is only
        // non-null once the pager has created that fragment.
        ViewPager vp = a.findViewById(R.id.vp_pager);
        return ((MyPagerAdapter) vp.getAdapter()).getItem(page).getView().findViewById(R.id.notice_list);
    }

    private static OfficeDataActivity office(String user) {
        // Waiting for 办事指南 to appear in the category list means the office data has loaded before
        // the tests read counts or tap rows.
        HomeActivity home = start(user);
        tap(home, R.id.office_data_layout);
        OfficeDataActivity office = next(home, OfficeDataActivity.class);
        waitFor(() -> rows(office.findViewById(R.id.office_list), R.id.name_tv).contains("办事指南"));
        return office;
    }

    /**
     * This matches the shape of SendManage's static post methods, so method references such as
     * SendManage::postAddTask can be passed to make.
     */
    interface Send { void to(RequestParams p, ReqListener l); }

    /** The answer to the app's own request (key, value, ...). */
    private static Object make(Send send, Object... kv) {
        // The arguments are key/value pairs. File values go through the file overload of put so
        // they upload as files, and every other value must be a String. An odd number of arguments
        // overruns the array.
        RequestParams p = new RequestParams();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof File) p.put((String) kv[i], (File) kv[i + 1]);
            else p.put((String) kv[i], (String) kv[i + 1]);
        }
        Object[] got = new Object[1];
        send.to(p, new ReqListener() {
            // A null result is stored as "" so the non-null wait below also ends for empty
            // answers. A failure throws an AssertionError carrying the error code, which fails the
            // test from inside the callback.
            @Override public void onSuccess(Object result, int actionId) { got[0] = result == null ? "" : result; }
            @Override public void onFailure(int errorCode, String errorMsg, int actionId) { throw new AssertionError(errorCode); }
        });
        waitFor(() -> got[0] != null);
        return got[0];
    }

    private static String upload() throws IOException {
        // The server's answer is a ListData, and its URL is the server-side path of the upload.
        // addTask later joins these paths with commas into fileUrl.
        return ((ListData) make(SendManage::postUploadFile, "upload", file(".jpg"))).getUrl();
    }

    private static void addTask(String name, String fileUrl) {
        // The task is due today at 23:59. fileUrl is "" for a task without pictures.
        make(SendManage::postAddTask, "tname", name, "priority", "1", "time", DateUtil.today() + " 23:59", "taskDesc", "", "tduId", "3",
                "fileUrl", fileUrl);
    }

    /** The platform's download service finishes the newest download. */
    private static void download(Activity a) throws IOException {
        ShadowDownloadManager dm = shadowOf(a.getSystemService(DownloadManager.class));
        // Request ids are probed upward from 1 until one is missing, which finds the newest
        // request. With requests 1, 2 and 3, id ends at 3. With none, id stays 0 and the lookup
        // below fails.
        long id = 0;
        while (dm.getRequest(id + 1) != null) id++;
        ShadowDownloadManager.ShadowRequest r = shadowOf(dm.getRequest(id));
        File to = new File(r.getDestination().getPath());
        to.getParentFile().mkdirs();
        // The file at the request's URI is copied to its destination, standing in for the
        // platform's download service.
        try (InputStream in = new URL(r.getUri().toString()).openStream()) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The request is marked successful before the broadcast, so the app sees a finished
        // download when it queries the id. Idling then lets its receiver run.
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    /** A long press on the image shown, then 确定 in the download prompt. */
    private static void save(Activity a) throws IOException {
        ViewPager vp = a.findViewById(R.id.look_image_vp);
        // The page on screen is the child whose left edge equals the pager's scroll offset. Only
        // that page is long-pressed.
        for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i).getLeft() == vp.getScrollX()) vp.getChildAt(i).performLongClick();
        idle();
        assertEquals("确定要下载该图片吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        // In this prompt, negative_button is the control the test taps to confirm the download.
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
        download(a);
        assertTrue(toast().startsWith("下载成功,图片存为 "));
    }

    private static void share(Activity a, int target) {
        tap(a, R.id.title_right_iv);
        // The share targets sit in the newest PopupWindow, which the title's right icon opens.
        userTap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(target));
        idle();
    }

    @Test public void dashboardCountsTasksNoticesDuty() throws IOException {
        HomeActivity home = start("wangwu");
        // The night duty text is the last piece to wait for, so the other duty and notice texts
        // are read after the dashboard data has arrived.
        waitFor(() -> "李四 18:00-08:00".equals(text(home, R.id.keep_two_tv)));
        assertEquals("张三 08:00-18:00", text(home, R.id.keep_one_tv));
        assertEquals("关于春季消防检查的公告", text(home, R.id.notice_one_tv));
        assertEquals("办公楼停电公告", text(home, R.id.notice_two_tv));
        // The unread count is read before any notice is opened, so the later check can expect
        // exactly one less.
        int unread = Integer.parseInt(text(home, R.id.notice_num_tv));
        addTask("今日任务一", "");
        addTask("今日任务二", "");
        backTo(home);
        // The task added last is shown in the first slot.
        waitFor(() -> "今日任务二".equals(text(home, R.id.task_one_infor)));
        assertEquals("今日任务一", text(home, R.id.task_two_infor));
        // The approval counter and the waiting rows stay hidden for this user and are only checked
        // as shown for admin below.
        assertFalse(home.findViewById(R.id.approval_num).isShown());
        assertFalse(home.findViewById(R.id.waiting_one_layout).isShown());
        tap(home, R.id.task_one_layout);
        assertTrue(started(home, TaskInforActivity.class).getStringExtra("tid").length() > 0);
        tap(home, R.id.keep_two_layout);
        assertEquals("2", started(home, KeepActivity.class).getStringExtra("atype"));
        tap(home, R.id.notice_one_infor);
        next(home, NoticeInforActivity.class);
        // Opening a notice sends requests, and these must be answered before the dashboard is
        // resumed and its unread count rechecked.
        settle();
        backTo(home);
        waitFor(() -> String.valueOf(unread - 1).equals(text(home, R.id.notice_num_tv)));

        HomeActivity admin = start("admin");
        waitFor(() -> "3".equals(text(admin, R.id.approval_num)));
        assertEquals("张三的请假申请", text(admin, R.id.wait_one_tv));
        assertEquals("李四的用车申请", text(admin, R.id.wait_two_tv));
        // All count requests are drained and posted work is run before the counters are read.
        // Otherwise the badge could reflect an earlier total.
        settle();
        idle();
        // The badge must equal the chat tab's unread count plus the four dashboard counters. A
        // hidden counter adds 0 through shown.
        int sum = shown(((TabHost) admin.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).findViewById(R.id.easeui_num));
        for (int id : new int[] {R.id.approval_num, R.id.notice_num_tv, R.id.meet_no_read, R.id.report_no_read}) sum += shown(admin.findViewById(id));
        assertEquals(sum, badge());
        tap(admin, R.id.waiting_two_layout);
        assertTrue(html(next(admin, WebViewActivity.class)).contains("<h3>李四的用车申请</h3>"));
        tap(admin, R.id.work_layout);
        assertTrue(html(next(admin, WebViewActivity.class)).contains("张三的请假申请<br>李四的用车申请<br>王五的报销申请"));
    }

    @Test public void noticesReadOneByOneUntilNoneUnread() {
        HomeActivity home = start("lisi");
        tap(home, R.id.notice_layout);
        NoticeActivity notice = next(home, NoticeActivity.class);
        // The test waits until at least the two seeded unread notices are listed on the unread
        // page (page 0).
        waitFor(() -> rows(page(notice, 0), R.id.notice_name).size() >= 2);
        List<String> unread = rows(page(notice, 0), R.id.notice_name);
        assertTrue(unread.containsAll(Arrays.asList("关于召开月度工作例会的通知", "关于报送月度总结的通知")));
        assertEquals(String.valueOf(unread.size()), text(notice, R.id.no_reagd_tv));
        tapRow(page(notice, 0), 0);
        NoticeInforActivity infor = next(notice, NoticeInforActivity.class);
        // The first unread row opens its detail page with type=0 and the notice's id.
        assertTrue(url(infor).endsWith("getNewsDetail.do?type=0&Id=n2"));
        settle();
        // Once the detail's requests are answered, the opened notice leaves the unread page and
        // the counter drops by one.
        assertEquals(unread.subList(1, unread.size()), rows(page(notice, 0), R.id.notice_name));
        assertEquals(String.valueOf(unread.size() - 1), text(notice, R.id.no_reagd_tv));
        // Each pass opens whatever notice is now first, until the unread page has no rows left.
        while (!rows(page(notice, 0), R.id.notice_name).isEmpty()) {
            tapRow(page(notice, 0), 0);
            next(notice, NoticeInforActivity.class);
            settle();
        }
        // With no rows, the list's only text is its empty placeholder, 暂无数据.
        assertEquals("暂无数据", texts(page(notice, 0)));
        assertEquals(View.GONE, notice.findViewById(R.id.no_reagd_tv).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.title_no_reagd_tv).getVisibility());
        tap(notice, R.id.notice_layout_two);
        // Every notice that was read now appears on the read page (page 1).
        waitFor(() -> rows(page(notice, 1), R.id.notice_name).containsAll(unread));
        tap(notice, R.id.title_right_layout);
        waitFor(() -> rows(page(notice, 0), R.id.notice_name).containsAll(Arrays.asList("关于春季消防检查的公告", "办公楼停电公告")));
        assertEquals(String.valueOf(rows(page(notice, 0), R.id.notice_name).size()), text(notice, R.id.no_reagd_tv));
    }

    @Test public void officeResourceCategories() {
        OfficeDataActivity office = office("admin");
        ListView types = office.findViewById(R.id.office_list);
        assertEquals(Arrays.asList("单位简介", "规章制度", "办事指南", "学习资料"), rows(types, R.id.name_tv));
        // Only three counts appear for four categories, because rows skips office_num views that
        // are not visible.
        assertEquals(Arrays.asList("2", "2", "0"), rows(types, R.id.office_num));
        tapRow(types, R.id.name_tv, "单位简介");
        // A category tap opens the resource detail page with type=1.
        assertTrue(url(next(office, NoticeInforActivity.class)).endsWith("getNewsDetail.do?type=1&Id=r1"));
        tapRow(office.findViewById(R.id.web_list), R.id.name_tv, "政务网站");
        OfficeDataInforActivity links = next(office, OfficeDataInforActivity.class);
        assertEquals("政务网站", text(links, R.id.title_tv));
        waitFor(() -> rows(links.findViewById(R.id.office_list), R.id.office_infor_name).size() == 2);
        // The second link row opens its address itself in the detail page, with no server path.
        tapRow(links.findViewById(R.id.office_list), 1);
        assertEquals("https://www.zjzwfw.gov.cn/", url(next(links, NoticeInforActivity.class)));
    }

    @Test public void documentsOfOneCategory() {
        OfficeDataActivity office = office("zhangsan");
        tapRow(office.findViewById(R.id.office_list), R.id.name_tv, "规章制度");
        OfficeDataInforActivity docs = next(office, OfficeDataInforActivity.class);
        assertEquals("规章制度", text(docs, R.id.title_tv));
        RecyclerView list = docs.findViewById(R.id.office_list);
        waitFor(() -> rows(list, R.id.office_infor_name).equals(Arrays.asList("考勤管理制度", "公文处理办法")));
        tapRow(list, 1);
        NoticeInforActivity doc = next(docs, NoticeInforActivity.class);
        // The second document of the category opens with id r3.
        assertTrue(url(doc).endsWith("getNewsDetail.do?type=1&Id=r3"));
        // The office screen is still driven after the documents screen started, because
        // Robolectric keeps that activity alive.
        tapRow(office.findViewById(R.id.office_list), R.id.name_tv, "学习资料");
        ViewGroup none = next(office, OfficeDataInforActivity.class).findViewById(R.id.office_list);
        waitFor(() -> texts(none).equals("暂无数据"));
    }

    @Test public void searchFourKinds() {
        HomeActivity home = start("admin");
        for (String n : new String[] {"甲", "乙"}) {
            // Two albums and two trainings whose names share a prefix are created, so each search
            // must list both of them.
            make(SendManage::postUpdateAlbum, "aname", "检索相册" + n, "atype", "1", "purl", "");
            make(SendManage::postCreateTrain, "title", "检索培训" + n, "trainType", "1", "date", "2024/06/01 09:00", "userIds", "1");
        }
        tap(home, R.id.album_layout);
        AlbunListActivity albums = next(home, AlbunListActivity.class);
        ViewGroup types = albums.findViewById(R.id.rv_list);
        waitFor(() -> rows(types, R.id.name_tv).contains("活动风采"));
        tapRow(types, R.id.name_tv, "活动风采");
        AlbunActivity album = next(albums, AlbunActivity.class);
        tap(album, R.id.search_layout);
        SearchActivity find = next(album, SearchActivity.class);
        // An empty key does not search. It only shows the prompt toast.
        search(find, "", 0);
        assertEquals("请输入搜索内容", toast());
        tapRow(search(find, "检索相册", R.id.title_tv, "检索相册甲", "检索相册乙"), R.id.title_tv, "检索相册甲");
        assertTrue(started(find, AlbumInforActivity.class).getStringExtra("albumId").length() > 0);

        tap(home, R.id.office_data_layout);
        OfficeDataActivity office = next(home, OfficeDataActivity.class);
        tap(office, R.id.search_layout);
        SearchActivity docs = next(office, SearchActivity.class);
        tapRow(search(docs, "指南", R.id.office_infor_name, "居住证办理指南", "低保申请指南"), R.id.office_infor_name, "低保申请指南");
        assertTrue(url(next(docs, NoticeInforActivity.class)).endsWith("getNewsDetail.do?type=1&Id=r5"));

        tap(home, R.id.train_layout);
        TrainManageActivity trains = next(home, TrainManageActivity.class);
        ViewGroup kinds = trains.findViewById(R.id.rv_list);
        waitFor(() -> rows(kinds, R.id.name_tv).contains("业务培训"));
        tapRow(kinds, R.id.name_tv, "业务培训");
        TrainActivity train = next(trains, TrainActivity.class);
        tap(train, R.id.search_layout);
        SearchActivity courses = next(train, SearchActivity.class);
        tapRow(search(courses, "检索培训", R.id.title_tv, "检索培训甲", "检索培训乙"), R.id.title_tv, "检索培训乙");
        assertTrue(started(courses, TrainInforActivity.class).getStringExtra("trainId").length() > 0);

        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The contacts tab's view exists only once the tab's content has been created, so the test
        // waits for seach_ll before tapping it.
        waitFor(() -> home.findViewById(R.id.seach_ll) != null);
        tap(home, R.id.seach_ll);
        SearchActivity people = next(home, SearchActivity.class);
        tapRow(search(people, "王", R.id.name_tv, "王主任", "王五"), R.id.name_tv, "王五");
        // The contact screen receives the chosen person's id. This person is 4.
        assertEquals("4", started(people, ContactDetailActivity.class).getStringExtra("uId"));
    }

    @Test public void affairsPageBridge() throws IOException {
        WebViewActivity web = web(start("admin"), 0);
        // The page is loaded from the affairs main address, with the session token in its query.
        assertTrue(url(web).contains("api/affairapi/affairMain.do?token="));
        JavaScriptinterface page = bridge(web);
        page.addPerson();
        // Adding a person starts the contact list for request code 10, with where set to 1.
        assertEquals(1, forResult(web, ContactListActivity.class, 10).getIntent().getIntExtra("where", 0));
        page.addDepartment();
        HostUnitActivity unit = forResult(web, HostUnitActivity.class, 11);
        RecyclerView tree = unit.findViewById(R.id.address_list_lv);
        waitFor(() -> rows(tree, R.id.community_name_tv).contains("党政办公室"));
        // A department tap in the tree is expected to finish the unit picker with its result.
        userTap(tree.getChildAt(rows(tree, R.id.community_name_tv).indexOf("党政办公室")));
        assertTrue(unit.isFinishing());
        // The picker's result is handed back to the web screen by hand. The screen then calls
        // addDepartmentResult in the page with the code 11 and the department name.
        shadowOf(web).receiveResult(unit.getIntent(), shadowOf(unit).getResultCode(), shadowOf(unit).getResultIntent());
        assertEquals("javascript:addDepartmentResult('11&&党政办公室///')", url(web));

        page.appendix();
        idle();
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv));
        IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picked picture is uploaded, and the page is told its server path with type 0.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".jpg"))));
        waitFor(() -> url(web).matches("javascript:addFujianResult\\('upload/f\\d+\\.jpg',0\\)"));
    }

    @Test public void imagesSavedAndShared() throws IOException {
        HomeActivity home = start("zhangsan");
        // Two uploads are made first, so the task can reference both paths.
        String one = upload(), two = upload();
        addTask("带图任务", one + "," + two);
        backTo(home);
        waitFor(() -> "带图任务".equals(text(home, R.id.task_one_infor)));
        tap(home, R.id.task_one_layout);
        TaskInforActivity task = next(home, TaskInforActivity.class);
        RecyclerView photos = task.findViewById(R.id.photo_rv);
        waitFor(() -> photos.getChildCount() == 2);
        // Tapping the second photo opens the viewer on that picture, so its title shows 2/2.
        tapRow(photos, 1);
        LookImageTwoActivity look = next(task, LookImageTwoActivity.class);
        assertEquals("2/2", text(look, R.id.title_tv));
        ((ViewPager) look.findViewById(R.id.look_image_vp)).setCurrentItem(0);
        assertEquals("1/2", text(look, R.id.title_tv));
        save(look);
        share(look, R.id.friend_ll);
        // Sharing to WeChat is refused until a package with WeChat's package name is installed.
        assertEquals("请先安装微信", toast());
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weixin);
        share(look, R.id.friend_ll);
        assertEquals("成功了", toast());

        WebViewActivity web = web(home, 0);
        // The bridge's showFujian opens a single-image viewer for the given path.
        bridge(web).showFujian(one, "0");
        LookImageActivity album = next(web, LookImageActivity.class);
        assertEquals("1/1", text(album, R.id.title_tv));
        save(album);
        share(album, R.id.wechat_ll);
        assertEquals("成功了", toast());
    }

    @Test public void voiceNote() {
        WebViewActivity web = web(start("lisi"), R.id.audio_tv);
        AudioActivity audio = forResult(web, AudioActivity.class, 2);
        click(audio, R.id.add_private_save);
        // Saving before anything is recorded shows no progress dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        View recorder = audio.findViewById(R.id.recorder_bttn);
        touch(recorder, MotionEvent.ACTION_DOWN, 1, 1);
        // Holding the recorder for 2.5 s of looper time yields a 2s label. The shown length is in
        // whole seconds, so 2500 ms appears as 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        touch(recorder, MotionEvent.ACTION_UP, 1, 1);
        assertEquals("2s", text(audio, R.id.play_btn));
        // The player reports a 2000 ms clip for any source. Advancing 3 s therefore lets playback
        // complete and remove the playing animation.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(audio, R.id.play_btn);
        View play = audio.findViewById(R.id.play_btn);
        assertTrue(play.getBackground() instanceof AnimationDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(play.getBackground() instanceof AnimationDrawable);
        click(audio, R.id.add_private_save);
        assertTrue(audio.isFinishing());
        // The recorder returns code 101 with the path of an .amr file.
        assertEquals(101, shadowOf(audio).getResultCode());
        assertTrue(shadowOf(audio).getResultIntent().getStringExtra("path").endsWith(".amr"));
    }

    @Test public void videoToThePage() throws IOException {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        // Registering a handler for ACTION_VIDEO_CAPTURE lets the app's capture intent resolve, so
        // the camera screen starts recording instead of stopping.
        shadowOf(app().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        WebViewActivity web = web(start("lisi"), R.id.video_tv);
        CameraActivity video = forResult(web, CameraActivity.class, 2);
        IntentForResult record = shadowOf(video).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        // The capture result carries a two-byte file so there is something to upload.
        shadowOf(video).receiveResult(record.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".mp4", (byte) 0, (byte) 24))));
        assertTrue(video.isFinishing());
        assertEquals(101, shadowOf(video).getResultCode());
        // Code 101 handed back to the web screen uploads the video, and the page is told its path
        // with type 1.
        shadowOf(web).receiveResult(video.getIntent(), 101, shadowOf(video).getResultIntent());
        waitFor(() -> url(web).matches("javascript:addFujianResult\\('upload/f\\d+\\.mp4',1\\)"));
    }
}
