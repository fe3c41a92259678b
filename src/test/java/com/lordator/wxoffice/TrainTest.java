/*
 * Robolectric tests that drive the training screens the way a user would. Data is first seeded
 * through SendManage requests, then screens are opened from the intents each activity starts. Rows
 * are found and tapped by their displayed text, and activity results are handed from callee back
 * to caller by hand. All tests share the static counter n, which makes titles unique. The opener
 * keeps an order: read the pending for-result request with asked, then open the screen, then hand
 * the result back with answer.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.WeekListData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.LoginActivity;
import com.lordator.wxoffice.ui.activity.home.BrowseRecordActivity;
import com.lordator.wxoffice.ui.activity.home.CreateTrainActivity;
import com.lordator.wxoffice.ui.activity.home.DiscussActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.activity.masanobu.HostUnitActivity;
import com.lordator.wxoffice.ui.activity.home.TrainActivity;
import com.lordator.wxoffice.ui.activity.home.TrainInforActivity;
import com.lordator.wxoffice.ui.activity.home.TrainManageActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;
import com.lordator.wxoffice.ui.fragment.DataFragment;
import com.lordator.wxoffice.ui.fragment.DiscussFragment;
import com.lordator.wxoffice.ui.fragment.IntroduceFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Trainings: categories, lists, reading, comments, viewers, creating. */
public class TrainTest extends AppFlow {
    /**
     * Pre-incremented by newTrain and the create test, so titles within one run never repeat; for
     * example, the first newTrain("2", …) in a run gives "培训1-2".
     */
    static int n;

    /** next(from, type), but the screen gets its intent through a Parcel, a copy as on a device (extras are not shared objects). */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // A one-slot array lets the lambda store what it found, because captured locals must be
        // effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so this condition both waits for
        // the start and takes the intent; a second open from the same screen sees the next intent.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Compares full class names, so a wrong target fails here rather than later on a missing
        // view.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        Parcel p = Parcel.obtain();
        started[0].writeToParcel(p, 0);
        // Rewinding to position 0 makes createFromParcel read from the start of what was written;
        // without it the read would begin after the data.
        p.setDataPosition(0);
        // setup() takes the rebuilt activity through its creation and resume lifecycle, so its
        // views exist when this method returns.
        T a = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(p)).setup().get();
        p.recycle();
        return a;
    }

    /** start(user), after dropping screens still queued by earlier screens (so next() sees the new ones). */
    static HomeActivity home(String user) {
        // The empty loop body is deliberate: each call consumes one queued intent, and the loop
        // stops at the first null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        return start(user);
    }

    /** click(a, id) once the looper has run (ButterKnife drops a click that follows another before it runs). */
    static void press(Activity a, int id) {
        // idle() runs every task already posted to the main looper before the click is sent.
        shadowOf(Looper.getMainLooper()).idle();
        click(a, id);
    }

    /** Runs one SendManage request and returns its result (or the error code). */
    static Object send(BiConsumer<RequestParams, ReqListener> call, String... kv) {
        RequestParams p = new RequestParams();
        // kv alternates keys and values, so it must hold an even count of strings; an odd count
        // reads past the end at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return send(call, p);
    }

    static Object send(BiConsumer<RequestParams, ReqListener> call, RequestParams p) {
        // answer[0] stays null until a callback fires. onSuccess turns a null result into "" so
        // that an empty success still ends the wait. onFailure stores the Integer errorCode, so
        // callers tell the outcomes apart by type.
        Object[] answer = new Object[1];
        call.accept(p, new ReqListener() {
            @Override public void onSuccess(Object result, int actionId) { answer[0] = result == null ? "" : result; }
            @Override public void onFailure(int errorCode, String errorMsg, int actionId) { answer[0] = errorCode; }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Uploads a small local file through the app's request and returns its server url. */
    static String upload(String name) throws Exception {
        RequestParams p = new RequestParams();
        p.put("upload", local(name));
        // The cast expects success; a failed upload answers an Integer, and the cast then throws
        // ClassCastException.
        return ((ListData) send(SendManage::postUploadFile, p)).getUrl();
    }

    /** On the Me tab, taps the entry id. */
    static void meTab(HomeActivity home, int id) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Index 3 is the Me tab; the entry is pressed only once its view can be found.
        waitFor(() -> home.findViewById(id) != null);
        press(home, id);
    }

    /** A training made through the app's request, titled uniquely. */
    static String newTrain(String type, String userIds, String fileUrls) {
        // n is bumped before concatenation, and the type is appended to make the training's kind
        // visible in its title.
        String title = "培训" + (++n) + "-" + type;
        // Location, organization and content are fixed so that later checks can compare them.
        // userIds and fileUrls are comma-joined strings, e.g. "2,3", or "" for none.
        send(SendManage::postCreateTrain, "title", title, "preserve02", "三楼会议室", "date", "2031/05/06 09:30",
                "organizationId", "12", "userIds", userIds, "trainType", type, "trainContent", "消防知识", "fileUrls", fileUrls);
        return title;
    }

    /** The row of a list showing text (waits for it). */
    static View row(RecyclerView rv, String text) {
        View[] found = new View[1];
        // Only rows currently laid out as children are scanned, not adapter items, so a row
        // scrolled off screen is not found.
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                // The assignment inside return records the row and yields true, because getChildAt
                // returned a non-null child.
                if (shows(rv.getChildAt(i), text)) return (found[0] = rv.getChildAt(i)) != null;
            }
            return false;
        });
        return found[0];
    }

    static boolean shows(View v, String text) {
        // Depth-first search by exact text equality, so a TextView holding more than text does not
        // match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A finger tap on v, a view inside the list rv. */
    static void tap(RecyclerView rv, View v) {
        int[] a = new int[2], b = new int[2];
        v.getLocationInWindow(a);
        rv.getLocationInWindow(b);
        // Window coordinates become list-local ones: the view's offset from the list plus half its
        // size gives its centre. A 200x80 view at window (100, 300) inside a list at (0, 200)
        // gives (200, 140).
        float x = a[0] - b[0] + v.getWidth() / 2f, y = a[1] - b[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, are both dispatched to the list itself,
        // so touch handling on the list sees a whole gesture rather than a direct click on the
        // row.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The intent a started for a result (the latest). */
    static Intent asked(Activity a) {
        // getNextStartedActivityForResult consumes the request; with none pending it returns null,
        // and reading .intent then throws.
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** Hands the result that callee set back to caller, as the platform does when callee finishes. */
    static void answer(Activity caller, Intent asked, Activity callee) {
        // Waits for the callee to call finish, so the code and data it set are final.
        // receiveResult then delivers them to the caller's onActivityResult for the request that
        // started asked.
        waitFor(callee::isFinishing);
        shadowOf(caller).receiveResult(asked, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Presses the OK button of a picker dialog. */
    static void confirm(AlertDialog d) {
        userTap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling lets work posted by the button run, so the next dialog or the updated text is in
        // place when the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView rv(View v, int id) {
        return (RecyclerView) v.findViewById(id);
    }

    static RecyclerView rv(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Ticks names in the contact picker that create opens from its people area. */
    static void people(Activity create, String... names) {
        // The request is read before the picker is opened, and the result goes back only after
        // commit finishes the picker.
        press(create, R.id.sendee_ll);
        Intent asked = asked(create);
        ContactListActivity people = open(create, ContactListActivity.class);
        RecyclerView org = rv(people, R.id.address_list_lv);
        // The unit row 党政办公室 is tapped before any name, so the names are looked up only after that
        // tap.
        tap(org, row(org, "党政办公室"));
        for (String name : names) tap(org, row(org, name));
        press(people, R.id.commit_bt);
        answer(create, asked, people);
    }

    static RecyclerView list(Activity a) {
        return rv(a, R.id.rv_list);
    }

    @Test public void categoriesShowTheirCounts() {
        HomeActivity home = home("admin");
        newTrain("2", "3", "");
        press(home, R.id.train_layout);
        TrainManageActivity manage = open(home, TrainManageActivity.class);
        assertEquals("培训管理", text(manage, R.id.title_tv));
        RecyclerView rv = list(manage);
        // Counts are read from each category's day_num_tv and parsed as ints; non-numeric text
        // fails the test.
        int all = Integer.parseInt(text(row(rv, "全部"), R.id.day_num_tv));
        int work = Integer.parseInt(text(row(rv, "业务培训"), R.id.day_num_tv));
        int safety = Integer.parseInt(text(row(rv, "安全培训"), R.id.day_num_tv));
        // The type "2" training made at the start keeps this count at one or more.
        assertTrue(safety >= 1);
        // Only two categories exist here, so the total must equal their sum.
        assertEquals(all, work + safety);
        tap(rv, row(rv, "安全培训"));
        TrainActivity train = open(manage, TrainActivity.class);
        assertEquals("安全培训", text(train, R.id.title_tv));
    }

    @Test public void categoryAndMyTrainingsListAndOpen() {
        HomeActivity home = home("zhangsan");
        String first = newTrain("1", "1", ""), second = newTrain("1", "3", "");
        press(home, R.id.train_layout);
        TrainManageActivity manage = open(home, TrainManageActivity.class);
        tap(list(manage), row(list(manage), "业务培训"));
        TrainActivity work = open(manage, TrainActivity.class);
        row(list(work), first);
        // The row's location field joins the host unit shown for organizationId "12" and the
        // training time, separated by two spaces.
        assertEquals("综合治理办  2031/05/06 09:30", text(row(list(work), second), R.id.location_tv));

        meTab(home, R.id.train_ll);
        TrainActivity mine = open(home, TrainActivity.class);
        assertEquals("我的培训", text(mine, R.id.title_tv));
        row(list(mine), first);
        tap(list(mine), row(list(mine), second));
        TrainInforActivity infor = open(mine, TrainInforActivity.class);
        // The id must survive the Parcel copy made in open for the detail screen to have a
        // training to show.
        assertNotNull(infor.getIntent().getStringExtra("trainId"));
    }

    /** Home as user, Me tab, 我的培训, the training titled title. */
    private static TrainInforActivity openMine(String user, String title) {
        HomeActivity home = home(user);
        meTab(home, R.id.train_ll);
        TrainActivity mine = open(home, TrainActivity.class);
        tap(list(mine), row(list(mine), title));
        TrainInforActivity infor = open(mine, TrainInforActivity.class);
        // Waits until IntroduceFragment has a view, since fragment() skips fragments whose view is
        // null.
        waitFor(() -> fragment(infor, IntroduceFragment.class) != null);
        return infor;
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // Returns the first match in the fragment manager's order whose view exists, or null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    @Test public void readingShowsIntroductionMaterialsCommentsBanner() throws Exception {
        home("admin");
        // Two images and one text file are uploaded; two students are named by the ids "2,3".
        String title = newTrain("1", "2,3", upload("a.jpg") + "," + upload("b.jpg") + "," + upload("plan.txt"));
        TrainInforActivity infor = openMine("admin", title);
        View intro = fragment(infor, IntroduceFragment.class).getView();
        assertEquals(title, text(intro, R.id.train_title_tv));
        assertEquals("三楼会议室", text(intro, R.id.location_tv));
        assertEquals("综合治理办", text(intro, R.id.hoset_unit_tv));
        assertEquals("培训学员(2)", text(intro, R.id.man_tv));
        RecyclerView people = rv(intro, R.id.rv_list);
        row(people, "张三");
        row(people, "李四");
        // The banner's first child is a ViewPager whose adapter counts only the two pictures, not
        // the text file.
        assertEquals(2, ((ViewPager) ((ViewGroup) infor.findViewById(R.id.bannerLayout)).getChildAt(0)).getAdapter().getCount());

        View data = fragment(infor, DataFragment.class).getView();
        assertEquals(2, rv(data, R.id.image_rv).getAdapter().getItemCount());
        row((RecyclerView) data.findViewById(R.id.word_rv), "plan.txt");
        // No audio was attached, so the audio list stays hidden.
        assertEquals(View.GONE, data.findViewById(R.id.audio_rv).getVisibility());

        ((TabLayout) infor.findViewById(R.id.tab_title)).getTabAt(2).select();
        // Tab index 2 holds the comments; a fresh training has none.
        waitFor(() -> fragment(infor, DiscussFragment.class) != null
                && "最近评论0条".equals(text(fragment(infor, DiscussFragment.class).getView(), R.id.discuss_num_tv)));

        // a material that finishes downloading after the user has left the screen is kept and not opened
        ((TabLayout) infor.findViewById(R.id.tab_title)).getTabAt(1).select();
        // Tapping the file starts its download; the screen is then finished and destroyed before
        // anything can open it.
        tap(rv(data, R.id.word_rv), row(rv(data, R.id.word_rv), "plan.txt"));
        infor.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(infor);
        assertTrue(EventTest.downloaded().exists());
        // No viewer intent was started from the destroyed screen.
        assertNull(shadowOf(infor).getNextStartedActivity());
    }

    @Test public void commentingReloadsTheComments() {
        home("zhangsan");
        String title = newTrain("2", "1", "");
        // get(0) takes the first entry of page 1 as the training just made, and its id is used to
        // post a comment by request.
        String trainId = ((WeekListData) ((ListData) send(SendManage::postMyTrainList, "pageNo", "1")).getTrainlist().get(0)).getTrainId();
        send(SendManage::postDiscuss, "trainId", trainId, "reviewContent", "很有收获");
        TrainInforActivity infor = openMine("admin", title);
        ((TabLayout) infor.findViewById(R.id.tab_title)).getTabAt(2).select();
        waitFor(() -> fragment(infor, DiscussFragment.class) != null);
        View talk = fragment(infor, DiscussFragment.class).getView();
        row((RecyclerView) talk.findViewById(R.id.rv_list), "很有收获");
        userTap(((ViewGroup) talk).getChildAt(2)); // 我要评论 (rows hold discuss_tv ids too)
        Intent asked = asked(infor);
        DiscussActivity discuss = open(infor, DiscussActivity.class);
        assertEquals("发表个人感想", text(discuss, R.id.title_tv));
        press(discuss, R.id.title_right_tv);
        // Submitting empty content shows a toast and leaves the screen open.
        assertEquals("请输入内容！", toast());
        type(discuss, R.id.discuss_edt, "下次再来");
        press(discuss, R.id.title_right_tv);
        answer(infor, asked, discuss);
        assertEquals("发布成功", toast());
        // The count moves from 1 (the comment posted by request) to 2 once the list reloads.
        waitFor(() -> "最近评论2条".equals(text(talk, R.id.discuss_num_tv)));
        // The new comment's author is 王主任, the name the admin account shows as in these checks.
        assertEquals("王主任", text(row((RecyclerView) talk.findViewById(R.id.rv_list), "下次再来"), R.id.name_tv));
    }

    @Test public void browseRecordListsViewers() {
        home("zhangsan");
        String title = newTrain("1", "1", "");
        // zhangsan opens the training first so a view is recorded; admin opens it second and reads
        // the record.
        openMine("zhangsan", title);
        TrainInforActivity infor = openMine("admin", title);
        press(infor, R.id.title_right_tv);
        BrowseRecordActivity browse = open(infor, BrowseRecordActivity.class);
        assertEquals("浏览记录", text(browse, R.id.title_tv));
        // Each viewer row shows the viewer's unit in its location field.
        assertEquals("党政办公室", text(row(list(browse), "张三"), R.id.location_tv));
        row(list(browse), "王主任");
    }

    /** A small local file in the app's cache. */
    static File local(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file holds "data of " plus its name in UTF-8, so it is never empty; an existing file
        // with the same name is overwritten.
        Files.write(f.toPath(), ("data of " + name).getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The gallery's answer when the named photos (written to the cache dir) are picked together. */
    static Intent gallery(String... names) throws Exception {
        // The first uri creates the ClipData with an empty label and the rest are added as items,
        // so names must not be empty.
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(local(names[0])));
        for (int i = 1; i < names.length; i++) photos.addItem(new ClipData.Item(Uri.fromFile(local(names[i]))));
        Intent picked = new Intent();
        picked.setClipData(photos);
        return picked;
    }

    @Test public void creatingATrainingWithHostTypePeoplePhotoAndFile() throws Exception {
        HomeActivity home = home("admin");
        press(home, R.id.train_layout);
        TrainManageActivity manage = open(home, TrainManageActivity.class);
        // The count is taken before creating, so the final check can expect exactly one more.
        int before = Integer.parseInt(text(row(list(manage), "安全培训"), R.id.day_num_tv));
        press(manage, R.id.title_right_tv);
        Intent asked = asked(manage);
        CreateTrainActivity create = open(manage, CreateTrainActivity.class);
        press(create, R.id.create_btn);
        // An empty form is refused with a toast before any field is read.
        assertEquals("请输入培训主题", toast());
        String title = "新建培训" + (++n);
        type(create, R.id.meeting_title_edt, title);
        type(create, R.id.meeting_place_edt, "二楼报告厅");

        press(create, R.id.meeting_time_rl);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Months count from zero, so month 4 shows as 05. The year is next year's, so the form
        // shows, e.g., the following year followed by /05/06 09:30.
        date.updateDate(year, 4, 6);
        confirm(date);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        confirm(time);
        assertEquals(year + "/05/06 09:30", text(create, R.id.tranin_time_tv));

        press(create, R.id.host_unit_rl);
        Intent hostAsked = asked(create);
        HostUnitActivity host = open(create, HostUnitActivity.class);
        // Gives the picker a calling activity, as startActivityForResult would on a device.
        shadowOf(host).setCallingActivity(create.getComponentName());
        RecyclerView tree = rv(host, R.id.address_list_lv);
        tap(tree, row(tree, "综合治理办"));
        // The parent unit is tapped first, then its group; the group becomes the host.
        tap(tree, row(tree, "网格管理组"));
        answer(create, hostAsked, host);
        assertEquals("网格管理组", text(create, R.id.train_hoset_unit_tv));

        press(create, R.id.train_type_rl);
        // Item 1 of the type list is 安全培训.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("安全培训", text(create, R.id.train_type__tv));

        // the only person picked and taken off again leaves no one to train
        people(create, "张三");
        tap(rv(create, R.id.sendee_rv), row(rv(create, R.id.sendee_rv), "张三"));
        press(create, R.id.create_btn);
        assertEquals("请添加人员", toast());
        // Picking again after the removal adds both names to the people list.
        people(create, "张三", "王主任");
        RecyclerView sendee = rv(create, R.id.sendee_rv);
        row(sendee, "张三");
        row(sendee, "王主任");

        press(create, R.id.appendix_iv);
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv));
        Intent pick = asked(create);
        // five photos: more than the grid's row of four, and each is laid out on the scrolling form
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, gallery("hall.jpg", "hall2.jpg", "hall3.jpg", "hall4.jpg", "hall5.jpg"));
        RecyclerView photoRv = rv(create, R.id.photo_rv);
        assertEquals(5, photoRv.getAdapter().getItemCount());
        // Position 4 having a holder means the fifth photo was laid out too.
        waitFor(() -> photoRv.findViewHolderForAdapterPosition(4) != null);
        press(create, R.id.appendix_iv);
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.file_tv));
        Intent choose = asked(create);
        String rules = local("rules.txt").getPath();
        shadowOf(create).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Collections.singletonList(rules))));
        row((RecyclerView) create.findViewById(R.id.appendix_rv), rules);

        press(create, R.id.create_btn);
        // The form finishes itself after a successful create; the toast is checked only after
        // that.
        waitFor(create::isFinishing);
        assertEquals("创建成功", toast());
        answer(manage, asked, create);
        // Once manage gets the result, its counts reload until the safety count is one more.
        waitFor(() -> text(row(list(manage), "安全培训"), R.id.day_num_tv).equals(String.valueOf(before + 1)));
        tap(list(manage), row(list(manage), "安全培训"));
        TrainActivity safety = open(manage, TrainActivity.class);
        tap(list(safety), row(list(safety), title));
        TrainInforActivity infor = open(safety, TrainInforActivity.class);
        waitFor(() -> fragment(infor, DataFragment.class) != null);
        View intro = fragment(infor, IntroduceFragment.class).getView();
        assertEquals("网格管理组", text(intro, R.id.hoset_unit_tv));
        assertEquals("培训学员(2)", text(intro, R.id.man_tv));
        View data = fragment(infor, DataFragment.class).getView();
        // All five photos reached the training's materials.
        assertEquals(5, rv(data, R.id.image_rv).getAdapter().getItemCount());
        row((RecyclerView) data.findViewById(R.id.word_rv), "rules.txt");
    }

    @Test public void myTrainingsComeTwentyAPageAndLoadMore() {
        HomeActivity home = home("wangwu");
        // 21 trainings for user "4" make one full page of 20 plus one left over.
        for (int i = 0; i < 21; i++) newTrain("2", "4", "");
        meTab(home, R.id.train_ll);
        TrainActivity mine = open(home, TrainActivity.class);
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) list(mine).getAdapter();
        waitFor(() -> shown.getData().size() == 20);
        // Scrolling to the last row of page 1 should fetch page 2.
        list(mine).scrollToPosition(19);
        waitFor(() -> shown.getData().size() > 20);
        Set<String> ids = new HashSet<>();
        for (Object t : shown.getData()) ids.add(((WeekListData) t).getTrainId());
        // Every train id being distinct shows page 2 repeated nothing from page 1.
        assertEquals(shown.getData().size(), ids.size());
    }

    @Test public void expiredSessionInCommentsLeadsToLogin() {
        home("zhangsan");
        String title = newTrain("2", "1", "");
        TrainInforActivity infor = openMine("admin", title);
        AccountData account = PersistentUtil.getLoginData(infor);
        // The stored token is replaced, so the next request goes out with a token the server
        // refuses.
        account.setToken("expired");
        PersistentUtil.saveLoginData(infor, account);
        ((TabLayout) infor.findViewById(R.id.tab_title)).getTabAt(2).select();
        open(infor, LoginActivity.class);
        assertEquals("请重新登录！", toast());
        // After the redirect to login, the stored token is cleared.
        assertNull(PersistentUtil.getLoginData(infor).getToken());
    }
}
