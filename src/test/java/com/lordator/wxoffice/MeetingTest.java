/*
 * Robolectric tests that drive the meeting screens end to end, logging in with start, opening the
 * meeting list from home, and moving between screens with press and next. Data is seeded by
 * calling SendManage request methods directly and waiting on their listener through send, which
 * shares the single reply field, so sends run one after another. List rows are found by visible
 * text, scrolling the list until they appear, and tapped with touch events placed at the view's
 * centre in the list's coordinates. Dialogs are awaited through ShadowDialog, child results are
 * handed back with receiveResult, and one test removes a server route by reflection so a create
 * request gets no normal answer.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.android.volley.plus.RequestParams;
import com.lordator.stubs.server.OfficeServer;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.MeetingManData;
import com.lordator.wxoffice.entity.SignData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.LookImageTwoActivity;
import com.lordator.wxoffice.ui.activity.home.CodeActivity;
import com.lordator.wxoffice.ui.activity.home.CreateMeetingActivity;
import com.lordator.wxoffice.ui.activity.home.MeetingActivity;
import com.lordator.wxoffice.ui.activity.home.MeetingInforActivity;
import com.lordator.wxoffice.ui.activity.home.MeetingManActivity;
import com.lordator.wxoffice.ui.activity.home.PhotoActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactDetailActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.activity.mob.ChatActivity;
import com.lordator.wxoffice.ui.dialog.LoginOutDialog;
import com.lordator.wxoffice.ui.dialog.PhotoDialog;
import com.lordator.wxoffice.ui.dialog.WorkOutDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BiConsumer;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test starts from a login through start and builds on the helpers that AppFlow provides,
 * such as waitFor, next, type, text, toast, click and userTap.
 */
public class MeetingTest extends AppFlow {
    /**
     * Written only by the listener in send; null means "no answer yet", so both callbacks store a
     * non-null value.
     */
    private Object reply;

    /**
     * Presses the home screen's meeting entry and returns the MeetingActivity that next reports as
     * started from home.
     */
    private MeetingActivity meetings(HomeActivity home) {
        press(home, R.id.meeting_layout);
        return next(home, MeetingActivity.class);
    }

    /** A request made directly as the logged-in user; returns the result (or the error code). */
    private Object send(BiConsumer<RequestParams, ReqListener> call, RequestParams p) {
        // Reset before the call so the wait below cannot end on a reply left over from an earlier
        // send.
        reply = null;
        call.accept(p, new ReqListener() {
            // A null success result becomes an empty string because null is the waiting marker;
            // without this mapping a successful call with no body would never satisfy the wait.
            @Override public void onSuccess(Object result, int actionId) { reply = result == null ? "" : result; }
            // Failure stores the Integer error code, so a caller that casts the reply to ListData
            // fails with a ClassCastException instead of getting null.
            @Override public void onFailure(int errorCode, String errorMsg, int actionId) { reply = errorCode; }
        });
        waitFor(() -> reply != null);
        return reply;
    }

    /**
     * Reads alternating keys and values, so params("meetingId", "7", "type", "1") puts meetingId=7
     * and type=1; an odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static RequestParams params(String... kv) {
        RequestParams p = new RequestParams();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** A local file as a picker or the camera would give it (the server types uploads by their name). */
    private static File file(String name) throws IOException {
        // The file goes in the app's cache dir and its content is just its own name in UTF-8, so
        // "agenda.txt" holds 10 bytes; a second call with the same name overwrites it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(name.getBytes("UTF-8")); }
        return f;
    }

    /** The logged-in user creates a meeting tomorrow at 10:00 for the given users; returns its title. */
    private String meeting(String userIds, String fileUrls) {
        // The nanoTime suffix makes each title unique, so text lookups in lists match only this
        // meeting even when earlier meetings remain on the server.
        String title = "例会" + System.nanoTime();
        // day(1) plus " 10:00" gives tomorrow at 10:00, the same yyyy-MM-dd HH:mm text that
        // pickTime waits for on the create screen.
        RequestParams p = params("meetingTitle", title, "preserve02", "三楼会议室", "meetingDataStr", day(1) + " 10:00",
                "meetingPresenter", "王主任", "userIds", userIds, "meetingContent", "讨论本月工作");
        // Sent only when given; callers pass urls from upload joined by commas.
        if (fileUrls != null) p.put("fileUrls", fileUrls);
        // The reply is ignored here; a failed create shows up later when the title cannot be found
        // in a list.
        send(SendManage::postCreateMeeting, p);
        return title;
    }

    private String upload(File f) {
        RequestParams p = new RequestParams();
        p.put("upload", f);
        // If the upload fails, send returns an Integer and this cast throws.
        return ((ListData) send(SendManage::postUploadFile, p)).getUrl();
    }

    /**
     * Calendar.add rolls over month and year ends, so offset 1 on the last day of a month gives
     * the first of the next month, and -1 gives yesterday.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static TextView find(View v, String text) {
        // Matches a shown TextView whose text contains the target, searching depth-first in child
        // order and returning the first hit, so a longer text that includes the target also
        // counts.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row (direct child of rv) showing text, once it is there; scrolls down to it. */
    private static View row(RecyclerView rv, String text) {
        // Each failed poll scrolls by half the list height so rows further down get laid out; the
        // wait ends once the text is on screen.
        waitFor(() -> {
            if (find(rv, text) != null) return true;
            rv.scrollBy(0, rv.getHeight() / 2);
            return false;
        });
        View v = find(rv, text);
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    /** A finger tap on v inside rv (the BRVAH stand-in listens to touches on the list). */
    private static void tap(RecyclerView rv, View v) {
        // a and b receive the window coordinates of v and of rv.
        int[] a = new int[2], b = new int[2];
        v.getLocationInWindow(a);
        rv.getLocationInWindow(b);
        // dispatchTouchEvent on rv takes coordinates local to rv, so v's offset from rv is added
        // to half its size; v at (40,300) in the window, rv at (0,100) and v 200x60 give x=140,
        // y=230.
        float x = a[0] - b[0] + v.getWidth() / 2f, y = a[1] - b[1] + v.getHeight() / 2f;
        // DOWN and UP share one timestamp, so the gesture lasts zero time and cannot count as a
        // long press.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            rv.dispatchTouchEvent(e);
            // Events from MotionEvent.obtain come from a pool and are returned to it after
            // dispatch.
            e.recycle();
        }
    }

    private static void tap(RecyclerView rv, String text) {
        // row waits and scrolls until the text is shown; the tap then hits the centre of the
        // TextView itself, which lies inside its row.
        row(rv, text);
        tap(rv, find(rv, text));
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // Polls until the latest dialog is of the wanted type and showing; an older dialog of that
        // type that is still latest and showing also satisfies it.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Picks the meeting time through the two platform pickers CommUtils.setDate shows. */
    private static void pickTime(Activity create, int dayOffset) {
        // The date dialog is awaited and confirmed before the time dialog is awaited, which only
        // becomes the latest dialog after that.
        press(create, R.id.meeting_time_rl);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        DatePickerDialog date = dialog(DatePickerDialog.class);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        userTap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = dialog(TimePickerDialog.class);
        time.updateTime(10, 0);
        userTap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // Ends once the label shows the picked day at 10:00; offset -1 gives yesterday at 10:00,
        // which the create test uses to reach the past-time toast.
        waitFor(() -> text(create, R.id.meeting_tim_tv).equals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 10:00"));
    }

    /** Opens the people picker from the create screen, taps the given tree rows, confirms; returns the invitee grid. */
    private RecyclerView invite(CreateMeetingActivity create, String... rows) {
        // Rows are tapped in the order given; callers name a group row before the person row under
        // it in the tree.
        press(create, R.id.sendee_ll);
        ContactListActivity picked = next(create, ContactListActivity.class);
        RecyclerView tree = (RecyclerView) picked.findViewById(R.id.address_list_lv);
        for (String r : rows) userTap(row(tree, r));
        press(picked, R.id.commit_bt);
        // Robolectric does not deliver a finished child's result to its caller, so the picker's
        // result is handed back by hand before the invitee grid is read.
        result(create, picked);
        return (RecyclerView) create.findViewById(R.id.sendee_rv);
    }

    /** The stand-in server's routes by path; one taken out is answered as not found. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> routes() throws Exception {
        // Field.get returns the server's own map object, so removing or re-adding an entry changes
        // what the running server answers.
        Field routes = OfficeServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return (Map<String, Object>) routes.get(OfficeServer.startDefault());
    }

    private static void result(Activity caller, Activity child) {
        // Delivers the child's result code and result intent to the caller's onActivityResult,
        // keyed by the intent that started the child.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test public void myMeetingsListAndOpenOne() {
        start("admin");
        // Both meetings are created as admin through the request layer before switching user, so
        // the list loaded after the next login already holds them.
        String first = meeting("2,3", null), second = meeting("2", null);
        MeetingActivity list = meetings(start("zhangsan"));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.have_sign_list);
        // Each row must carry the unsigned status text.
        assertNotNull(find(row(rv, first), "未签到"));
        assertNotNull(find(row(rv, second), "未签到"));
        tap(rv, second);
        MeetingInforActivity info = next(list, MeetingInforActivity.class);
        // The detail fills in asynchronously, so the title is awaited before the place is checked.
        waitFor(() -> text(info, R.id.meeting_title_tv).equals(second));
        assertEquals("三楼会议室", text(info, R.id.meeting_place_tv));
    }

    @Test public void createMeetingWithInviteesPhotoAndFile() throws IOException {
        MeetingActivity list = meetings(start("admin"));
        press(list, R.id.title_right_tv);
        CreateMeetingActivity create = next(list, CreateMeetingActivity.class);
        String title = "项目评审" + System.nanoTime();
        type(create, R.id.meeting_title_edt, title);
        type(create, R.id.meeting_place_edt, "二楼会议室");
        type(create, R.id.speaker_edt, "王主任");
        type(create, R.id.meeting_describe_edt, "评审上季度项目");
        press(create, R.id.create_btn);
        // With no time picked, create fails on the time check; yesterday then fails the
        // future-time check, and tomorrow passes both.
        assertEquals("请选择会议时间", toast());
        pickTime(create, -1);
        press(create, R.id.create_btn);
        assertEquals("会议时间应大于当前时间", toast());
        pickTime(create, 1);

        // One person is picked from each of two groups; both must then appear in the invitee grid.
        RecyclerView sendees = invite(create, "党政办公室", "张三", "综合治理办", "李四");
        row(sendees, "张三");
        row(sendees, "李四");

        press(create, R.id.appendix_iv);
        // The photo option starts a picker; the test answers that started intent with a file uri
        // as its result.
        userTap(dialog(PhotoDialog.class).findViewById(R.id.photo_tv));
        Intent pick = shadowOf(create).getNextStartedActivity();
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("hall.jpg"))));
        assertEquals(1, ((RecyclerView) create.findViewById(R.id.photo_rv)).getAdapter().getItemCount());
        press(create, R.id.appendix_iv);
        userTap(dialog(PhotoDialog.class).findViewById(R.id.file_tv));
        Intent chooser = shadowOf(create).getNextStartedActivity();
        String agenda = file("agenda.txt").getPath();
        // The file chooser's answer is a list of paths under the "paths" extra.
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(agenda))));
        row((RecyclerView) create.findViewById(R.id.appendix_rv), "agenda.txt");

        press(create, R.id.create_btn);
        // The create screen finishing marks success; only then is the toast checked.
        waitFor(create::isFinishing);
        assertEquals("创建成功", toast());
        // Feeding the create result back to the list is what brings the new meeting into it,
        // tagged as created by the current user.
        result(list, create);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.have_sign_list);
        assertNotNull(find(row(rv, title), "我创建的"));

        // As an invitee, the detail must show the one photo, the file and two unsigned invitees.
        MeetingActivity theirs = meetings(start("zhangsan"));
        tap((RecyclerView) theirs.findViewById(R.id.have_sign_list), title);
        MeetingInforActivity info = next(theirs, MeetingInforActivity.class);
        waitFor(() -> text(info, R.id.meeting_title_tv).equals(title));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.photo_rv)).getAdapter().getItemCount());
        row((RecyclerView) info.findViewById(R.id.file_rv), "agenda.txt");
        assertEquals("未签到(2人)", text(info, R.id.no_sin_tv));
    }

    @Test public void meetingNeedsInvitees() throws Exception {
        MeetingActivity list = meetings(start("admin"));
        press(list, R.id.title_right_tv);
        CreateMeetingActivity create = next(list, CreateMeetingActivity.class);
        type(create, R.id.meeting_title_edt, "无人会议");
        type(create, R.id.meeting_place_edt, "一楼");
        pickTime(create, 1);
        press(create, R.id.create_btn);
        assertEquals("请添加人员", toast());
        RecyclerView sendees = invite(create, "党政办公室", "张三");
        // a create the server does not answer leaves the invitee and the add cell as they were
        Map<String, Object> routes = routes();
        // Without this route the server reports the path as not found; the route is put back once
        // the progress dialog closes, leaving the map as it was found.
        Object route = routes.remove("api/meeting/create.do");
        press(create, R.id.create_btn);
        // Taken right after the press, while the request's progress dialog is the latest one.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        routes.put("api/meeting/create.do", route);
        // Two grid items: the invitee and the add cell.
        assertEquals(2, sendees.getAdapter().getItemCount());
        tap(sendees, "张三");
        // Tapping the invitee removes it; the wait ends once its name is gone from the grid.
        waitFor(() -> find(sendees, "张三") == null);
        // Clears earlier toasts so the identical toast from the first empty-invitee press cannot
        // satisfy the check below.
        ShadowToast.reset();
        press(create, R.id.create_btn);
        assertEquals("请添加人员", toast());
    }

    @Test public void readAcknowledgeSignInAndOpenAttachments() throws IOException {
        start("admin");
        // The document url is kept to compare with the download request later.
        String doc = upload(file("agenda.txt"));
        // Both attachments go in one comma-joined fileUrls value, image first.
        String title = meeting("2,3", upload(file("board.jpg")) + "," + doc);
        MeetingActivity list = meetings(start("zhangsan"));
        tap((RecyclerView) list.findViewById(R.id.have_sign_list), title);
        MeetingInforActivity info = next(list, MeetingInforActivity.class);
        waitFor(() -> text(info, R.id.meeting_title_tv).equals(title));
        // Opening the detail as an invitee shows a LoginOutDialog; its negative button closes it
        // before signing starts.
        LoginOutDialog ack = dialog(LoginOutDialog.class);
        assertEquals("我已查看", ((TextView) ack.findViewById(R.id.dialog_content)).getText().toString());
        userTap(ack.findViewById(R.id.negative_button));

        Context app = RuntimeEnvironment.getApplication();
        // Registers an activity for ACTION_IMAGE_CAPTURE so the package manager can resolve a
        // camera; any names do here.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The last known GPS fix; its coordinates reappear as "30.27415,120.15515" on the photo
        // screen and as the stored sign place.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27415);
        here.setLongitude(120.15515);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        press(info, R.id.sin_btn);
        WorkOutDialog sign = dialog(WorkOutDialog.class);
        // Submitting before any picture is attached is refused with a toast.
        userTap(sign.findViewById(R.id.negative_button));
        assertEquals("请添加图片", toast());
        userTap(sign.findViewById(R.id.dialog_photo));
        Intent shot = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera result carries an 8x8 bitmap under "data", the extra a thumbnail capture
        // returns.
        shadowOf(info).receiveResult(shot, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        PhotoActivity photo = next(info, PhotoActivity.class);
        assertEquals("30.27415,120.15515", text(photo, R.id.location_tv));
        press(photo, R.id.use_photo_tv);
        // The photo screen's result is handed back before the remark is typed and the sign is
        // submitted again.
        result(info, photo);
        ((TextView) sign.findViewById(R.id.sin_edt)).setText("已到场");
        userTap(sign.findViewById(R.id.negative_button));
        // Signing finishes asynchronously; the button text changing is the signal that it has.
        waitFor(() -> text(info, R.id.sin_btn).equals("已签到"));
        assertEquals("签到成功", toast());
        assertEquals("已签到(1人)", text(info, R.id.sin_tv));
        assertEquals("1人", text(info, R.id.meeting_man_tv));
        // Reads the participants for type "1" straight from the server; the first entry must hold
        // the location and the typed remark.
        ListData signed = (ListData) send(SendManage::postMeetingJoinList,
                params("meetingId", info.getIntent().getStringExtra("id"), "type", "1"));
        MeetingManData me = signed.getMeetingparticipants().get(0);
        assertEquals("30.27415,120.15515", me.getPlace());
        assertEquals("已到场", me.getRemark());

        RecyclerView photos = (RecyclerView) info.findViewById(R.id.photo_rv);
        // The first photo cell opens the image viewer, whose title shows position over count.
        tap(photos, photos.getChildAt(0));
        assertEquals("1/1", text(next(info, LookImageTwoActivity.class), R.id.title_tv));
        // Tapping the file queues a download; the last queued request must point at SERVER_HOST
        // followed by the uploaded url.
        tap((RecyclerView) info.findViewById(R.id.file_rv), "agenda.txt");
        DownloadManager dm = (DownloadManager) info.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(dm).getRequestCount() > 0);
        DownloadManager.Request req = shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1);
        assertEquals(AppConfig.SERVER_HOST + doc, shadowOf(req).getUri().toString());
        // Marks the request successful and broadcasts completion, after which the screen starts an
        // ACTION_VIEW intent for the file.
        shadowOf(req).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Intent[] view = new Intent[1];
        // The one-slot array lets the lambda keep the started intent for the assertions after the
        // wait.
        waitFor(() -> (view[0] = shadowOf(info).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // Only the trailing "/name" segment of the uploaded url is compared with the end of the
        // viewed path.
        assertTrue(view[0].getData().getPath().endsWith(doc.substring(doc.lastIndexOf('/'))));

        // 发起群聊 opens the meeting's group chat: the invitee writes there, the creator reads it there
        press(info, R.id.title_right_tv);
        ChatActivity chat = next(info, ChatActivity.class);
        waitFor(() -> chat.findViewById(R.id.chat_edt) != null);
        assertEquals(title, text(chat, R.id.title_tv));
        type(chat, R.id.chat_edt, "收到");
        click(chat, R.id.send_btn);
        // The creator then opens the same meeting and its chat; the first message item must be the
        // sender's name joined to the text.
        MeetingActivity mine = meetings(start("admin"));
        tap((RecyclerView) mine.findViewById(R.id.have_sign_list), title);
        MeetingInforActivity creator = next(mine, MeetingInforActivity.class);
        waitFor(() -> text(creator, R.id.meeting_title_tv).equals(title));
        press(creator, R.id.title_right_tv);
        ChatActivity theirs = next(creator, ChatActivity.class);
        waitFor(() -> theirs.findViewById(R.id.message_list) != null);
        assertEquals("张三：收到", ((ListView) theirs.findViewById(R.id.message_list)).getAdapter().getItem(0));
    }

    @Test public void meetingQrCodeShownAndSaved() throws Exception {
        start("admin");
        String title = meeting("2", null);
        MeetingActivity list = meetings(start("zhangsan"));
        tap((RecyclerView) list.findViewById(R.id.have_sign_list), title);
        MeetingInforActivity info = next(list, MeetingInforActivity.class);
        waitFor(() -> text(info, R.id.meeting_title_tv).equals(title));
        press(info, R.id.code_iv);
        CodeActivity code = next(info, CodeActivity.class);
        assertEquals(title, text(code, R.id.meeting_title_tv));
        assertEquals(day(1) + " 10:00", text(code, R.id.meeting_time_tv));
        // The QR bitmap's ARGB pixels are decoded with zxing, and the encoded text must equal the
        // meeting id the detail screen was started with.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.code_iv)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertEquals(info.getIntent().getStringExtra("id"), read);
        // Long-pressing the code offers to save it; confirming inserts into the external images
        // store, checked as the first insert statement.
        code.findViewById(R.id.code_iv).performLongClick();
        userTap(dialog(LoginOutDialog.class).findViewById(R.id.negative_button));
        assertEquals("保存成功", toast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test public void whoViewedSignedInOrNotAndOpenParticipant() throws IOException {
        start("admin");
        String title = meeting("2,3", null);
        start("zhangsan");
        String id = null;
        // Scans only page 1 of this user's list for the title; if it is not there, id stays null
        // and the next sends carry a null meetingId.
        for (SignData m : ((ListData) send(SendManage::postMeetingList, params("pageNo", "1"))).getMeetinglist()) {
            if (m.getMeetingTitle().equals(title)) id = m.getMeetingId();
        }
        // These two requests put this user on the viewers list and the signed list checked below,
        // with the sign place and remark shown there.
        send(SendManage::updateMeeting, params("meetingId", id));
        send(SendManage::postMeetingSign, params("meetingId", id, "fileUrl", upload(file("me.jpg")),
                "preserve02", "三楼会议室门口", "preserve01", "准时到场"));

        MeetingActivity list = meetings(start("admin"));
        tap((RecyclerView) list.findViewById(R.id.have_sign_list), title);
        MeetingInforActivity info = next(list, MeetingInforActivity.class);
        waitFor(() -> text(info, R.id.meeting_title_tv).equals(title));
        // The creator's detail has no sign button.
        assertEquals(View.GONE, info.findViewById(R.id.sin_btn).getVisibility());
        press(info, R.id.meeting_man_ll);
        MeetingManActivity viewers = next(info, MeetingManActivity.class);
        assertEquals("浏览人员", text(viewers, R.id.title_tv));
        assertNotNull(find(row((RecyclerView) viewers.findViewById(R.id.rv_list), "张三"), "党政办公室"));
        press(info, R.id.sin_tv);
        MeetingManActivity signed = next(info, MeetingManActivity.class);
        View zhang = row((RecyclerView) signed.findViewById(R.id.rv_list), "张三");
        assertNotNull(find(zhang, "三楼会议室门口"));
        assertNotNull(find(zhang, "准时到场"));
        // Only the user who signed is on the signed list.
        assertNull(find(signed.findViewById(R.id.rv_list), "李四"));
        press(info, R.id.no_sin_tv);
        MeetingManActivity unsigned = next(info, MeetingManActivity.class);
        RecyclerView rv = (RecyclerView) unsigned.findViewById(R.id.rv_list);
        assertNotNull(find(row(rv, "李四"), "未签到"));
        tap(rv, "李四");
        ContactDetailActivity who = next(unsigned, ContactDetailActivity.class);
        // Opening an unsigned participant passes that user's id under "uId".
        assertEquals("3", who.getIntent().getStringExtra("uId"));
        waitFor(() -> text(who, R.id.contact_name_tv).equals("李四"));
    }

    /** A tap on a view of a screen; ButterKnife ignores a second tap until the main looper has run once. */
    private static void press(Activity a, int id) {
        // Idling first lets work posted by the previous click run, so back-to-back presses such as
        // the two create_btn presses in the create test both register.
        shadowOf(Looper.getMainLooper()).idle();
        click(a, id);
    }
}
