/*
 * Robolectric tests that drive the account and personal screens end to end against the stub
 * server: login from the splash screen, password reset by code, home tabs, meeting sign-in by
 * scan, push notifications, profile editing, comments, logout and password change. Setup that the
 * tested screens don't perform goes straight through SendManage requests via call, which blocks
 * until the listener answers. as switches the saved login, so those requests run as another user.
 * UI steps use press, tab and clickRow, which give the main loop a turn before acting. Tests that
 * change a password or the profile put it back at the end, because other tests log in with
 * "123456" and expect the original phone.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import com.android.volley.plus.RequestParams;
import com.lordator.stubs.server.OfficeServer;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.AllPeopleData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.MyInfoData;
import com.lordator.wxoffice.entity.ReportData;
import com.lordator.wxoffice.entity.ReportListData;
import com.lordator.wxoffice.entity.SignData;
import com.lordator.wxoffice.entity.TaskData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.service.UmengPushIntentService;
import com.lordator.wxoffice.ui.activity.ForgetPassWordActivity;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.LoginActivity;
import com.lordator.wxoffice.ui.activity.SplashActivity;
import com.lordator.wxoffice.ui.activity.home.MeetingActivity;
import com.lordator.wxoffice.ui.activity.home.MeetingInforActivity;
import com.lordator.wxoffice.ui.activity.home.WeekLyListActivity;
import com.lordator.wxoffice.ui.activity.home.WeeklyInforActivity;
import com.lordator.wxoffice.ui.activity.my.ChangePhoneActivity;
import com.lordator.wxoffice.ui.activity.my.MyDiscussActivity;
import com.lordator.wxoffice.ui.activity.my.MyInfoActivity;
import com.lordator.wxoffice.ui.activity.my.ResetPasswordActivity;
import com.lordator.wxoffice.ui.activity.my.SettingActivity;
import com.lordator.wxoffice.ui.activity.task.TaskInforActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import java.util.List;
import java.util.function.BiConsumer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppFlow {

    /** One request through SendManage with the saved login; returns the result or the error code. */
    private static Object call(BiConsumer<RequestParams, ReqListener> request, String... kv) {
        // kv holds alternating keys and values, so its length must be even; a lone trailing key
        // makes kv[i + 1] index past the end of the array.
        RequestParams params = new RequestParams();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        // A one-element array lets the anonymous listener store the answer from its callback,
        // since a captured local must be effectively final.
        Object[] answer = new Object[1];
        request.accept(params, new ReqListener() {
            // A null success result becomes an empty string so the non-null wait below still ends.
            // A failure stores the Integer code instead, which is how callers such as the final
            // reset check in forgottenPasswordIsResetBySmsCode detect failure with instanceof
            // Integer.
            @Override public void onSuccess(Object result, int actionId) { answer[0] = result == null ? "" : result; }
            @Override public void onFailure(int code, String msg, int actionId) { answer[0] = code; }
        });
        // Blocks until one of the two callbacks has stored something.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Logs in as user in the background, so later requests are that user's. */
    private static void as(String user, String password) {
        Object account = call(SendManage::postLogin, "logonName", user, "logonPasswd", password, "loginType", "1");
        // A failed login answers with an Integer code, so this cast throws ClassCastException and
        // nothing is saved.
        PersistentUtil.saveLoginData(RuntimeEnvironment.getApplication(), (AccountData) account);
    }

    /** A tap after the looper ran (ButterKnife lets one click through per main-loop turn). */
    private static void press(Activity a, int id) {
        waitFor(() -> true);
        click(a, id);
    }

    private static void tab(HomeActivity home, int index) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        // Gives the main loop a turn after switching so the new tab's content is in place before
        // the caller reads its views.
        waitFor(() -> true);
    }

    /** Creates a task as the saved user and returns its id. */
    private static String task(String name, String assignee) {
        // The add request's result is ignored; the new task's id is read back from the listing by
        // its name.
        call(SendManage::postAddTask, "tname", name, "priority", "1", "time", "2099/01/01 10:00", "taskDesc", name, "tduId", assignee);
        ListData list = (ListData) call(SendManage::postGetTask, "selectType", "5", "returnType", "2", "pageNo", "1");
        // Only the first group and its first subgroup are searched, and the first task with a
        // matching name wins. Task names should therefore be unique per run: for two tasks both
        // named X, whichever is listed first is returned.
        for (TaskData t : list.getListFB().get(0).getListS().get(0).getListRW()) if (name.equals(t.getTname())) return t.getTid();
        throw new AssertionError("task not listed: " + name);
    }

    /** Clicks the row of the list that shows text. */
    private static void clickRow(RecyclerView list, String text) {
        View[] row = new View[1];
        waitFor(() -> {
            // Rescans the attached children on every poll. There is no break, so when several rows
            // match, the last one wins, and rows that are not laid out are not found.
            for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        userTap(row[0]);
    }

    private static boolean shows(View v, String text) {
        // Matches a substring of any TextView's text, which includes buttons and edit fields since
        // they extend TextView.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            // Depth-first over every descendant, returning true at the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test public void startLogsInWithSavedAccountOrFallsBackToLogin() {
        // A saved account with a wrong password makes the splash screen's automatic login fail and
        // fall back to the login screen.
        AccountData stale = new AccountData();
        stale.setUserName("zhangsan");
        stale.setPassword("old");
        PersistentUtil.saveLoginData(RuntimeEnvironment.getApplication(), stale);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, LoginActivity.class);
        assertEquals("登陆失败,用户名密码错误", toast());
        assertTrue(splash.isFinishing());

        // After start, the saved login is the server's answer with the password "123456" kept,
        // replacing the stale record. Its user id "2" is the assignee and attendee id the other
        // tests use for this same account.
        start("zhangsan");
        AccountData saved = PersistentUtil.getLoginData(RuntimeEnvironment.getApplication());
        assertEquals("2", saved.getuId());
        assertFalse(saved.getToken().isEmpty());
        assertEquals("123456", saved.getPassword());
    }

    @Test public void forgottenPasswordIsResetBySmsCode() {
        LoginActivity login = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
        press(login, R.id.forget_pass_tv);
        ForgetPassWordActivity forget = next(login, ForgetPassWordActivity.class);
        // Kept as the request intent so the reset screen's result can be handed back to the login
        // screen below.
        Intent asked = forget.getIntent();
        type(forget, R.id.forget_password_edt, "lisi");
        press(forget, R.id.get_code_btn);
        waitFor(() -> "发送成功".equals(toast()));
        type(forget, R.id.password_edt, "lisi-654");
        press(forget, R.id.sure_btn);
        // Checked without waiting, so the missing-code check runs before any request is sent.
        assertEquals("请输入验证码", toast());
        type(forget, R.id.email_edt, "000000x");
        press(forget, R.id.sure_btn);
        // A wrong code is only rejected after a server round trip, hence the wait.
        waitFor(() -> "验证码错误".equals(toast()));
        // The stub server reports the code it sent for this user, which the form then accepts.
        type(forget, R.id.email_edt, OfficeServer.startDefault().sentCode("lisi"));
        press(forget, R.id.sure_btn);
        waitFor(forget::isFinishing);
        // The reset screen finishes with result code 1, and its result intent carries the new
        // password. The login screen fills that password in once the result is delivered.
        assertEquals(1, shadowOf(forget).getResultCode());
        shadowOf(login).receiveResult(asked, 1, shadowOf(forget).getResultIntent());
        assertEquals("lisi-654", text(login, R.id.password_edt));
        press(login, R.id.login_tv);
        next(login, HomeActivity.class);
        // Now logged in as that user, this puts the password back to "123456", the one the other
        // tests log in with. An Integer answer would be a failure code.
        assertFalse(call(SendManage::postResetPwd, "oldPass", "lisi-654", "newPass", "123456") instanceof Integer);
    }

    @Test public void homeTabsShowTaskBadgeAndStoreStaff() {
        as("admin", "123456");
        // Assigned to user id "2", the account start logs in as next, so that account's task tab
        // shows a badge.
        task("A4 badge task", "2");
        HomeActivity home = start("zhangsan");
        TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
        TextView taskBadge = (TextView) tabs.getTabWidget().getChildTabViewAt(1).findViewById(R.id.easeui_num);
        waitFor(() -> taskBadge.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(taskBadge.getText().toString()) > 0);
        // The staff list is stored locally after login without blocking, so the test waits until
        // its list is set before reading names.
        waitFor(() -> PersistentUtil.getPeopleInfor(home).getListu() != null);
        StringBuilder staff = new StringBuilder();
        for (AllPeopleData p : PersistentUtil.getPeopleInfor(home).getListu()) staff.append(p.getName());
        assertTrue(staff.toString(), staff.toString().contains("李四") && staff.toString().contains("王五"));
        tab(home, 3);
        waitFor(() -> "张三".equals(text(home, R.id.white_name_tv)));
        tab(home, 1);
        // Tab tags differ from indexes: the tab at index 1 has the tag "2".
        assertEquals("2", tabs.getCurrentTabTag());
    }

    @Test public void scanningMeetingCodeSignsIn() {
        as("admin", "123456");
        // Created by the admin with user id "2" as the only attendee, so that user's meeting list
        // contains it.
        call(SendManage::postCreateMeeting, "meetingTitle", "A5 扫码会议", "preserve02", "三楼会议室", "meetingDataStr", "2099-01-01 09:00",
                "meetingPresenter", "王主任", "userIds", "2", "meetingContent", "");
        HomeActivity home = start("zhangsan");
        String id = null;
        // The meeting id is found by title in that user's list; it is the content the scanned code
        // must carry.
        for (SignData m : ((ListData) call(SendManage::postMeetingList, "pageNo", "1")).getMeetinglist()) {
            if ("A5 扫码会议".equals(m.getMeetingTitle())) id = m.getMeetingId();
        }
        assertNotNull(id);
        press(home, R.id.title_right_iv);
        waitFor(() -> true);
        // The scan icon must launch the capture screen. Its launch intent is reused below as the
        // request intent for the result.
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The capture screen is started from a copy of that intent with the meeting id as its
        // decoded content. Its result intent is then handed to home as an OK scan answer, which
        // signs in and opens the meeting.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan).putExtra("codedContent", id)).setup().get();
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        MeetingInforActivity meeting = next(home, MeetingInforActivity.class);
        assertEquals("签到成功", toast());
        waitFor(() -> "A5 扫码会议".equals(text(meeting, R.id.meeting_title_tv)));
        assertEquals("已签到", text(meeting, R.id.sin_btn));
    }

    @Test public void pushMessageOpensItsTask() throws Exception {
        HomeActivity home = start("admin");
        // The push service must be declared in the manifest for the package manager to resolve it.
        assertNotNull(home.getPackageManager().resolveService(new Intent(home, UmengPushIntentService.class), 0));
        for (String name : new String[] {"Q1 推送任务一", "Q1 推送任务二"}) {
            // The payload is JSON in the "body" extra: a title and text for the notification, plus
            // messagetype "7" and, as the item to open, the id of a task just created for user id
            // "3".
            Intent push = new Intent().putExtra("body", "{\"body\":{\"title\":\"新任务\",\"text\":\"" + name
                    + "\"},\"extra\":{\"messagetype\":\"7\",\"id\":\"" + task(name, "3") + "\"}}");
            // Each service start handles one payload.
            Robolectric.buildService(UmengPushIntentService.class, push).create().startCommand(0, 1);
        }
        Intent badge = null;
        // There is no break, so the last badge broadcast is kept, and it must carry the final
        // count in AppContext.countNum.
        for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(b.getAction())) badge = b;
        }
        assertEquals(AppContext.countNum, badge.getIntExtra("badge_count", -1));
        assertEquals(home.getPackageName(), badge.getStringExtra("badge_count_package_name"));
        assertEquals(SplashActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertFalse(shown.isEmpty());
        // the user taps each notification in turn; each opens the task it tells of
        for (Notification n : shown) {
            assertEquals("新任务", shadowOf(n).getContentTitle().toString());
            // Sending the content intent stands in for the user's tap. The task screen it opens
            // must show the notification's text, which is the task name.
            n.contentIntent.send();
            TaskInforActivity task = next(home, TaskInforActivity.class);
            waitFor(() -> shadowOf(n).getContentText().toString().equals(text(task, R.id.task_name)));
        }
    }

    @Test public void personalCentreShowsProfileAndOpensMyItems() {
        HomeActivity home = start("lisi");
        tab(home, 3);
        waitFor(() -> "综合治理办".equals(text(home, R.id.location_tv)));
        assertEquals("李四", text(home, R.id.name_tv));
        press(home, R.id.work_report_ll);
        Intent reports = shadowOf(home).getNextStartedActivity();
        assertEquals(WeekLyListActivity.class.getName(), reports.getComponent().getClassName());
        // getIntExtra falls back to 0, so reading 1 proves the "my" extra was set.
        assertEquals(1, reports.getIntExtra("my", 0));
        press(home, R.id.create_ll);
        Intent meetings = shadowOf(home).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), meetings.getComponent().getClassName());
        assertEquals(1, meetings.getIntExtra("my", 0));
        press(home, R.id.discuss_ll);
        next(home, MyDiscussActivity.class);
    }

    @Test public void editPhoneAndEmail() {
        HomeActivity home = start("zhangsan");
        tab(home, 3);
        press(home, R.id.edit_iv);
        MyInfoActivity info = next(home, MyInfoActivity.class);
        // Waits for the stored phone, which the end of this test restores so every run starts from
        // the same value.
        waitFor(() -> "13800000002".equals(text(info, R.id.phone_tv)));
        press(info, R.id.phone_rl);
        ChangePhoneActivity phone = next(info, ChangePhoneActivity.class);
        assertEquals("13800000002", text(phone, R.id.phone_edt));
        type(phone, R.id.phone_edt, "13912345678");
        press(phone, R.id.title_right_tv);
        // Saving finishes the change screen at once, but its result must still be delivered to the
        // info screen by hand.
        assertTrue(phone.isFinishing());
        shadowOf(info).receiveResult(phone.getIntent(), Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        waitFor(() -> true);
        press(info, R.id.email_rl);
        // The same change screen serves the email, still through its phone_edt field.
        ChangePhoneActivity email = next(info, ChangePhoneActivity.class);
        type(email, R.id.phone_edt, "zs@new.example.com");
        press(email, R.id.title_right_tv);
        shadowOf(info).receiveResult(email.getIntent(), Activity.RESULT_OK, shadowOf(email).getResultIntent());
        // The phone result delivered earlier survives the email edit.
        assertEquals("13912345678", text(info, R.id.phone_tv));
        // The profile only reaches the server with this save; the request below reads the stored
        // profile back.
        press(info, R.id.title_right_tv);
        waitFor(() -> "修改成功".equals(toast()));
        MyInfoData saved = (MyInfoData) call(SendManage::postMyInfo);
        assertEquals("13912345678", saved.getPhone());
        assertEquals("zs@new.example.com", saved.getEmail());
        // Restores the original phone and email so other tests and later runs see them.
        call(SendManage::postUpdateMyInfo, "phone", "13800000002", "email", "zhang@example.com");
    }

    @Test public void myCommentsReceivedAndSentOpenTheirReportOrTask() {
        as("admin", "123456");
        // The task and the daily report are both created by the admin for user id "3"; the report
        // id is found by its date in the first group.
        String tid = task("N3 沟通任务", "3");
        call(SendManage::postCreateReport, "rtype", "1", "rcDate", "2099/02/03", "cwContent", "N3 日报内容", "wsContent", "", "wpContent", "",
                "reuid", "3");
        String rid = null;
        ReportListData reports = (ReportListData) call(SendManage::postReportList, "rtype", "1", "returnType", "2", "pageNo", "1");
        for (ReportData r : reports.getListFL().get(0).getListBG()) if ("2099/02/03".equals(r.getCdate())) rid = r.getRid();
        // The admin comments on the task. The other user then replies on the task and comments on
        // the report; postCreateReport with rid and content posts that comment.
        call(SendManage::updateTaskTalk, "tid", tid, "userId", "1", "rmessage", "N3 请尽快处理");
        as("lisi", "123456");
        call(SendManage::updateTaskTalk, "tid", tid, "userId", "3", "rmessage", "N3 收到任务");
        call(SendManage::postCreateReport, "rid", rid, "content", "N3 日报已阅");

        HomeActivity home = start("admin");
        tab(home, 3);
        press(home, R.id.discuss_ll);
        MyDiscussActivity mine = next(home, MyDiscussActivity.class);
        // The discussion screen first lists the comments the admin received: the report comment
        // and the task reply.
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.rv_list);
        clickRow(list, "N3 日报已阅");
        WeeklyInforActivity report = next(mine, WeeklyInforActivity.class);
        waitFor(() -> "N3 日报内容".equals(text(report, R.id.complete_tv)));
        clickRow(list, "N3 收到任务");
        TaskInforActivity task = next(mine, TaskInforActivity.class);
        waitFor(() -> "N3 沟通任务".equals(text(task, R.id.task_name)));
        // The title action switches to the comments the admin sent, so the list view is looked up
        // again before the click.
        press(mine, R.id.title_right);
        clickRow((RecyclerView) mine.findViewById(R.id.rv_list), "N3 请尽快处理");
        assertEquals(tid, next(mine, TaskInforActivity.class).getIntent().getStringExtra("tid"));
    }

    @Test public void settingsLogOut() {
        HomeActivity home = start("admin");
        tab(home, 3);
        press(home, R.id.setting_iv);
        SettingActivity setting = next(home, SettingActivity.class);
        // The session is read before logging out so it can be written back later, showing that the
        // server no longer accepts it.
        AccountData session = PersistentUtil.getLoginData(setting);
        press(setting, R.id.logout_btn);
        // In this dialog, the negative button is the one that confirms the logout.
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
        next(setting, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals(null, PersistentUtil.getLoginData(setting).getUserName());
        // the old session is gone on the server: any screen using it answers 99999 and goes back to login
        PersistentUtil.saveLoginData(setting, session);
        next(Robolectric.buildActivity(MyInfoActivity.class).setup().get(), LoginActivity.class);
        assertEquals("请重新登录！", toast());
    }

    @Test public void changePasswordFromSettings() {
        HomeActivity home = start("wangwu");
        tab(home, 3);
        press(home, R.id.setting_iv);
        SettingActivity setting = next(home, SettingActivity.class);
        press(setting, R.id.change_pwd_layout);
        ResetPasswordActivity reset = next(setting, ResetPasswordActivity.class);
        // A wrong old password combined with mismatching new passwords: the mismatch is reported
        // at once, before any request is sent.
        type(reset, R.id.old_pwd_edt, "wrong");
        type(reset, R.id.new_pwd_edt, "wangwu-2");
        type(reset, R.id.sure_pwd_edt, "wangwu-3");
        press(reset, R.id.sure_btn);
        assertEquals("新密码与确认密码不一致！", toast());
        type(reset, R.id.sure_pwd_edt, "wangwu-2");
        waitFor(() -> true);
        press(reset, R.id.sure_btn);
        // The old password is checked by the server, so this toast needs a wait.
        waitFor(() -> "原密码错误！".equals(toast()));
        type(reset, R.id.old_pwd_edt, "123456");
        waitFor(() -> true);
        press(reset, R.id.sure_btn);
        waitFor(() -> "重置密码成功".equals(toast()));
        assertTrue(reset.isFinishing());
        // Logging in with the new password proves it took effect; the reset then restores "123456"
        // for the other tests.
        as("wangwu", "wangwu-2");
        call(SendManage::postResetPwd, "oldPass", "wangwu-2", "newPass", "123456");
    }
}
