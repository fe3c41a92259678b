/*
 * Robolectric tests of attendance (考勤) and duty (值班) that set the device's position through
 * LocationManager's last known fix, then drive clocking in and out inside and outside the fence.
 * Field clock-in needs a remark and a camera photo. The tests also check the personal month views,
 * managers' day/month and day/night-shift statistics with the people behind each figure, and duty
 * documents that download and open. The helpers move the fix with at before a screen relocates,
 * tap through dialogs, and drain the shared Volley request queue with settle. They find list rows
 * by their shown text and dispatch real touches through the root view for RecyclerView touch
 * listeners.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.entity.AlbumInforData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.LookImageActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.home.CheckManageActivity;
import com.lordator.wxoffice.ui.activity.home.KeepActivity;
import com.lordator.wxoffice.ui.activity.home.LaterManActivity;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** Attendance (考勤) and duty (值班): clocking in and out, my month, statistics with the people in each figure. */
public class DutyTest extends AppFlow {
    /** The fence centre of stubs/seed.json (attendance 300 m, duty 500 m around it); FAR is about 1.1 km north. */
    private static final double LAT = 30.274150, LNG = 120.155150, FAR = 30.28415;

    /** The platform's last known fix, which the AMap stand-in hands on. */
    private static void at(double lat, double lng) {
        // The fix carries the current time and is stored for the GPS provider, so the next
        // location request reads these coordinates.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private static HomeActivity home(String user) {
        // The fix is set inside the fence before the home screen starts, so every screen opened
        // from it locates inside unless a test moves it.
        at(LAT, LNG);
        HomeActivity home = start(user);
        // Non-empty night duty text means the dashboard data has arrived.
        waitFor(() -> text(home, R.id.keep_two_tv).length() > 0);
        return home;
    }

    /** [Work] → 考勤管理 → CheckManageActivity on its clock-in tab. */
    private static CheckManageActivity check(String user) {
        HomeActivity home = home(user);
        click(home, R.id.check_layout);
        CheckManageActivity check = next(home, CheckManageActivity.class);
        // This message means the screen has located the device and found it inside the attendance
        // fence, so the clock-in button is usable.
        waitFor(() -> text(check, R.id.address_tv).startsWith("已进入考勤范围"));
        return check;
    }

    /** [Work] → a duty row (keep_one_layout day shift, keep_two_layout night shift) → KeepActivity's clock-in page, located since the start (no tap on 重新定位). */
    private static KeepActivity keep(HomeActivity home, int row) {
        click(home, row);
        KeepActivity keep = next(home, KeepActivity.class);
        // The duty page is ready once it shows the user's name and a fence message for its first
        // location.
        waitFor(() -> text(keep, R.id.name_tv).length() > 0);
        waitFor(() -> text(keep, R.id.work_address).contains("考勤范围"));
        return keep;
    }

    /** Clocks in on the clock-in tab (inside the fence). */
    private static void clockIn(CheckManageActivity check) {
        assertEquals("上班打卡", text(check, R.id.card_btn));
        click(check, R.id.card_btn);
        // The work line gains a 打卡时间 entry once the server has accepted the punch.
        waitFor(() -> text(check, R.id.work_tv).contains("打卡时间"));
    }

    /** Takes a photo in the punch dialog d over a: the camera app answers with a thumbnail, which is uploaded. */
    private static void photo(Activity a, Dialog d) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Shot";
        // A resolvable handler for ACTION_IMAGE_CAPTURE lets the dialog's photo button start the
        // capture intent.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        userTap(d.findViewById(R.id.dialog_photo));
        Intent shot = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // An 8×8 bitmap in the "data" extra is the thumbnail form of an image-capture result. The
        // app uploads it, and settle waits for that upload.
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        settle();
    }

    /** Clocks in on the clock-in tab outside the fence (FAR): the 外勤 button, a remark (required) and a photo. */
    private static void fieldIn(CheckManageActivity check) {
        // After the fix moves about 1.1 km away, tapping the address makes the screen relocate and
        // report that it is outside, with the coordinates.
        at(FAR, LNG);
        click(check, R.id.address_tv);
        waitFor(() -> text(check, R.id.address_tv).startsWith("当前不在考勤范围内：30.28415,120.15515"));
        // Outside the fence, the button's background becomes the field clock-in (外勤) image.
        assertEquals(R.mipmap.ic_waiqinanniu, shadowOf(check.findViewById(R.id.card_btn).getBackground()).getCreatedFromResId());
        click(check, R.id.card_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming without a remark is rejected with a toast. The dialog stays open for the
        // photo and remark.
        userTap(d.findViewById(R.id.negative_button));
        assertEquals("系统检测到您不在打卡范围内，请填写备注信息！", toast());
        photo(check, d);
        ((TextView) d.findViewById(R.id.sin_edt)).setText("外出巡查");
        userTap(d.findViewById(R.id.negative_button));
        // The accepted punch is marked 外勤 after its time.
        waitFor(() -> text(check, R.id.work_tv).matches("上班时间09:00  打卡时间\\d\\d:\\d\\d:\\d\\d 外勤"));
    }

    /** Clocks in on the duty page (inside the fence) with the dialog, no remark. */
    private static void dutyIn(KeepActivity keep) {
        click(keep, R.id.work_card);
        Dialog d = ShadowDialog.getLatestDialog();
        // Inside the fence, the dialog is confirmed without a remark.
        userTap(d.findViewById(R.id.negative_button));
        waitFor(() -> text(keep, R.id.work_card_tv).matches("打卡时间\\d\\d:\\d\\d:\\d\\d"));
    }

    private static void tab(Activity a, String tag) {
        ((FragmentTabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        waitFor(() -> true);
    }

    /** The TextViews' texts under v (shown ones), in order. */
    private static List<String> texts(View v) {
        // Subtrees that are not VISIBLE are skipped, so only text the user can see is listed, one
        // entry per TextView in depth-first order.
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Runs the main looper until every request sent so far is answered. */
    private static void settle() {
        waitFor(() -> {
            int[] open = {0};
            VolleyManager.getRequestQueue().cancelAll(r -> open[0]++ < 0);
            return open[0] == 0;
        });
    }

    private static int rows(Activity a, int list) {
        // This counts the adapter's items, which includes rows not laid out on screen.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** The row of a list (RecyclerView or ListView) whose TextView id shows s; a RecyclerView is scrolled to its end first. */
    private static View row(Activity a, int list, int id, String s) {
        ViewGroup g = (ViewGroup) a.findViewById(list);
        if (g instanceof RecyclerView) {
            ((RecyclerView) g).scrollToPosition(rows(a, list) - 1);
            waitFor(() -> true);
        }
        for (int i = 0; i < g.getChildCount(); i++) {
            TextView t = (TextView) g.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().equals(s)) return g.getChildAt(i);
        }
        // The failure message lists the visible texts, showing what the list held instead.
        throw new AssertionError("no row " + s + " in " + texts(g));
    }

    /** A finger tap at the centre of v (what the RecyclerView touch listeners see). */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        // Both events go to the root view in window coordinates, so they pass through the whole
        // view hierarchy to the list's touch listeners. Up follows down by 50 ms, which keeps it a
        // short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    @Test public void attendanceManagementOpensClockInTabAndStatisticsOnlyForManagers() {
        HomeActivity home = home("admin");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With location denied, tapping attendance starts the platform's permission request
        // instead of the attendance screen.
        app.denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(home, R.id.check_layout);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked.requestedPermissions));
        // the user grants it: Android hands the answer to the activity that asked
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The grant is delivered to the home screen by hand with the original request code, which
        // lets it go on to open the attendance screen.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        CheckManageActivity admin = next(home, CheckManageActivity.class);
        waitFor(() -> "王主任".equals(text(admin, R.id.name_tv)));
        // A manager gets three tabs: clock-in, statistics (tag 2) and my attendance (tag 3). A
        // regular user gets two, as checked below.
        assertEquals(3, ((FragmentTabHost) admin.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        assertEquals("考勤打卡", text(admin, R.id.title_tv));
        tab(admin, "2");
        assertEquals("考勤统计", text(admin, R.id.title_tv));
        tab(admin, "3");
        waitFor(() -> "王主任".equals(text(admin, R.id.name_tv)));
        assertEquals("我的考勤", text(admin, R.id.title_tv));
        CheckManageActivity lisi = check("lisi");
        assertEquals(2, ((FragmentTabHost) lisi.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        assertEquals("李四", text(lisi, R.id.name_tv));
    }

    @Test public void clockInAndOutForWorkInsideTheFence() {
        CheckManageActivity check = check("zhangsan");
        assertEquals("上班时间09:00  未打卡", text(check, R.id.work_tv));
        clockIn(check);
        assertEquals("打卡成功", toast());
        // The clock-in line ends in 正常 or 迟到 depending on the real clock against 09:00.
        assertTrue(text(check, R.id.work_tv).matches("上班时间09:00  打卡时间\\d\\d:\\d\\d:\\d\\d (正常|迟到)"));
        assertEquals("下班打卡", text(check, R.id.card_btn));
        click(check, R.id.card_btn);
        waitFor(() -> text(check, R.id.towork_tv).matches("下班时间17:30  打卡时间\\d\\d:\\d\\d:\\d\\d (正常|早退)"));
        // After both punches, the button is hidden for the rest of the day.
        assertEquals(View.GONE, check.findViewById(R.id.card_btn).getVisibility());
    }

    @Test public void myAttendanceMonthShowsCategoriesAndTheDaysInThem() {
        CheckManageActivity check = check("lisi");
        fieldIn(check);
        tab(check, "3");
        waitFor(() -> "李四".equals(text(check, R.id.name_tv)));
        assertEquals(DateUtil.todayMonth(), text(check, R.id.check_month_tv));
        ExpandableListView list = (ExpandableListView) check.findViewById(R.id.expendlist);
        // The month view shows five category groups. Expanding one adds one child row, making six.
        waitFor(() -> list.getChildCount() == 5);
        View out = row(check, R.id.expendlist, R.id.group_name_tv, "外勤");
        // The field punch just made is the month's only one, so 外勤 shows 1.
        assertEquals("1", ((TextView) out.findViewById(R.id.group_num_tv)).getText().toString());
        list.performItemClick(out, list.getPositionForView(out), 0);
        waitFor(() -> list.getChildCount() == 6);
        List<String> day = texts(list);
        // The expanded day is titled with today's date and the weekday in Chinese.
        assertTrue(day.toString(), day.contains(DateUtil.today() + " " + new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date())));
        assertTrue(day.toString(), day.stream().anyMatch(t -> t.matches("上班：\\d\\d:\\d\\d:\\d\\d 30.28415,120.15515\n备注：外出巡查")));
        assertTrue(day.toString(), day.contains("下班：未打卡"));
        // The photo icon shows because the field punch uploaded a picture.
        assertTrue(list.findViewById(R.id.one_iv).isShown());
    }

    @Test public void managerSeesDayAndMonthStatisticsWithThePeopleInEachFigure() {
        CheckManageActivity check = check("admin");
        fieldIn(check);
        tab(check, "2");
        waitFor(() -> text(check, R.id.card_tv).startsWith("缺卡 "));
        assertEquals(DateUtil.today() + " ", text(check, R.id.count_data_tv));
        // "缺卡 " is three characters, so substring(3) keeps only the number. "缺卡 2" becomes "2".
        String missing = text(check, R.id.card_tv).substring(3);
        click(check, R.id.card_tv);
        LaterManActivity day = next(check, LaterManActivity.class);
        // The day list's title repeats the date and the same missing count, followed by 人.
        assertEquals(DateUtil.today() + "  缺卡 " + missing + "人", text(day, R.id.later_month_tv));
        waitFor(() -> texts(day.findViewById(R.id.later_list)).containsAll(Arrays.asList("王主任", "李四", "王五")));
        ((ViewPager) check.findViewById(R.id.vp_pager)).setCurrentItem(1);
        waitFor(() -> rows(check, R.id.later_list) == 5);
        assertTrue(text(check, R.id.month_number_tv).matches("考勤人数\\d+人"));
        userTap(row(check, R.id.later_list, R.id.count_state, "外勤"));
        LaterManActivity month = next(check, LaterManActivity.class);
        assertTrue(text(month, R.id.later_month_tv).startsWith(DateUtil.todayMonth() + " 外勤 "));
        ExpandableListView people = (ExpandableListView) month.findViewById(R.id.expendlist);
        waitFor(() -> texts(people).contains("王主任"));
        View me = row(month, R.id.expendlist, R.id.name_tv, "王主任");
        // Expanding a person's group lists their punches, including the field punch with its
        // coordinates and remark.
        people.performItemClick(me, people.getPositionForView(me), 0);
        waitFor(() -> texts(people).stream().anyMatch(t -> t.matches("上班：\\d\\d:\\d\\d:\\d\\d 30.28415,120.15515\n备注：外出巡查")));
        userTap(people.findViewById(R.id.one_iv));
        LookImageTwoActivity photo = next(month, LookImageTwoActivity.class);
        // The photo viewer receives the punch's picture as a PhotoData whose path is under
        // upload/.
        assertTrue(((PhotoData) ((List<?>) photo.getIntent().getSerializableExtra("list")).get(0)).getFileUrl().startsWith("upload/"));
    }

    @Test public void dutyClockInOutsideTheFenceNeedsRemarkTakesPhotoThenClockOutInside() {
        KeepActivity keep = keep(home("zhangsan"), R.id.keep_one_layout);
        assertEquals("您今天要值白班~", text(keep, R.id.atype_tv));
        assertEquals("上班时间：08:00", text(keep, R.id.work_time));
        at(FAR, LNG);
        click(keep, R.id.work_address);
        waitFor(() -> text(keep, R.id.work_address).startsWith("当前不在考勤范围内：30.28415,120.15515"));
        click(keep, R.id.work_card);
        Dialog d = ShadowDialog.getLatestDialog();
        userTap(d.findViewById(R.id.negative_button));
        assertEquals("系统检测到您不在打卡范围内，请填写备注信息！", toast());
        photo(keep, d);
        ((TextView) d.findViewById(R.id.sin_edt)).setText("外出巡查");
        userTap(d.findViewById(R.id.negative_button));
        // The duty page shows the remark with a leading space, marks the punch 外勤, and shows the
        // field coordinates as the place.
        waitFor(() -> " 外出巡查".equals(text(keep, R.id.word_remark_tv)));
        assertEquals("外勤", text(keep, R.id.word_state_tv));
        assertEquals("30.28415,120.15515", text(keep, R.id.work_after_address));
        // The fix moves back inside the fence and the clock-out address relocates before clocking
        // out.
        at(LAT, LNG);
        click(keep, R.id.towork_address_tv);
        waitFor(() -> text(keep, R.id.towork_address_tv).startsWith("已进入考勤范围"));
        click(keep, R.id.towork_card);
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
        waitFor(() -> text(keep, R.id.work_out_card_tv).matches("打卡时间\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(keep, R.id.to_work_state_tv).matches("正常|早退"));
        // The clock-out icon stays hidden because the inside punch has no photo.
        assertEquals(View.GONE, keep.findViewById(R.id.towork_iv).getVisibility());
        click(keep, R.id.work_iv);
        LookImageActivity photo = next(keep, LookImageActivity.class);
        // The duty viewer receives the clock-in picture as an AlbumInforData whose URL is under
        // upload/.
        assertTrue(((AlbumInforData) ((List<?>) photo.getIntent().getSerializableExtra("list")).get(0)).getUrl().startsWith("upload/"));
    }

    @Test public void dutyDocumentsListDownloadAndOpenFromTheOfficeFolder() throws Exception {
        KeepActivity keep = keep(home("zhangsan"), R.id.keep_two_layout);
        // Tag 2 of the duty page is the documents list.
        tab(keep, "2");
        assertEquals("值班文件", text(keep, R.id.title_tv));
        waitFor(() -> rows(keep, R.id.system_list_rv) == 2);
        row(keep, R.id.system_list_rv, R.id.system_tv, "应急联系方式.txt");
        View rules = row(keep, R.id.system_list_rv, R.id.system_tv, "值班制度.txt");
        // The document row reacts to a touch on its inner layout, so a touch there starts the
        // download.
        tap(rules.findViewById(R.id.responsibility_system_ll));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) keep.getSystemService(Context.DOWNLOAD_SERVICE));
        // The newest request is the one just queued. Its source is under the server's upload/
        // path, and it is saved into the app's external office folder.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        assertTrue(request.getUri().toString().startsWith(AppConfig.SERVER_HOST + "upload/"));
        File file = new File(request.getDestination().getPath());
        assertEquals(keep.getExternalFilesDir("office"), file.getParentFile());
        assertEquals(file, EventTest.downloaded());
        // Once the download is done, the app starts a viewer on the saved file.
        assertEquals(Uri.fromFile(file), shadowOf(keep).getNextStartedActivity().getData());
        // A second tap opens the same file again.
        tap(rules.findViewById(R.id.responsibility_system_ll));
        assertEquals(Uri.fromFile(file), shadowOf(keep).getNextStartedActivity().getData());
        // a download that ends after the user has left the screen is kept and not opened
        tap(row(keep, R.id.system_list_rv, R.id.system_tv, "应急联系方式.txt").findViewById(R.id.responsibility_system_ll));
        keep.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(keep);
        assertTrue(EventTest.downloaded().exists());
        assertNull(shadowOf(keep).getNextStartedActivity());
    }

    /**
     * lisi is on night duty today. Tag 5 is the personal duty month, with the day-shift groups in
     * expendlist and the night-shift groups in expendlist_two.
     */
    @Test public void myDutyMonthShowsTheNightShiftDays() {
        KeepActivity keep = keep(home("lisi"), R.id.keep_two_layout);
        assertEquals("您今天要值夜班~", text(keep, R.id.atype_tv));
        dutyIn(keep);
        tab(keep, "5");
        waitFor(() -> "李四".equals(text(keep, R.id.name_tv)));
        assertEquals("我的值班", text(keep, R.id.title_tv));
        ExpandableListView day = (ExpandableListView) keep.findViewById(R.id.expendlist);
        ExpandableListView night = (ExpandableListView) keep.findViewById(R.id.expendlist_two);
        waitFor(() -> night.getChildCount() == 5 && day.getChildCount() == 5);
        assertEquals("0", ((TextView) row(keep, R.id.expendlist, R.id.group_name_tv, "缺卡").findViewById(R.id.group_num_tv)).getText().toString());
        View missing = row(keep, R.id.expendlist_two, R.id.group_name_tv, "缺卡");
        // Today's night shift has a clock-in but no clock-out, so it counts once under 缺卡 in the
        // night list, while the day list has none.
        assertEquals("1", ((TextView) missing.findViewById(R.id.group_num_tv)).getText().toString());
        night.performItemClick(missing, night.getPositionForView(missing), 0);
        waitFor(() -> night.getChildCount() == 6);
        // The expanded row shows the clock-in made inside the fence, at the LAT/LNG position.
        assertTrue(texts(night).stream().anyMatch(t -> t.matches("上班：\\d\\d:\\d\\d:\\d\\d 30.27415,120.15515")));
    }

    @Test public void managerSeesDayAndNightShiftStatisticsWithThePeople() {
        HomeActivity home = home("admin");
        // The manager clocks in for both shifts, so each shift's statistics count one person.
        dutyIn(keep(home, R.id.keep_two_layout));
        KeepActivity keep = keep(home, R.id.keep_one_layout);
        dutyIn(keep);
        // Tags 3 and 4 are the two shifts' statistics pages. Each is checked for five categories,
        // one counted person, and the manager listed under 缺卡.
        for (String tag : new String[] {"3", "4"}) {
            tab(keep, tag);
            waitFor(() -> rows(keep, R.id.later_list) == 5);
            assertEquals("考勤人数1人", text(keep, R.id.month_number_tv));
            userTap(row(keep, R.id.later_list, R.id.count_state, "缺卡"));
            LaterManActivity people = next(keep, LaterManActivity.class);
            assertEquals("缺卡", text(people, R.id.title_tv));
            waitFor(() -> texts(people.findViewById(R.id.expendlist)).contains("王主任"));
        }
    }
}
