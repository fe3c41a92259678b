/*
 * Robolectric tests of the task feature, reached through the home screen's second tab. Test data
 * is made directly with SendManage requests through EventTest.call (newTask, taskId), while the
 * checks go through the real screens: dashboard counters, the two-tab task list, the creation form
 * with its pickers, contacts and attachments, the detail screen with finishing and discussion, and
 * statistics. Task names carry System.nanoTime(), so each test can find its own rows among those
 * left by other tests. For the same reason, counters are compared as before/after differences
 * rather than as absolute values.
 */
package com.lordator.wxoffice;

import static com.lordator.wxoffice.EventTest.answer;
import static com.lordator.wxoffice.EventTest.call;
import static com.lordator.wxoffice.EventTest.file;
import static com.lordator.wxoffice.EventTest.media;
import static com.lordator.wxoffice.EventTest.pick;
import static com.lordator.wxoffice.EventTest.press;
import static com.lordator.wxoffice.EventTest.result;
import static com.lordator.wxoffice.EventTest.rows;
import static com.lordator.wxoffice.EventTest.shows;
import static com.lordator.wxoffice.EventTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordator.wxoffice.common.utils.ActivityCommon;
import com.lordator.wxoffice.common.utils.DateUtil;
import com.lordator.wxoffice.entity.AppendixData;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.PhotoData;
import com.lordator.wxoffice.entity.TaskData;
import com.lordator.wxoffice.entity.TaskInforData;
import com.lordator.wxoffice.entity.TaskListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.home.DiscussActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.activity.task.AddTaskActivity;
import com.lordator.wxoffice.ui.activity.task.CountInforActivity;
import com.lordator.wxoffice.ui.activity.task.CountTaskActivity;
import com.lordator.wxoffice.ui.activity.task.TaskInforActivity;
import com.lordator.wxoffice.ui.activity.task.TaskListActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/** Tasks: dashboard, lists, creating, finishing and talking, statistics. */
public class TaskTest extends AppFlow {

    /** A deadline days from today, as the app writes it. */
    static String deadline(int days) {
        // The L suffix makes days * 86400000L a long multiplication, so it cannot overflow int.
        // The date is formatted in the default time zone, and the time of day is always 23:59.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() + days * 86400000L)) + " 23:59";
    }

    /** Creates a task as the logged-in user; returns its name. */
    static String newTask(String name, String time, String responsible, String copyTo) {
        // Arguments go as alternating key/value pairs. Priority "1" and the description are the
        // same for every task. tduId is the responsible user id and tcuId the copy-to id; callers
        // pass "" when no one is copied.
        call(SendManage::postAddTask, "tname", name, "priority", "1", "time", time, "taskDesc", "按时完成",
                "tduId", responsible, "tcuId", copyTo);
        return name;
    }

    /** The id of a task of the logged-in user ("全部", in progress or done). */
    static String taskId(String name) {
        // tstate "1" and then "2" are queried in turn, so the task is found in either state.
        for (String st : new String[] {"1", "2"}) {
            ListData l = (ListData) call(SendManage::postGetTask, "selectType", "3", "returnType", "2", "tstate", st);
            // Only the first element of each nesting level is read: ListData, then its first
            // TaskListData, then that one's first TaskInforData, whose getListRW() holds the task
            // rows.
            TaskInforData in = (TaskInforData) ((TaskListData) l.getListFB().get(0)).getListS().get(0);
            for (TaskData t : in.getListRW()) if (name.equals(t.getTname())) return t.getTid();
        }
        // When no row has the name, the calling test fails with the name as the message.
        throw new AssertionError(name);
    }

    /** Logs in as user; what an earlier home screen started (the permission screen) is let go. */
    static HomeActivity login(String user) {
        // Drains every start the application has queued, so the next() calls that follow only see
        // screens started after this login.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        return start(user);
    }

    static HomeActivity taskTab(String user) {
        HomeActivity home = login(user);
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Waits until the dashboard's all_tv counter is filled, so later count() calls read loaded
        // numbers.
        waitFor(() -> home.findViewById(R.id.today_tv) != null && text(home, R.id.all_tv).length() > 0);
        return home;
    }

    static int count(HomeActivity home, int id) {
        String n = text(home, id);
        // Empty text reads as -1, which keeps a counter that has not loaded apart from a real
        // zero.
        return n.isEmpty() ? -1 : Integer.parseInt(n);
    }

    @Test public void taskDashboardCounts() {
        HomeActivity home = taskTab("admin");
        int[] ids = {R.id.today_tv, R.id.alone_tv, R.id.all_tv, R.id.give_me_tv, R.id.creat_tv, R.id.copy_tv};
        // Expected change per counter, in the order of ids, after the two tasks below. Only the
        // first is due today. Both count under alone, all and creat. Neither is assigned or copied
        // to admin, so give_me and copy stay the same.
        int[] before = new int[ids.length], more = {1, 2, 2, 0, 2, 0};
        for (int i = 0; i < ids.length; i++) before[i] = count(home, ids[i]);
        newTask("整理台账" + System.nanoTime(), deadline(0), "2", "3");
        newTask("走访商户" + System.nanoTime(), deadline(3), "3", "");
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Switching away from tab 1 and back is how the test makes the dashboard refresh its
        // counters.
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(1);
        // Only the creat counter is waited on. Once it has risen by two, all six differences are
        // checked in one pass.
        waitFor(() -> count(home, R.id.creat_tv) == before[4] + 2);
        for (int i = 0; i < ids.length; i++) assertEquals(before[i] + more[i], count(home, ids[i]));
    }

    /** The list of one tab (0 in progress, 1 done) of the task list screen. */
    static RecyclerView tab(TaskListActivity list, int i) {
        // Fragment index i is used as the tab index, which assumes the manager lists the two tab
        // fragments in tab order.
        Fragment f = list.getSupportFragmentManager().getFragments().get(i);
        return f.getView().findViewById(R.id.conduct_list);
    }

    @Test public void tasksOfACategoryInProgressAndDone() {
        HomeActivity home = taskTab("admin");
        String a = newTask("更新公示栏" + System.nanoTime(), deadline(5), "2", "");
        String b = newTask("检查消防栓" + System.nanoTime(), deadline(6), "3", "");
        String c = newTask("报送周报" + System.nanoTime(), deadline(2), "2", "");
        // Marks c finished by sending the add-task request again with its tid, a cstate and a
        // remark, so c should appear only on the done tab.
        call(SendManage::postAddTask, "tid", taskId(c), "cstate", "1", "content", "已报送");
        press(home, R.id.my_creat_layout);
        TaskListActivity list = next(home, TaskListActivity.class);
        assertEquals("我创建的", text(list, R.id.title_tv));
        // The size check comes first in the condition, because tab(list, 1) needs both fragments
        // to exist.
        waitFor(() -> list.getSupportFragmentManager().getFragments().size() == 2
                && shows(tab(list, 0), a) && shows(tab(list, 0), b) && shows(tab(list, 1), c));
        assertFalse(shows(tab(list, 0), c));
        tapRow(tab(list, 0), b);
        TaskInforActivity infor = next(list, TaskInforActivity.class);
        waitFor(() -> b.equals(text(infor, R.id.task_name)));
        assertEquals(deadline(6), text(infor, R.id.task_time));
    }

    @Test public void tasksComeTwentyAPageAndLoadMore() {
        start("admin");
        // 21 tasks for responsible id 4, one more than a page, which the test then opens as
        // wangwu.
        for (int i = 0; i < 21; i++) newTask("巡查" + i + "-" + System.nanoTime(), deadline(3), "4", "");
        HomeActivity home = taskTab("wangwu");
        press(home, R.id.my_task_layout);
        TaskListActivity list = next(home, TaskListActivity.class);
        waitFor(() -> list.getSupportFragmentManager().getFragments().size() == 2
                && tab(list, 0).getAdapter().getItemCount() == 20);
        // Scrolling to index 19, the last row of the first page, is what asks the adapter for
        // more.
        tab(list, 0).scrollToPosition(19);
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) tab(list, 0).getAdapter();
        waitFor(() -> shown.getData().size() > 20);
        Set<String> ids = new HashSet<>();
        for (Object t : shown.getData()) ids.add(((TaskData) t).getTid());
        // The set of tids must be as large as the data, so the second page repeats no row of the
        // first.
        assertEquals(shown.getData().size(), ids.size());
    }

    @Test public void createAndAssignTask() throws Exception {
        HomeActivity home = taskTab("admin");
        press(home, R.id.my_creat_layout);
        TaskListActivity list = next(home, TaskListActivity.class);
        press(list, R.id.add_task);
        AddTaskActivity add = next(list, AddTaskActivity.class);
        String name = "修缮围墙" + System.nanoTime();
        type(add, R.id.complete_edt, name);
        press(add, R.id.first_rl);
        // Picks item 1 of the priority dialog; the detail screen later shows it as 紧急.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        press(add, R.id.date_rl);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 7);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is moved seven days ahead through Calendar, so month and year rollovers need no
        // handling here.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        userTap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date opens a time picker, which may take a looper turn, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(17, 30);
        userTap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !time.isShowing());
        // The expected text is built from the same Calendar: yyyy/MM/dd followed by the chosen
        // 17:30.
        String due = new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()) + " 17:30";
        assertEquals(due, text(add, R.id.time_tv));
        type(add, R.id.remark_edt, "东侧围墙破损约三米");
        press(add, R.id.task_submit_btn);
        // Submitting without a responsible person is refused with a toast.
        assertEquals("没有选择负责人", toast());
        press(add, R.id.sendee_ll);
        ContactListActivity contacts = next(add, ContactListActivity.class);
        pick(contacts, "张三");
        result(add, contacts);
        press(add, R.id.copy_layout);
        contacts = next(add, ContactListActivity.class);
        pick(contacts, "李四");
        result(add, contacts);
        media(add, R.id.photo_tv);
        // The photo pick is answered with a file: URI set as the intent's data.
        answer(add, new Intent().setData(Uri.fromFile(file("wall.jpg", new byte[] {(byte) 0xff, (byte) 0xd8, 3, 4}))));
        media(add, R.id.file_tv);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file("维修预算.txt", "三千元".getBytes("UTF-8")).getPath());
        // The file picker's answer carries absolute paths in a string-list extra named paths.
        answer(add, new Intent().putStringArrayListExtra("paths", paths));
        press(add, R.id.task_submit_btn);
        // Hands the form's result back to the list screen, after which the new row is expected
        // there.
        result(list, add);
        assertEquals("创建成功", toast());
        waitFor(() -> shows(tab(list, 0), name));
        tapRow(tab(list, 0), name);
        TaskInforActivity infor = next(list, TaskInforActivity.class);
        waitFor(() -> name.equals(text(infor, R.id.task_name)));
        assertEquals("紧急", text(infor, R.id.task_state));
        assertEquals(due, text(infor, R.id.task_time));
        assertTrue(shows(infor.findViewById(R.id.sendee_rv), "张三") && shows(infor.findViewById(R.id.copy_recycleview), "李四"));
        // Exactly one photo row, the one picked above.
        assertEquals(1, ((RecyclerView) infor.findViewById(R.id.photo_rv)).getAdapter().getItemCount());
        assertTrue(shows(infor.findViewById(R.id.appendix_rv), "维修预算.txt"));
    }

    @Test public void assigneeFinishesTaskAndTalksAboutIt() {
        start("admin");
        String name = newTask("清点物资" + System.nanoTime(), deadline(4), "2", "");
        HomeActivity home = taskTab("zhangsan");
        press(home, R.id.my_task_layout);
        TaskListActivity list = next(home, TaskListActivity.class);
        waitFor(() -> list.getSupportFragmentManager().getFragments().size() == 2 && shows(tab(list, 0), name));
        tapRow(tab(list, 0), name);
        TaskInforActivity infor = next(list, TaskInforActivity.class);
        waitFor(() -> name.equals(text(infor, R.id.task_name)));
        // The assignee sees the finish button on a task that is not yet finished.
        assertEquals("确认完成", text(infor, R.id.task_finish_btn));
        press(infor, R.id.task_finish_btn);
        // After finishing, the finish section appears with the finisher's name and remark, and the
        // finish button area is hidden.
        waitFor(() -> infor.findViewById(R.id.task_infor_layout).isShown());
        assertEquals("张三", text(infor, R.id.finish_name_tv));
        assertTrue(infor.findViewById(R.id.finish_remark_tv).isShown());
        assertFalse(infor.findViewById(R.id.task_finish_layout).isShown());
        press(infor, R.id.discuss_tv);
        DiscussActivity talk = next(infor, DiscussActivity.class);
        assertEquals("发表任务沟通", text(talk, R.id.title_tv));
        type(talk, R.id.discuss_edt, "物资已清点，共四十箱");
        press(talk, R.id.title_right_tv);
        // The discussion screen's result goes back to the detail screen, whose list is then
        // expected to show the new message.
        result(infor, talk);
        RecyclerView talks = infor.findViewById(R.id.rv_list);
        waitFor(() -> shows(talks, "物资已清点，共四十箱"));
        assertTrue(shows(talks, "张三"));
        press(infor, R.id.back_iv);
        // Returning to the list with the detail's result is expected to move the finished task
        // from tab 0 to tab 1.
        result(list, infor);
        waitFor(() -> shows(tab(list, 1), name) && !shows(tab(list, 0), name));
    }

    @Test public void taskStatisticsAndTheTasksBehindAFigure() {
        start("admin");
        String batch = "巡查" + System.nanoTime() + "-";
        // The 21 tasks share a unique batch prefix, so one row (batch + "7") can be picked out
        // among any others.
        for (int i = 0; i < 21; i++) newTask(batch + i, deadline(10), "4", "");
        HomeActivity home = taskTab("wangwu");
        press(home, R.id.count_task_layout);
        CountTaskActivity count = next(home, CountTaskActivity.class);
        waitFor(() -> text(count, R.id.task_going).startsWith("进行中"));
        // The label is 进行中 (three characters) followed by the number, so substring(3) leaves only
        // the count.
        int going = Integer.parseInt(text(count, R.id.task_going).substring(3));
        assertTrue(going >= 21);
        press(count, R.id.task_going);
        CountInforActivity figure = next(count, CountInforActivity.class);
        // The figure screen's header joins today's date, the state and the count read on the
        // statistics screen.
        assertEquals(DateUtil.today() + " 进行中 共" + going + "个", waitText(figure, R.id.later_month_tv));
        RecyclerView list = figure.findViewById(R.id.later_list);
        // showing the last row asks for the next page
        waitFor(() -> rows(list).size() >= going);
        Set<String> ids = new HashSet<>();
        for (Object t : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(((TaskData) t).getTid());
        // The unique ids and the adapter size must both equal the figure, so paging neither drops
        // nor repeats a task.
        assertEquals(going, ids.size());
        assertEquals(going, list.getAdapter().getItemCount());
        tapRow(list, batch + "7");
        TaskInforActivity infor = next(figure, TaskInforActivity.class);
        waitFor(() -> (batch + "7").equals(text(infor, R.id.task_name)));
    }

    static String waitText(android.app.Activity a, int id) {
        // Waits for non-empty text, then reads it again for the return value.
        waitFor(() -> text(a, id).length() > 0);
        return text(a, id);
    }

    /** Uploads before a create: a document that fails still ends the uploads, so the screen goes on with the rest. */
    @Test public void failedUploadsStillEndTheUploads() {
        login("admin");
        String[] posted = new String[2];
        // An anonymous subscriber on the upload and uploadfile tags; each handler stores the
        // joined URL string it receives.
        Object screen = new Object() {
            @Subscriber(tag = "upload") void photos(String urls) { posted[0] = urls; }
            @Subscriber(tag = "uploadfile") void files(String urls) { posted[1] = urls; }
        };
        EventBus.getDefault().register(screen);
        PhotoData photo = new PhotoData();
        photo.setUrl01("/no/such/photo.jpg");
        AppendixData file = new AppendixData();
        file.setPath("/no/such/file.txt");
        ArrayList<PhotoData> photos = new ArrayList<>();
        photos.add(photo);
        // One photo has a path that does not exist and one has no url at all; the only file also
        // points at a missing path.
        photos.add(new PhotoData());
        ArrayList<AppendixData> files = new ArrayList<>();
        files.add(file);
        new ActivityCommon().photoTaskString(photos);
        new ActivityCommon().fileTaskString(files);
        // Both events must still arrive even though every upload fails.
        waitFor(() -> posted[0] != null && posted[1] != null);
        // With no upload succeeding, each joined string is empty.
        assertEquals("", posted[0]);
        assertEquals("", posted[1]);
    }
}
