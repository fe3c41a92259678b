/*
 * Tests the work-report screens for day, week and month reports under Robolectric. Reports are
 * seeded by posting directly to SendManage as whichever user as() last logged in, so as() must
 * precede write() to choose the author, while start() decides who views the screens. As these
 * tests use them, rtype 1 is a day report dated yyyy/MM/dd, 2 is a week report dated by its first
 * day, and 3 is a month report dated yyyy/MM. The screens are then driven with clicks, synthesized
 * row touches, dialog buttons and results delivered by hand.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.android.volley.plus.RequestParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordator.wxoffice.common.utils.CommUtils;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.common.widget.TreeRecycler.Node;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.entity.ReportData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.home.CreateDayReportActivity;
import com.lordator.wxoffice.ui.activity.home.DayReportActivity;
import com.lordator.wxoffice.ui.activity.home.DiscussActivity;
import com.lordator.wxoffice.ui.activity.home.PersonalReportActivity;
import com.lordator.wxoffice.ui.activity.home.WeekLyListActivity;
import com.lordator.wxoffice.ui.activity.home.WeeklyInforActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.activity.my.MyReportActivity;
import com.lordator.wxoffice.ui.adapter.contactTreeRecyclerAdapter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ReportTest extends AppFlow {
    /** A tap after the looper ran (ButterKnife lets one click through per main-loop turn). */
    private static void press(Activity a, int id) {
        waitFor(() -> true);
        click(a, id);
    }

    /**
     * Switches the home TabHost to index and waits until the wanted view exists; the tests use
     * index 3 to reach work_report_ll.
     */
    private static void tab(HomeActivity home, int index, int id) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        waitFor(() -> home.findViewById(id) != null);
    }

    /** A finger tap on the row at position of a RecyclerView. */
    private static void tap(RecyclerView rv, int position) {
        // Waits until the row at position is bound. Its left and top are already relative to rv,
        // so the centre needs no window offset.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN by 50 ms, a short tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @SuppressWarnings("unchecked")
    private static List<ReportData> rows(Activity a) {
        // Reads the adapter's backing list instead of the views, so rows that are off screen count
        // too, in the adapter's order.
        return ((BaseQuickAdapter<ReportData, ?>) ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter()).getData();
    }

    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** Ticks the named people in the contact picker, saves, and hands its answer to the screen that opened it. */
    private void pick(Activity from, String... names) {
        ContactListActivity p = next(from, ContactListActivity.class);
        RecyclerView tree = p.findViewById(R.id.address_list_lv);
        waitFor(() -> tree.getAdapter() != null);
        contactTreeRecyclerAdapter a = (contactTreeRecyclerAdapter) tree.getAdapter();
        for (String name : names) {
            // Ticks people directly through the tree adapter instead of by touch. Only nodes that
            // have a bean are checked, and every such node with a matching name is checked.
            for (Node n : a.listData) if (name.equals(n.getName()) && n.getBean() != null) a.setChecked(n, true);
        }
        click(p, R.id.commit_bt);
        // Committing finishes the picker at once; its result intent is then forwarded as RESULT_OK
        // whatever code the picker set.
        assertTrue(p.isFinishing());
        shadowOf(from).receiveResult(p.getIntent(), Activity.RESULT_OK, shadowOf(p).getResultIntent());
    }

    /** Answers what from started next for a result (a system picker) with data. */
    private static void answer(Activity from, Intent data) {
        Intent[] started = new Intent[1];
        // Polls for the next started intent, which also removes it, then answers it with data as
        // RESULT_OK.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        shadowOf(from).receiveResult(started[0], Activity.RESULT_OK, data);
    }

    private static Object call(String method, RequestParams params) {
        // The answer lives in a local array, so unlike a shared field, calls do not depend on each
        // other's state.
        Object[] answer = new Object[1];
        ReqListener l = new ReqListener() {
            // A null result becomes an empty string so the wait below still ends.
            @Override public void onSuccess(Object result, int actionId) { answer[0] = result == null ? "" : result; }
            @Override public void onFailure(int errorCode, String errorMsg, int actionId) { answer[0] = errorCode; }
        };
        // Only two requests are needed: "login" goes to postLogin and any other name to
        // postCreateReport.
        if (method.equals("login")) SendManage.postLogin(params, l);
        else SendManage.postCreateReport(params, l);
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private static RequestParams params(String... kv) {
        RequestParams p = new RequestParams();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** Logs in as user in the background, so the following requests are that user's. */
    private static void as(String user) {
        // Every test user has the same password. The AccountData answer becomes the saved login,
        // so later SendManage calls run as this user; a failed login returns an Integer, and the
        // cast below then throws.
        Object account = call("login", params("logonName", user, "logonPasswd", "123456", "loginType", "1"));
        PersistentUtil.saveLoginData(RuntimeEnvironment.getApplication(), (AccountData) account);
    }

    /** The logged-in user writes a report (as the create screen sends it) with plan items for lisi and wangwu. */
    private static Object write(String rtype, String rcDate, String reuid, String done) {
        // planDesc and planuid are JSON objects holding parallel arrays, pairing the two plan
        // texts with user ids 3 and 4 in order; reuid names the recipient and is empty when there
        // is none.
        return call("save", params("rtype", rtype, "rcDate", rcDate, "cwContent", done, "wsContent", "总结", "wpContent", "计划",
                "reuid", reuid, "planDesc", "{\"planDesc\":[\"联系物业\",\"上报数据\"]}", "planuid", "{\"planuid\":[\"3\",\"4\"]}"));
    }

    @Test public void overviewCountsAndCreateChoice() {
        HomeActivity home = start("zhangsan");
        click(home, R.id.week_worklist_layout);
        WeekLyListActivity all = next(home, WeekLyListActivity.class);
        assertEquals("工作记录", text(all, R.id.title_tv));
        waitFor(() -> !text(all, R.id.day_num_tv).isEmpty());
        // The current day count is recorded first, so the later check is relative: one more day
        // report must raise it by exactly one.
        int days = Integer.parseInt(text(all, R.id.day_num_tv));
        press(all, R.id.title_right_tv);
        // The create choice dialog's week option opens the create screen in week mode, whose time
        // label shows a range containing "~".
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.week_tv));
        CreateDayReportActivity create = next(all, CreateDayReportActivity.class);
        assertEquals("新建周报", text(create, R.id.title_tv));
        assertTrue(text(create, R.id.time_tv).contains("~"));
        press(create, R.id.back_iv);
        assertTrue(create.isFinishing());

        write("1", CommUtils.getNowDate("yyyy/MM/dd"), "", "概览用日报");
        tab(home, 3, R.id.work_report_ll);
        press(home, R.id.work_report_ll);
        WeekLyListActivity my = next(home, WeekLyListActivity.class);
        assertEquals("我的工作记录", text(my, R.id.title_tv));
        // Waits until the personal list's day count is one more than the overview's earlier count.
        waitFor(() -> String.valueOf(days + 1).equals(text(my, R.id.day_num_tv)));
        press(my, R.id.day_report_rl);
        MyReportActivity mine = next(my, MyReportActivity.class);
        assertEquals("我的日报", text(mine, R.id.title_tv));
    }

    @Test public void myReportsOfOneKind() {
        HomeActivity home = start("zhangsan");
        write("3", "2001/01", "", "一月工作");
        write("3", "2001/02", "", "二月工作");
        tab(home, 3, R.id.work_report_ll);
        press(home, R.id.work_report_ll);
        WeekLyListActivity my = next(home, WeekLyListActivity.class);
        press(my, R.id.month_report_rl);
        MyReportActivity mine = next(my, MyReportActivity.class);
        assertEquals("我的月报", text(mine, R.id.title_tv));
        // Month reports are listed newest first, so 2001/02 comes before 2001/01.
        waitFor(() -> rows(mine).size() >= 2);
        assertEquals("2001/02", rows(mine).get(0).getCdate());
        assertEquals("2001/01", rows(mine).get(1).getCdate());
        // Position 1 is the 2001/01 report, whose completed text must then be shown.
        tap(mine.findViewById(R.id.rv_list), 1);
        WeeklyInforActivity read = next(mine, WeeklyInforActivity.class);
        waitFor(() -> "一月工作".equals(text(read, R.id.complete_tv)));
        assertEquals("张三—月报", text(read, R.id.title_tv));
    }

    @Test public void workTabListFollowsPickedDate() {
        HomeActivity home = start("zhangsan");
        write("1", "2002/03/04", "", "上午");
        write("1", "2002/03/04", "", "下午");
        write("1", "2002/03/05", "", "次日");
        click(home, R.id.week_worklist_layout);
        WeekLyListActivity all = next(home, WeekLyListActivity.class);
        press(all, R.id.day_report_rl);
        DayReportActivity days = next(all, DayReportActivity.class);
        assertEquals("新建", text(days, R.id.title_right_tv));
        assertEquals(CommUtils.getNowDate("yyyy/MM/dd"), text(days, R.id.date_tv));
        press(days, R.id.date_ll);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 2002, 2, 4 means 2002/03/04.
        picker.updateDate(2002, 2, 4);
        userTap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Only the two reports of that day are listed, not the one dated the next day.
        waitFor(() -> rows(days).size() == 2 && rows(days).stream().allMatch(r -> "2002/03/04".equals(r.getCdate())));
        assertEquals("2002/03/04", text(days, R.id.date_tv));
        assertEquals("2", text(days, R.id.num_tv));
        // a date without reports lists none
        press(days, R.id.date_ll);
        DatePickerDialog empty = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // March 6 has no reports, so the count drops to 0 and the list empties.
        empty.updateDate(2002, 2, 6);
        userTap(empty.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "0".equals(text(days, R.id.num_tv)));
        assertTrue(rows(days).isEmpty());
    }

    @Test public void managerSeesReportsAddressedToThem() {
        HomeActivity home = start("admin");
        // getWeek returns a "start~end" range; the part before "~" is used as the week report's
        // date.
        String monday = CommUtils.getWeek(CommUtils.getNowDate("yyyy/MM/dd")).split("~")[0];
        as("zhangsan");
        // Both week reports use reuid 1 as the recipient, which the admin's leader view then
        // lists.
        write("2", monday, "1", "张三本周");
        as("lisi");
        write("2", monday, "1", "李四本周");
        as("admin");
        click(home, R.id.week_worklist_layout);
        WeekLyListActivity all = next(home, WeekLyListActivity.class);
        press(all, R.id.week_report_rl);
        DayReportActivity weeks = next(all, DayReportActivity.class);
        // The week list's right title is blank for this user, yet pressing it still opens the
        // leader view.
        assertEquals("", text(weeks, R.id.title_right_tv));
        press(weeks, R.id.title_right_tv);
        PersonalReportActivity lead = next(weeks, PersonalReportActivity.class);
        assertEquals("周报", text(lead, R.id.title_tv));
        waitFor(() -> rows(lead).size() >= 2);
        List<String> names = new ArrayList<>();
        for (ReportData r : rows(lead)) {
            // Every listed report carries a non-empty rid.
            assertFalse(r.getRid().isEmpty());
            names.add(r.getUname());
        }
        assertTrue(names.toString(), names.contains("张三") && names.contains("李四"));
        // The row is tapped by the person's index in the adapter list, which matches their list
        // position.
        tap(lead.findViewById(R.id.rv_list), names.indexOf("李四"));
        WeeklyInforActivity read = next(lead, WeeklyInforActivity.class);
        waitFor(() -> "李四本周".equals(text(read, R.id.complete_tv)));
    }

    @Test public void writeDayReportWithPlansRecipientPhotoAndFile() throws Exception {
        HomeActivity home = start("zhangsan");
        click(home, R.id.new_weekwork_layout);
        CreateDayReportActivity c = next(home, CreateDayReportActivity.class);
        assertEquals("新建日报", text(c, R.id.title_tv));
        assertEquals(CommUtils.getNowDate("yyyy/MM/dd"), text(c, R.id.time_tv));
        // Submitting with nothing filled in is refused with the fill-in-today's-work toast.
        press(c, R.id.commit_btn);
        assertEquals("请填写今日完成工作", toast());
        type(c, R.id.complete_edt, "整理台账");
        type(c, R.id.sumup_edt, "进度正常");
        // the plan rows hold a tomorrow_edt too: the screen's own field follows its label
        View label = c.findViewById(R.id.tomorrow_tv);
        ViewGroup box = (ViewGroup) label.getParent();
        ((TextView) box.getChildAt(box.indexOfChild(label) + 1)).setText("走访社区");

        ListView plans = c.findViewById(R.id.work_plan_rv);
        // Tapping the first plan row's add control appends a second row and hides the add control
        // in the first row.
        userTap(plans.getChildAt(0).findViewById(R.id.work_plan_ll));
        waitFor(() -> plans.getChildCount() == 2);
        View row = plans.getChildAt(0);
        assertFalse(row.findViewById(R.id.work_plan_ll).isShown());
        ((TextView) row.findViewById(R.id.tomorrow_edt)).setText("核对名单");
        userTap(row.findViewById(R.id.work_rl));
        pick(c, "王五");
        // choosing again for the same row replaces the first choice
        userTap(row.findViewById(R.id.work_rl));
        pick(c, "李四");
        row = plans.getChildAt(1);
        assertEquals("工作计划2", ((TextView) row.findViewById(R.id.work_plan_tv)).getText().toString());
        ((TextView) row.findViewById(R.id.tomorrow_edt)).setText("上报数据");
        userTap(row.findViewById(R.id.work_rl));
        pick(c, "王五");
        // getView builds a new view for position 0 from the adapter's data, so this checks the
        // stored choice rather than a child view that may be stale.
        assertEquals("李四", ((TextView) plans.getAdapter().getView(0, null, plans).findViewById(R.id.choose_work_tv)).getText().toString());
        // deleting the second row gives the first its add control back and keeps its person
        waitFor(() -> true);
        userTap(plans.getChildAt(1).findViewById(R.id.delete_iv));
        waitFor(() -> plans.getChildCount() == 1 && plans.getChildAt(0).findViewById(R.id.work_plan_ll).isShown());

        press(c, R.id.appendix_iv);
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv));
        File jpg = new File(c.getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // A real encoded JPEG is written for the photo, unlike the document, which only holds
            // plain text.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        answer(c, new Intent().setData(Uri.fromFile(jpg)));
        press(c, R.id.appendix_iv);
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.file_tv));
        File doc = new File(c.getCacheDir(), "纪要.txt");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("纪要".getBytes("UTF-8"));
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(doc.getPath());
        answer(c, new Intent().putStringArrayListExtra("paths", paths));
        // a file taken off again is not sent
        press(c, R.id.appendix_iv);
        userTap(ShadowDialog.getLatestDialog().findViewById(R.id.file_tv));
        // The same file is added a second time, giving two entries; the second is then removed
        // through its delete control.
        answer(c, new Intent().putStringArrayListExtra("paths", paths));
        RecyclerView files = c.findViewById(R.id.appendix_rv);
        waitFor(() -> files.findViewHolderForAdapterPosition(1) != null);
        TrainTest.tap(files, files.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_iv));
        // One photo and one file remain after the removal.
        assertEquals(1, count(c, R.id.photo_rv));
        assertEquals(1, count(c, R.id.appendix_rv));

        press(c, R.id.sendee_ll);
        // The person picked here becomes the report's recipient.
        pick(c, "王主任");
        press(c, R.id.commit_btn);
        waitFor(c::isFinishing);
        assertEquals("创建成功", toast());

        // the recipient finds it among today's day reports
        HomeActivity admin = start("admin");
        click(admin, R.id.week_worklist_layout);
        WeekLyListActivity all = next(admin, WeekLyListActivity.class);
        press(all, R.id.day_report_rl);
        DayReportActivity days = next(all, DayReportActivity.class);
        waitFor(() -> !rows(days).isEmpty());
        // The recipient's day list shows this report first, written by the creating user.
        assertEquals("张三", rows(days).get(0).getUname());
        tap(days.findViewById(R.id.rv_list), 0);
        WeeklyInforActivity read = next(days, WeeklyInforActivity.class);
        waitFor(() -> "整理台账".equals(text(read, R.id.complete_tv)));
        RecyclerView plan = read.findViewById(R.id.plan_rv);
        waitFor(() -> plan.findViewHolderForAdapterPosition(0) != null);
        // Only one plan row survived the delete, and it keeps the person chosen last for it.
        assertEquals(1, plan.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) plan.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_tv)).getText().toString());
        // each label stands directly above its own text
        for (int[] pair : new int[][] {{R.id.work_date_tv, R.id.date_tv}, {R.id.today_tv, R.id.complete_tv},
                {R.id.today_sumup_tv, R.id.sumup_tv}, {R.id.tomorrow_tv, R.id.next_day_tv}}) {
            label = read.findViewById(pair[0]);
            box = (ViewGroup) label.getParent();
            // The value view must be the sibling placed right after its label in the same parent.
            assertEquals(read.findViewById(pair[1]), box.getChildAt(box.indexOfChild(label) + 1));
        }
        assertEquals(1, count(read, R.id.photo_rv));
        assertEquals(1, count(read, R.id.appendix_rv));
    }

    @Test public void readReportAndReply() {
        HomeActivity home = start("admin");
        as("zhangsan");
        write("3", "2004/05", "1", "五月工作");
        as("admin");
        tab(home, 3, R.id.work_report_ll);
        press(home, R.id.work_report_ll);
        WeekLyListActivity my = next(home, WeekLyListActivity.class);
        press(my, R.id.month_report_rl);
        MyReportActivity mine = next(my, MyReportActivity.class);
        waitFor(() -> !rows(mine).isEmpty());
        assertEquals("2004/05", rows(mine).get(0).getCdate());
        tap(mine.findViewById(R.id.rv_list), 0);
        WeeklyInforActivity read = next(mine, WeeklyInforActivity.class);
        waitFor(() -> "五月工作".equals(text(read, R.id.complete_tv)));
        RecyclerView plan = read.findViewById(R.id.plan_rv);
        // both plan rows are laid out on the scrolling screen
        waitFor(() -> plan.findViewHolderForAdapterPosition(1) != null);
        View item = plan.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) item.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("联系物业", ((TextView) item.findViewById(R.id.describe_tv)).getText().toString());
        item = plan.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("王五", ((TextView) item.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("上报数据", ((TextView) item.findViewById(R.id.describe_tv)).getText().toString());
        // The reply control is visible before a reply has been sent.
        assertEquals(View.VISIBLE, read.findViewById(R.id.reply_tv).getVisibility());

        press(read, R.id.reply_tv);
        DiscussActivity reply = next(read, DiscussActivity.class);
        assertEquals("输入回复内容", text(reply, R.id.title_tv));
        type(reply, R.id.discuss_edt, "收到，已阅");
        press(reply, R.id.title_right_tv);
        waitFor(reply::isFinishing);
        assertEquals("发送成功", toast());
        // The discussion screen's result is handed back by hand so the report screen refreshes.
        shadowOf(read).receiveResult(reply.getIntent(), Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        // After the reply, the reply control hides and the discussion list holds one entry.
        waitFor(() -> read.findViewById(R.id.reply_tv).getVisibility() == View.GONE);
        assertEquals(1, count(read, R.id.discuss_list));
    }
}
