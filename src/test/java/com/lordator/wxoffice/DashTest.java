package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.lordator.wxoffice.ui.adapter.MyPagerAdapter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import androidx.test.platform.app.InstrumentationRegistry;
import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.common.JavaScriptinterface;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.LookImageActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.SearchActivity;
import com.lordator.wxoffice.ui.activity.WebViewActivity;
import com.lordator.wxoffice.ui.activity.home.AlbumInforActivity;
import com.lordator.wxoffice.ui.activity.home.AudioActivity;
import com.lordator.wxoffice.ui.activity.home.CameraActivity;
import com.lordator.wxoffice.ui.activity.home.AlbunActivity;
import com.lordator.wxoffice.ui.activity.home.AlbunListActivity;
import com.lordator.wxoffice.ui.activity.home.TrainActivity;
import com.lordator.wxoffice.ui.activity.home.TrainInforActivity;
import com.lordator.wxoffice.ui.activity.home.TrainManageActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactDetailActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.activity.masanobu.HostUnitActivity;
import com.lordator.wxoffice.ui.activity.home.KeepActivity;
import com.lordator.wxoffice.ui.activity.home.NoticeActivity;
import com.lordator.wxoffice.ui.activity.home.NoticeInforActivity;
import com.lordator.wxoffice.ui.activity.home.OfficeDataActivity;
import com.lordator.wxoffice.ui.activity.home.OfficeDataInforActivity;
import com.lordator.wxoffice.ui.activity.task.TaskInforActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;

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

    /** A tap on the RecyclerView row showing name (in view id). */
    private static void tapRow(RecyclerView rv, int id, String name) {
        int i = rows(rv, id).indexOf(name);
        assertTrue(name, i >= 0);
        tapRow(rv, rv.getChildAdapterPosition(rv.getChildAt(i)));
    }

    /** The screen from started for a result (with the request code), brought up as the platform does. */
    private static <T extends Activity> T forResult(Activity from, Class<T> type, int code) {
        ShadowActivity.IntentForResult[] s = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (s[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        assertEquals(type.getName(), s[0].intent.getComponent().getClassName());
        assertEquals(code, s[0].requestCode);
        T a = Robolectric.buildActivity(type, s[0].intent).setup().get();
        shadowOf(a).setCallingActivity(from.getComponentName());
        return a;
    }

    /** A small picture file on the device. */
    private static File picture() throws IOException {
        File f = File.createTempFile("pic", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** The affairs web page, and the attachment choice its bridge opens, tapped at choice. */
    private static WebViewActivity attach(int choice) {
        HomeActivity home = home("lisi");
        tap(home, R.id.work_layout);
        WebViewActivity web = next(home, WebViewActivity.class);
        ((JavaScriptinterface) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android")).appendix();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return web;
    }

    private static void press(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    /** Types a keyword into the search screen and taps search. */
    private static void search(SearchActivity a, String key) {
        type(a, R.id.search_edt, key);
        tap(a, R.id.search_iv);
    }

    /** The list on the notice page shown now (0 unread, 1 read). */
    private static RecyclerView page(NoticeActivity a, int page) {
        ViewPager vp = a.findViewById(R.id.vp_pager);
        return ((MyPagerAdapter) vp.getAdapter()).getItem(page).getView().findViewById(R.id.notice_list);
    }

    /** The texts of view id in the rows a list view shows (hidden ones left out). */
    private static List<String> rows(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView t = lv.getChildAt(i).findViewById(id);
            if (t.getVisibility() == View.VISIBLE) out.add(t.getText().toString());
        }
        return out;
    }

    /** A tap on the list view row showing name (in view id). */
    private static void tapRow(Activity a, int list, int id, String name) {
        ListView lv = a.findViewById(list);
        int i = rows(lv, id).indexOf(name);
        assertTrue(name, i >= 0);
        lv.performItemClick(lv.getChildAt(i), i, lv.getItemIdAtPosition(i));
    }

    /** The office resource categories, reached from the dashboard once they are shown. */
    private static OfficeDataActivity office(String user) {
        HomeActivity home = home(user);
        tap(home, R.id.office_data_layout);
        OfficeDataActivity office = next(home, OfficeDataActivity.class);
        waitFor(() -> rows((ListView) office.findViewById(R.id.office_list), R.id.name_tv).contains("办事指南"));
        return office;
    }

    private static String url(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    interface Send { void to(RequestParams p, ReqListener l); }

    /** Data a test needs, made with the app's own request (key, value, ...). */
    private static void make(Send send, String... kv) {
        RequestParams p = new RequestParams();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        answer(send, p);
    }

    private static Object answer(Send send, RequestParams p) {
        Object[] got = new Object[1];
        send.to(p, new ReqListener() {
            @Override public void onSuccess(Object result, int actionId) { got[0] = result == null ? "" : result; }
            @Override public void onFailure(int errorCode, String errorMsg, int actionId) { throw new AssertionError(errorCode); }
        });
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** A picture uploaded with the app's request; its server url. */
    private static String upload() throws IOException {
        RequestParams p = new RequestParams();
        p.put("upload", picture());
        return ((ListData) answer(SendManage::postUploadFile, p)).getUrl();
    }

    /** The platform's download service: fetches the newest queued download to its destination and reports it done. */
    private static void download(Activity a) throws IOException {
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadow.extract(dm);
        long id = 0;
        while (shadow.getRequest(id + 1) != null) id++;
        ShadowDownloadManager.ShadowRequest r = Shadow.extract(shadow.getRequest(id));
        File to = new File(r.getDestination().getPath());
        to.getParentFile().mkdirs();
        try (InputStream in = new URL(r.getUri().toString()).openStream()) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image page a pager shows now. */
    private static View page(ViewPager vp) {
        for (int i = 0; i < vp.getChildCount(); i++) if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return vp.getChildAt(i);
        throw new AssertionError("no page shown");
    }

    /** A long press on the image shown, then 确定 in the download prompt. */
    private static void save(Activity a) throws IOException {
        page((ViewPager) a.findViewById(R.id.look_image_vp)).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定要下载该图片吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        download(a);
        assertTrue(toast().startsWith("下载成功,图片存为 "));
    }

    /** Taps a target of the share sheet the activity opens. */
    private static void share(Activity a, int target) {
        tap(a, R.id.title_right_iv);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void addTask(String name) {
        make(SendManage::postAddTask, "tname", name, "priority", "1", "time", DateUtil.today() + " 23:59", "taskDesc", "", "tduId", "2");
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

    @Test public void officeResourcesByCategory() {
        OfficeDataActivity office = office("admin");
        ListView types = office.findViewById(R.id.office_list);
        assertEquals(Arrays.asList("单位简介", "规章制度", "办事指南"), rows(types, R.id.name_tv));
        assertEquals(Arrays.asList("2", "2"), rows(types, R.id.office_num));
        tapRow(office, R.id.office_list, R.id.name_tv, "单位简介");
        assertTrue(url(next(office, NoticeInforActivity.class)).endsWith("news/getNewsDetail.do?type=1&Id=r1"));
        tapRow(office, R.id.web_list, R.id.name_tv, "政务网站");
        OfficeDataInforActivity links = next(office, OfficeDataInforActivity.class);
        assertEquals("政务网站", text(links, R.id.title_tv));
        waitFor(() -> rows((RecyclerView) links.findViewById(R.id.office_list), R.id.office_infor_name).size() == 2);
        tapRow((RecyclerView) links.findViewById(R.id.office_list), 1);
        assertEquals("https://www.zjzwfw.gov.cn/", url(next(links, NoticeInforActivity.class)));
    }

    @Test public void documentsOfOneCategoryOpenOne() {
        OfficeDataActivity office = office("zhangsan");
        tapRow(office, R.id.office_list, R.id.name_tv, "规章制度");
        OfficeDataInforActivity docs = next(office, OfficeDataInforActivity.class);
        assertEquals("规章制度", text(docs, R.id.title_tv));
        RecyclerView list = docs.findViewById(R.id.office_list);
        waitFor(() -> rows(list, R.id.office_infor_name).equals(Arrays.asList("考勤管理制度", "公文处理办法")));
        tapRow(list, 1);
        NoticeInforActivity doc = next(docs, NoticeInforActivity.class);
        assertTrue(url(doc).endsWith("news/getNewsDetail.do?type=1&Id=r3"));
    }

    @Test public void searchAlbumsContactsResourcesTrainingsByKeyword() {
        HomeActivity home = home("admin");
        make(SendManage::postUpdateAlbum, "aname", "检索相册甲", "atype", "1", "purl", "");
        make(SendManage::postUpdateAlbum, "aname", "检索相册乙", "atype", "1", "purl", "");
        make(SendManage::postCreateTrain, "title", "检索培训甲", "trainType", "1", "date", "2024/06/01 09:00", "userIds", "1");
        make(SendManage::postCreateTrain, "title", "检索培训乙", "trainType", "1", "date", "2024/06/02 09:00", "userIds", "1");

        tap(home, R.id.album_layout);
        AlbunListActivity albums = next(home, AlbunListActivity.class);
        RecyclerView types = albums.findViewById(R.id.rv_list);
        waitFor(() -> rows(types, R.id.name_tv).contains("活动风采"));
        tapRow(types, R.id.name_tv, "活动风采");
        AlbunActivity album = next(albums, AlbunActivity.class);
        tap(album, R.id.search_layout);
        SearchActivity find = next(album, SearchActivity.class);
        tap(find, R.id.search_iv);
        assertEquals("请输入搜索内容", toast());
        search(find, "检索相册");
        RecyclerView found = find.findViewById(R.id.album_list);
        waitFor(() -> rows(found, R.id.title_tv).containsAll(Arrays.asList("检索相册甲", "检索相册乙")));
        tapRow(found, R.id.title_tv, "检索相册甲");
        assertTrue(next(find, AlbumInforActivity.class).getIntent().getStringExtra("albumId").length() > 0);

        tap(home, R.id.office_data_layout);
        OfficeDataActivity office = next(home, OfficeDataActivity.class);
        tap(office, R.id.search_layout);
        SearchActivity docs = next(office, SearchActivity.class);
        search(docs, "指南");
        RecyclerView guides = docs.findViewById(R.id.album_list);
        waitFor(() -> rows(guides, R.id.office_infor_name).equals(Arrays.asList("居住证办理指南", "低保申请指南")));
        tapRow(guides, R.id.office_infor_name, "低保申请指南");
        assertTrue(url(next(docs, NoticeInforActivity.class)).endsWith("news/getNewsDetail.do?type=1&Id=r5"));

        tap(home, R.id.train_layout);
        TrainManageActivity trains = next(home, TrainManageActivity.class);
        RecyclerView kinds = trains.findViewById(R.id.rv_list);
        waitFor(() -> rows(kinds, R.id.name_tv).contains("业务培训"));
        tapRow(kinds, R.id.name_tv, "业务培训");
        TrainActivity train = next(trains, TrainActivity.class);
        tap(train, R.id.search_layout);
        SearchActivity courses = next(train, SearchActivity.class);
        search(courses, "检索培训");
        RecyclerView hits = courses.findViewById(R.id.album_list);
        waitFor(() -> rows(hits, R.id.title_tv).containsAll(Arrays.asList("检索培训甲", "检索培训乙")));
        tapRow(hits, R.id.title_tv, "检索培训乙");
        assertTrue(next(courses, TrainInforActivity.class).getIntent().getStringExtra("trainId").length() > 0);

        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> home.findViewById(R.id.seach_ll) != null);
        tap(home, R.id.seach_ll);
        SearchActivity people = next(home, SearchActivity.class);
        search(people, "王");
        RecyclerView names = people.findViewById(R.id.album_list);
        waitFor(() -> rows(names, R.id.name_tv).equals(Arrays.asList("王主任", "王五")));
        tapRow(names, R.id.name_tv, "王五");
        assertEquals("4", next(people, ContactDetailActivity.class).getIntent().getStringExtra("uId"));
    }

    @Test public void affairsPageBridgeReachesPickersAndGetsUploadedAttachmentUrl() throws IOException {
        HomeActivity home = home("admin");
        tap(home, R.id.work_layout);
        WebViewActivity web = next(home, WebViewActivity.class);
        assertTrue(url(web).contains("api/affairapi/affairMain.do?token="));
        JavaScriptinterface page = (JavaScriptinterface) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android");
        page.addPerson();
        assertEquals(1, forResult(web, ContactListActivity.class, 10).getIntent().getIntExtra("where", 0));
        page.addDepartment();
        HostUnitActivity unit = forResult(web, HostUnitActivity.class, 11);
        RecyclerView tree = unit.findViewById(R.id.address_list_lv);
        waitFor(() -> rows(tree, R.id.community_name_tv).contains("党政办公室"));
        tree.getChildAt(rows(tree, R.id.community_name_tv).indexOf("党政办公室")).performClick();
        assertTrue(unit.isFinishing());
        shadowOf(web).receiveResult(unit.getIntent(), shadowOf(unit).getResultCode(), shadowOf(unit).getResultIntent());
        assertEquals("javascript:addDepartmentResult('11&&党政办公室///')", url(web));

        page.appendix();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        waitFor(() -> url(web).matches("javascript:addFujianResult\\('upload/f\\d+\\.jpg',0\\)"));
    }

    @Test public void imagesFullScreenSavedAndShared() throws IOException {
        HomeActivity home = home("zhangsan");
        String one = upload(), two = upload();
        make(SendManage::postAddTask, "tname", "带图任务", "priority", "1", "time", DateUtil.today() + " 23:59", "taskDesc", "",
                "tduId", "3", "fileUrl", one + "," + two);
        backTo(home);
        waitFor(() -> "带图任务".equals(text(home, R.id.task_one_infor)));
        tap(home, R.id.task_one_layout);
        TaskInforActivity task = next(home, TaskInforActivity.class);
        RecyclerView photos = task.findViewById(R.id.photo_rv);
        waitFor(() -> photos.getChildCount() == 2);
        tapRow(photos, 1);
        LookImageTwoActivity look = next(task, LookImageTwoActivity.class);
        assertEquals("2/2", text(look, R.id.title_tv));
        ((ViewPager) look.findViewById(R.id.look_image_vp)).setCurrentItem(0);
        assertEquals("1/2", text(look, R.id.title_tv));
        save(look);
        share(look, R.id.friend_ll);
        assertEquals("请先安装微信", toast());
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        share(look, R.id.friend_ll);
        assertEquals("成功了", toast());

        tap(home, R.id.work_layout);
        WebViewActivity web = next(home, WebViewActivity.class);
        ((JavaScriptinterface) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android")).showFujian(one, "0");
        LookImageActivity album = next(web, LookImageActivity.class);
        assertEquals("1/1", text(album, R.id.title_tv));
        assertFalse(shown(album, R.id.praise_iv));
        save(album);
        share(album, R.id.wechat_ll);
        assertEquals("成功了", toast());
    }

    @Test public void voiceNoteRecordedPlayedAndReturned() {
        WebViewActivity web = attach(R.id.audio_tv);
        AudioActivity audio = forResult(web, AudioActivity.class, 2);
        View recorder = audio.findViewById(R.id.recorder_bttn);
        press(recorder, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        press(recorder, MotionEvent.ACTION_UP);
        assertEquals("2s", text(audio, R.id.play_btn));
        assertFalse(shown(audio, R.id.recorder_bttn));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(audio, R.id.play_btn);
        Button play = audio.findViewById(R.id.play_btn);
        assertTrue(play.getBackground() instanceof AnimationDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(play.getBackground() instanceof AnimationDrawable);
        click(audio, R.id.add_private_save);
        assertTrue(audio.isFinishing());
        assertEquals(101, shadowOf(audio).getResultCode());
        assertTrue(shadowOf(audio).getResultIntent().getStringExtra("path").endsWith(".amr"));
    }

    @Test public void videoRecordedAndUploadedToThePage() throws IOException {
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "VideoCamera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        WebViewActivity web = attach(R.id.video_tv);
        CameraActivity video = forResult(web, CameraActivity.class, 2);
        ShadowActivity.IntentForResult record = shadowOf(video).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        File clip = File.createTempFile("clip", ".mp4", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(video).receiveResult(record.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertTrue(video.isFinishing());
        assertEquals(101, shadowOf(video).getResultCode());
        shadowOf(web).receiveResult(video.getIntent(), 101, shadowOf(video).getResultIntent());
        waitFor(() -> url(web).matches("javascript:addFujianResult\\('upload/f\\d+\\.mp4',1\\)"));
    }
}
