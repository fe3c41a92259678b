/*
 * Drives the app's event screens end to end under Robolectric. Events are first seeded by calling
 * SendManage directly, then the tests walk the screens: the Work tab's event list, reporting a new
 * event with handlers and attachments, adding progress with evidence, closing an event, and
 * listing the user's own reports. Small helpers read a RecyclerView by laying it out at a fixed
 * size and joining the texts of its visible TextViews. Other helpers fire taps, hand a finished
 * activity's result back to its starter, and answer outside apps by hand. Each title ends with
 * System.nanoTime(), so an event one test creates never matches another's.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.entity.EventListData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.home.AudioActivity;
import com.lordator.wxoffice.ui.activity.home.CameraActivity;
import com.lordator.wxoffice.ui.activity.home.EvidenceActivity;
import com.lordator.wxoffice.ui.activity.home.NewPeopleActivity;
import com.lordator.wxoffice.ui.activity.home.PeopleActivity;
import com.lordator.wxoffice.ui.activity.home.PeopleFinishActivity;
import com.lordator.wxoffice.ui.activity.home.PeopleInforActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.activity.my.MyUploadActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Events: reported events, reporting, reading, handlers, evidence, closing, my reports. */
public class EventTest extends AppFlow {

    /** Sends one request as the logged-in user and waits for its answer (the result, or the error code). */
    static Object call(BiConsumer<RequestParams, ReqListener> send, String... kv) {
        RequestParams p = new RequestParams();
        // kv is read as key, value pairs, so it must have an even length; an odd count reads past
        // the end and throws.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        // A one-element array lets the anonymous listener set the answer; it stays null until
        // either callback runs, which is what the wait polls for.
        Object[] answer = new Object[1];
        send.accept(p, new ReqListener() {
            // A null result becomes an empty string, so a success without a payload still ends the
            // wait.
            @Override public void onSuccess(Object result, int actionId) { answer[0] = result == null ? "" : result; }
            // On failure the answer is the Integer code, so callers must know which kind they got
            // before casting.
            @Override public void onFailure(int code, String msg, int actionId) { answer[0] = code; }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    static String newEvent(String title, String handlers) {
        // The answer is ignored, so a refused report only shows up later as a missing title.
        // handlers is a comma-separated id string such as "2,3", passed as userIds.
        call(SendManage::postAddEvent, "title", title, "eventContent", "路灯不亮", "preserve02", "2024/05/20 09:00",
                "preserve04", "解放路12号", "reportUserId", "赵六", "reportTel", "13900000000", "userIds", handlers);
        // Returning the title unchanged lets a caller write a = newEvent(...) and keep the unique
        // title.
        return title;
    }

    /** The texts shown in a list's rows, laid out first. */
    static List<String> rows(RecyclerView rv) {
        // A fixed 1080 by 20000 layout makes the list create a child view for every row these
        // tests add, with no scrolling; rows past that height would get no view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        // Entry i of the result is child i, which row(...) relies on to map a matching text back
        // to its view.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)));
        return out;
    }

    static String texts(View v) {
        // Hidden views and their subtrees count as empty, so text that is not on screen never
        // matches.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each TextView adds its text and a space, so a row holding "A" and "B" reads "A B ".
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** Taps the row whose texts contain text, as a finger would (down and up on it). */
    static void tapRow(RecyclerView rv, String text) {
        // Waiting until the adapter has applied its changes keeps the laid-out children in step
        // with the current data.
        waitFor(() -> !rv.hasPendingAdapterUpdates());
        View row = row(rv, text);
        // The row's centre is taken in the list's own coordinates, because getLeft and getTop are
        // relative to the parent.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes at the same spot 50 ms after the down.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static View row(RecyclerView rv, String text) {
        List<String> r = rows(rv);
        // The first row whose text contains text wins; an empty text matches the first row, which
        // the photo tap relies on.
        for (int i = 0; i < r.size(); i++) if (r.get(i).contains(text)) return rv.getChildAt(i);
        // The failure message lists every row's text to show what was on screen.
        throw new AssertionError(text + " not in " + r);
    }

    static boolean shows(RecyclerView rv, String text) {
        // All rows are searched at once by joining them with "|".
        return String.join("|", rows(rv)).contains(text);
    }

    /** A tap on a view, then the main looper runs (ButterKnife takes one click at a time until it has). */
    static void press(Activity a, int id) {
        click(a, id);
        waitFor(() -> true);
    }

    /** Hands the result of the finished activity to the one that started it. */
    static void result(Activity from, Activity to) {
        // Waiting for isFinishing makes sure the result code and data are set before they are
        // handed over.
        waitFor(to::isFinishing);
        // The finished activity's own intent is passed as the request that from started.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Answers the outside app (picker, camera) that a started with data. */
    static void answer(Activity a, Intent data) {
        Intent[] asked = new Intent[1];
        // Polls until a has started something; the array lets the lambda hand that intent out.
        waitFor(() -> (asked[0] = shadowOf(a).getNextStartedActivity()) != null);
        // Always answers RESULT_OK, and the started intent has already been taken, so a later
        // getNextStartedActivity sees the next one.
        shadowOf(a).receiveResult(asked[0], Activity.RESULT_OK, data);
    }

    /** In the people picker: opens the departments, ticks the people and saves. */
    static void pick(ContactListActivity contacts, String... names) {
        RecyclerView tree = contacts.findViewById(R.id.address_list_lv);
        // The tree loads after the picker starts, so the first department must be shown before
        // anything is tapped.
        waitFor(() -> shows(tree, "党政办公室"));
        // Both departments are opened before any person is looked up.
        for (String dept : new String[] {"党政办公室", "综合治理办"}) userTap(row(tree, dept));
        for (String name : names) userTap(row(tree, name));
        press(contacts, R.id.commit_bt);
    }

    static File file(String name, byte[] data) throws Exception {
        // The file goes in the app's cache dir, and Files.write replaces any earlier file of that
        // name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test public void reportedEventsUnprocessedAndProcessed() {
        HomeActivity home = start("admin");
        // a goes to handler 2 and b to handlers 2 and 3; c, below, goes to handler 3 and is then
        // finished.
        String a = newEvent("井盖缺失" + System.nanoTime(), "2"), b = newEvent("占道经营" + System.nanoTime(), "2,3");
        String c = newEvent("噪音扰民" + System.nanoTime(), "3");
        // c is finished through the API, not the screens, so this test only covers how the list
        // splits open and finished events.
        call(SendManage::postFinishEvent, "eventId", eventId(c), "obtainEvidenceDescription", "已协调");
        PeopleActivity people = people(home);
        RecyclerView list = people.findViewById(R.id.rv_list);
        // The default list shows open events: a and b, but not the finished c.
        waitFor(() -> shows(list, a) && shows(list, b));
        assertFalse(shows(list, c));
        // title_right switches to the finished list, where c shows and a does not; title_left
        // switches back before a is opened.
        press(people, R.id.title_right);
        waitFor(() -> shows(list, c) && !shows(list, a));
        press(people, R.id.title_left);
        assertEquals("解放路12号", text(openEvent(people, a), R.id.event_address));
    }

    /** The id of the newest event with this title, from the list the app reads. */
    static String eventId(String title) {
        // Searches state "0" and then "1", first page only, so an event beyond page one of both
        // lists is not found.
        for (String st : new String[] {"0", "1"}) {
            ListData l = (ListData) call(SendManage::postEventList, "eventState", st, "pageNo", "1");
            // Titles are compared exactly, and the first match in list order wins.
            for (EventListData e : l.getEventlist()) if (title.equals(e.getTitle())) return e.getEventId();
        }
        throw new AssertionError(title);
    }

    @Test public void reportNewEventWithHandlersAndMedia() throws Exception {
        HomeActivity home = start("admin");
        PeopleActivity people = people(home);
        // The right-hand title text opens the report screen.
        press(people, R.id.title_right_tv);
        NewPeopleActivity report = next(people, NewPeopleActivity.class);
        String title = "路面塌陷" + System.nanoTime();
        type(report, R.id.event_name_edt, title);
        type(report, R.id.event_address_edt, "人民路8号");
        type(report, R.id.event_submit_edt, "孙七");
        type(report, R.id.submit_phone_one, "13700000000");
        type(report, R.id.event_infor_edt, "路面出现直径一米的坑");
        press(report, R.id.sendee_ll);
        ContactListActivity contacts = next(report, ContactListActivity.class);
        pick(contacts, "张三", "李四");
        // The picker's saved choice goes back to the report screen, and the chosen people then
        // show in sendee_rv.
        result(report, contacts);
        RecyclerView chosen = report.findViewById(R.id.sendee_rv);
        assertTrue(chosen.isShown() && shows(chosen, "张三") && shows(chosen, "李四"));
        // a photo from the gallery
        media(report, R.id.photo_tv);
        answer(report, new Intent().setData(Uri.fromFile(file("pit.jpg", new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2}))));
        // a video from the camera app through CameraActivity
        shadowOf(report.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), cameraApp());
        media(report, R.id.video_tv);
        CameraActivity camera = next(report, CameraActivity.class);
        // The camera app is answered through CameraActivity, whose own result is then handed to
        // the report screen.
        answer(camera, new Intent().setData(Uri.fromFile(file("clip.mp4", new byte[] {0, 0, 0, 24}))));
        result(report, camera);
        // a voice note
        media(report, R.id.audio_tv);
        AudioActivity audio = next(report, AudioActivity.class);
        View recorder = audio.findViewById(R.id.recorder_bttn);
        // The button is held for two seconds of main-looper time before release, and the play
        // button then reads "2s".
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("2s", text(audio, R.id.play_btn));
        press(audio, R.id.add_private_save);
        result(report, audio);
        // The voice file's path comes from the "path" extra of AudioActivity's result, and the
        // file is filled after the result has been handed over.
        File voice = new File(shadowOf(audio).getResultIntent().getStringExtra("path"));
        Files.write(voice.toPath(), new byte[] {'#', '!', 'A', 'M', 'R'}); // what the recorder wrote
        // a document
        media(report, R.id.file_tv);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file("现场说明.txt", "坑深半米".getBytes("UTF-8")).getPath());
        // The document picker's answer carries its files as a "paths" string list.
        answer(report, new Intent().putStringArrayListExtra("paths", paths));
        RecyclerView files = report.findViewById(R.id.appendix_rv);
        // The video, voice note and document make 3 items here; the photo is not counted in this
        // list, and the detail screen shows it alone in photo_rv.
        assertEquals(3, files.getAdapter().getItemCount());
        press(report, R.id.task_finish_btn);
        // The report screen finishes after submitting, and its result reaches the event list.
        result(people, report);
        assertEquals("上报成功", toast());
        PeopleInforActivity infor = openEvent(people, title);
        assertEquals("孙七", text(infor, R.id.event_people));
        // The detail screen repeats the split: 1 photo in photo_rv and the 3 other attachments in
        // appendix_rv.
        assertEquals(1, ((RecyclerView) infor.findViewById(R.id.photo_rv)).getAdapter().getItemCount());
        RecyclerView docs = infor.findViewById(R.id.appendix_rv);
        assertTrue(shows(docs, "现场说明.txt"));
        assertEquals(3, docs.getAdapter().getItemCount());
        RecyclerView handlers = infor.findViewById(R.id.sendee_rv);
        assertTrue(handlers.isShown() && shows(handlers, "张三") && shows(handlers, "李四"));
    }

    /** Opens the attachment dialog of the report screen and taps one of its choices. */
    static void media(Activity a, int choice) {
        // The attachment dialog opens from appendix_iv, and its choice is looked up in the latest
        // dialog.
        press(a, R.id.appendix_iv);
        userTap(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    static ResolveInfo cameraApp() {
        // A bare ResolveInfo naming a package and an activity is what is registered for the
        // capture intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.Record";
        return info;
    }

    /** The Work tab's event list (未处理 shown first). */
    static PeopleActivity people(HomeActivity home) {
        // people_layout on the home screen opens the event list.
        press(home, R.id.people_layout);
        return next(home, PeopleActivity.class);
    }

    /** Opens an open event from the Work tab's event list. */
    static PeopleInforActivity openEvent(PeopleActivity people, String title) {
        RecyclerView list = people.findViewById(R.id.rv_list);
        waitFor(() -> shows(list, title));
        tapRow(list, title);
        PeopleInforActivity infor = next(people, PeopleInforActivity.class);
        // The detail screen fills event_name only once its data arrives, so the wait confirms that
        // the right event has loaded.
        waitFor(() -> title.equals(text(infor, R.id.event_name)));
        return infor;
    }

    @Test public void readEventWithProgressAndAddHandler() throws Exception {
        HomeActivity home = start("admin");
        String title = newEvent("违章搭建" + System.nanoTime(), "2");
        PeopleActivity people = people(home);
        PeopleInforActivity infor = openEvent(people, title);
        // evidence_tv opens the screen for adding a progress entry to the open event.
        press(infor, R.id.evidence_tv);
        EvidenceActivity evidence = next(infor, EvidenceActivity.class);
        type(evidence, R.id.task_finish_edt, "已到现场拍照取证");
        media(evidence, R.id.photo_tv);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The photo here is a real 4x4 bitmap encoded as JPEG at quality 90.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        answer(evidence, new Intent().setData(Uri.fromFile(file("scene.jpg", jpeg.toByteArray()))));
        media(evidence, R.id.file_tv);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file("取证笔录.txt", "违建面积二十平方米".getBytes("UTF-8")).getPath());
        answer(evidence, new Intent().putStringArrayListExtra("paths", paths));
        press(evidence, R.id.task_finish_btn);
        result(infor, evidence);
        ListView progress = infor.findViewById(R.id.event_handler_rv);
        // The progress list holds one entry once the evidence is saved.
        waitFor(() -> progress.getChildCount() == 1);
        View entry = progress.getChildAt(0);
        assertTrue(texts(entry), texts(entry).contains("王主任 现场取证") && texts(entry).contains("已到现场拍照取证"));
        RecyclerView photos = entry.findViewById(R.id.photo_rv), docs = entry.findViewById(R.id.appendix_rv);
        assertTrue(photos.isShown() && docs.isShown() && shows(docs, "取证笔录.txt"));
        assertEquals(1, rows(photos).size());
        // An empty text matches the first row, and there is only one photo.
        tapRow(photos, "");
        LookImageTwoActivity look = next(infor, LookImageTwoActivity.class);
        // saved from the viewer: the toast names the file where it is
        press(look, R.id.title_right_iv);
        userTap(AlbumTest.popup().getContentView().findViewById(R.id.microblog_ll));
        // Finishes the photo's download by hand; the toast then names the saved file.
        File photo = downloaded();
        assertEquals("下载成功,图片存为 " + photo, toast());
        press(look, R.id.back_iv);
        // the second download of the run opens its file once
        shadowOf(infor).clearNextStartedActivities();
        tapRow(docs, "取证笔录.txt");
        File saved = downloaded();
        // Exactly one activity is started after the download, viewing the saved file.
        assertEquals(Uri.fromFile(saved), shadowOf(infor).getNextStartedActivity().getData());
        assertEquals(null, shadowOf(infor).getNextStartedActivity());
        RecyclerView handlers = infor.findViewById(R.id.sendee_rv);
        assertTrue(shows(handlers, "张三") && !shows(handlers, "李四"));
        // The "添加人员" row in the handler list opens the people picker.
        tapRow(handlers, "添加人员");
        ContactListActivity contacts = next(infor, ContactListActivity.class);
        pick(contacts, "李四");
        result(infor, contacts);
        assertTrue(shows(handlers, "张三") && shows(handlers, "李四"));
        // Saving the handlers finishes the detail screen with a toast, and reopening the event
        // shows both handlers.
        press(infor, R.id.title_right_tv);
        waitFor(infor::isFinishing);
        assertEquals("修改事件处理人成功", toast());
        RecyclerView again = openEvent(people, title).findViewById(R.id.sendee_rv);
        assertTrue(shows(again, "张三") && shows(again, "李四"));
    }

    /** The platform finishes the app's latest download with the server's file and reports it; the file it saved. */
    static File downloaded() throws Exception {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The last request made to the DownloadManager is taken as the app's latest download.
        DownloadManager.Request req = shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1);
        File to = new File(shadowOf(req).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(req).getUri().toString()).openStream()) {
            // The request's URL is fetched for real and written to its destination, replacing any
            // file already there.
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The status is set before the broadcast, so a receiver that queries the request sees it
        // finished.
        shadowOf(req).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Lets the main looper run the broadcast's receivers before returning.
        waitFor(() -> true);
        return to;
    }

    @Test public void closeEventWithDescription() {
        HomeActivity home = start("admin");
        String title = newEvent("垃圾堆放" + System.nanoTime(), "2");
        PeopleActivity people = people(home);
        PeopleInforActivity infor = openEvent(people, title);
        // people_infor_finish opens the screen that closes the event with a description.
        press(infor, R.id.people_infor_finish);
        PeopleFinishActivity finish = next(infor, PeopleFinishActivity.class);
        type(finish, R.id.task_finish_edt, "已联系环卫清运");
        press(finish, R.id.task_finish_btn);
        result(infor, finish);
        // The description appears on the detail screen once the close result has been handled.
        waitFor(() -> "已联系环卫清运".equals(text(infor, R.id.finish_infor_tv)));
        assertTrue(text(infor, R.id.event_finish_tv).startsWith("王主任 将事件设置为"));
        // After closing, finish_state_layout is no longer shown.
        assertFalse(infor.findViewById(R.id.finish_state_layout).isShown());
        press(infor, R.id.back_iv);
        // Returning to the list hands the detail screen's result back, and the closed event leaves
        // the default list.
        result(people, infor);
        RecyclerView list = people.findViewById(R.id.rv_list);
        waitFor(() -> !shows(list, title));
        // title_right switches to the other list, where the closed event now shows.
        press(people, R.id.title_right);
        waitFor(() -> shows(list, title));
    }

    @Test public void eventsIReported() {
        HomeActivity home = start("lisi");
        // Both events are reported as this user and assigned to handler id 1.
        String a = newEvent("树木倒伏" + System.nanoTime(), "1"), b = newEvent("广告牌松动" + System.nanoTime(), "1");
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        waitFor(() -> home.findViewById(R.id.upload_ll) != null);
        press(home, R.id.upload_ll);
        MyUploadActivity mine = next(home, MyUploadActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_list);
        waitFor(() -> shows(list, a) && shows(list, b));
        tapRow(list, b);
        PeopleInforActivity infor = next(mine, PeopleInforActivity.class);
        // Tapping a row in the user's own reports opens the same detail screen as the Work tab
        // does.
        waitFor(() -> b.equals(text(infor, R.id.event_name)));
    }

    @Test public void savingAnEventWithoutHandlersIsRefused() {
        HomeActivity home = start("admin");
        String title = newEvent("积水" + System.nanoTime(), "2");
        PeopleActivity people = people(home);
        PeopleInforActivity infor = openEvent(people, title);
        RecyclerView handlers = infor.findViewById(R.id.sendee_rv);
        // Tapping the only handler removes them from the list.
        tapRow(handlers, "张三");
        assertFalse(shows(handlers, "张三"));
        press(infor, R.id.title_right_tv);
        // Saving with no handler is refused with a toast, and the screen stays open.
        waitFor(() -> "请选择事件处理人".equals(toast()));
        assertFalse(infor.isFinishing());
    }
}
