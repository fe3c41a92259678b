/*
 * Drives the contacts tab end to end against the OfficeServer and the chat client: frequent
 * contacts and conversations, the organisation tree, a person's card, the member picker, and group
 * chats that are created, renamed, grown, shrunk and dissolved. The helpers wrap screen steps.
 * row() and tap() wait until a list shows a text and then touch it; open() and giveResult() keep
 * an activity controller or hand a finished screen's result back; groupOf() switches the chat user
 * to create a group as someone else. Each test begins with start(user), so what it sees depends on
 * the server's data for that user and on what earlier steps of the same test saved.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.android.volley.plus.RequestParams;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.model.ReqListener;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.SearchActivity;
import com.lordator.wxoffice.ui.activity.SearchTwoActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactDetailActivity;
import com.lordator.wxoffice.ui.activity.masanobu.ContactListActivity;
import com.lordator.wxoffice.ui.activity.masanobu.CreateGroupActivity;
import com.lordator.wxoffice.ui.activity.masanobu.MyGroupActivity;
import com.lordator.wxoffice.ui.activity.masanobu.OrganizationListActivity;
import com.lordator.wxoffice.ui.activity.mob.ChatActivity;
import com.lordator.wxoffice.ui.adapter.MyPagerAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A phone-sized screen: the contacts tab stacks its conversation block above the contact list. */
@Config(qualifiers = "h640dp")
public class ContactTest extends AppFlow {

    /** Home with the contacts tab (政信) shown. */
    private static HomeActivity contactsTab(HomeActivity home) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Selecting tab 0 before tab 2 makes this a real tab change even when tab 2 is already
        // current, which lets later calls use it to rebuild the tab. The list only exists once
        // that tab's content has been created.
        waitFor(() -> home.findViewById(R.id.contacts_list_lv) != null);
        return home;
    }

    /** Texts of view id in every shown row of a list. */
    private static List<String> rows(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        // Only attached rows are seen, and rows without the id are skipped. An index in the result
        // therefore matches the child index and adapter position only while the list is unscrolled
        // and every shown row has that view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    /** A finger tap on the row at position of a RecyclerView. */
    private static void tap(RecyclerView rv, int position) {
        // A row has no view holder until it is laid out, hence the wait before reading it.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The row's centre in the RecyclerView's own coordinates; for example, a row with top 120
        // and height 60 gets y 150.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real DOWN and UP 50 ms apart at the same point, rather than performClick, so listeners
        // that watch touches on the list see a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A single idle round, so work posted by the tap is done before the caller goes on.
        waitFor(() -> true);
    }

    /** Position of the row of list whose view id shows text. */
    private static int row(ViewGroup list, int id, String text) {
        waitFor(() -> rows(list, id).contains(text));
        // The wait guarantees the text is present; indexOf then gives its first matching row.
        return rows(list, id).indexOf(text);
    }

    /** The logged-in user marks cuid as a frequent contact (as the card does). */
    private static void setContact(String cuid) {
        // The array lets the anonymous listener set the flag. Both outcomes end the wait, so a
        // refused call does not fail the test here; its effect is checked on screen instead.
        boolean[] done = {false};
        RequestParams params = new RequestParams();
        params.put("cuid", cuid);
        SendManage.postSetContact(params, new ReqListener() {
            @Override public void onSuccess(Object result, int actionId) { done[0] = true; }
            @Override public void onFailure(int errorCode, String errorMsg, int actionId) { done[0] = true; }
        });
        waitFor(() -> done[0]);
    }

    /** next() that keeps the controller, to pause and resume the screen as the user leaves and comes back. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Returns the controller rather than the activity, so the caller can pause() and resume()
        // the screen, which next() does not allow.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** The finished screen's result reaches from, as the platform would deliver it. */
    private static void giveResult(Activity from, Intent started, Activity finished) {
        // Once isFinishing holds, the screen has set its result. receiveResult matches the started
        // intent to its request code and calls from's onActivityResult.
        waitFor(finished::isFinishing);
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Group names of a MyGroupActivity page (0 我创建的, 1 我加入的). */
    private static List<String> groups(MyGroupActivity screen, int page) {
        ListView list = page(screen, page);
        List<String> out = new ArrayList<>();
        // The adapter can still be null while the page loads, which yields an empty list. Items
        // are EMGroup objects read straight from the adapter.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((EMGroup) list.getAdapter().getItem(i)).getGroupName());
        }
        return out;
    }

    private static ListView page(MyGroupActivity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.vp_pager);
        // Reaches the page fragment's root view through the pager adapter; the page's view must
        // already exist or getView() returns null.
        return ((MyPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.list);
    }

    /** Opens the group chat of the named group from a MyGroupActivity page. */
    private static ChatActivity openGroup(MyGroupActivity screen, int page, String name) {
        waitFor(() -> groups(screen, page).contains(name));
        // The click is sent to the ListView itself with no row view, using the name's index as the
        // position.
        page(screen, page).performItemClick(null, groups(screen, page).indexOf(name), 0);
        ChatActivity chat = next(screen, ChatActivity.class);
        // The title view may appear after setup, so the chat is returned only once it exists.
        waitFor(() -> chat.findViewById(R.id.title_tv) != null);
        return chat;
    }

    /** Ticks a person or opens a department in the picker's tree. */
    private static void pick(ContactListActivity picker, String name) {
        RecyclerView tree = picker.findViewById(R.id.address_list_lv);
        // A user-style tap on the row: a department opens or closes, a person's tick flips.
        userTap(tree.findViewHolderForAdapterPosition(row(tree, R.id.contact_name_tv, name)).itemView);
        waitFor(() -> true);
    }

    /** Taps the grid's add placeholder (after three members) and picks 李四 from 综合治理办. */
    private void addLisi(CreateGroupActivity screen, RecyclerView grid) {
        // tap() sends touches because the grid reacts to them. The for-result intent is peeked,
        // which leaves it in place for giveResult to match, while next() takes the plain started
        // intent.
        tap(grid, 3);
        Intent pickIntent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        ContactListActivity more = next(screen, ContactListActivity.class);
        // The department has to be opened first so that 李四 is shown as a row.
        pick(more, "综合治理办");
        pick(more, "李四");
        click(more, R.id.commit_bt);
        giveResult(screen, pickIntent, more);
    }

    /** The chat service as it would hold a group made elsewhere: owner made it with these members. */
    private static void groupOf(String owner, String name, String... members) throws Exception {
        // The callbacks do nothing, so nothing here waits for the logins to report back.
        EMCallBack none = new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        };
        // The current user is kept and logged back in afterwards, so the switch to owner lasts
        // only for createGroup; the password is left empty.
        String me = EMClient.getInstance().getCurrentUser();
        EMClient.getInstance().login(owner, "", none);
        // The group belongs to whoever is logged in at this point, and members lists the other
        // users' ids.
        EMClient.getInstance().groupManager().createGroup(name, "", members, "", new EMGroupOptions());
        EMClient.getInstance().login(me, "", none);
    }

    @Test public void frequentContactsAndConversationsThenRemoveOne() {
        HomeActivity home = start("lisi");
        // Clears conversations left by earlier tests, so only the two sent below show.
        EMClient.getInstance().chatManager().getAllConversations().clear();
        setContact("2");
        setContact("4");
        // Messages to users 1 and 2 create the conversations that the block above the list shows
        // as 王主任 and 张三.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("早", "1"));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("好", "2"));
        contactsTab(home);
        SwipeMenuRecyclerView list = home.findViewById(R.id.contacts_list_lv);
        // 王五's position is read before the swipe menu changes the list.
        int wangwu = row(list, R.id.name_tv, "王五");
        // The conversation list is the first child of the mob_fragment container.
        ListView conversations = (ListView) ((ViewGroup) home.findViewById(R.id.mob_fragment)).getChildAt(0);
        waitFor(() -> rows(conversations, R.id.name_tv).contains("王主任") && rows(conversations, R.id.name_tv).contains("张三"));

        tap(list, row(list, R.id.name_tv, "张三"));
        // The row tap opens the person's card with the user id in the uId extra; 2 belongs to 张三,
        // whom lisi set above.
        assertEquals("2", shadowOf(home).getNextStartedActivity().getStringExtra("uId"));

        // The first item of the right swipe menu removes the frequent contact; the row goes once
        // the server answers.
        list.openMenu(wangwu, SwipeMenuRecyclerView.RIGHT_DIRECTION);
        list.clickMenuItem(wangwu, SwipeMenuRecyclerView.RIGHT_DIRECTION, 0);
        waitFor(() -> !rows(list, R.id.name_tv).contains("王五"));
        // Rebuilding the tab loads the list again, so 王五's absence shows the removal was saved and
        // not only hidden.
        SwipeMenuRecyclerView reloaded = contactsTab(home).findViewById(R.id.contacts_list_lv);
        row(reloaded, R.id.name_tv, "张三");
        assertFalse(rows(reloaded, R.id.name_tv).contains("王五"));
    }

    @Test public void organisationTreeOpensAndCloses() {
        HomeActivity home = contactsTab(start("admin"));
        click(home, R.id.my_organization_ll);
        OrganizationListActivity org = next(home, OrganizationListActivity.class);
        RecyclerView tree = org.findViewById(R.id.address_list_lv);
        // At first only departments show; 李四 is inside a closed one.
        int office = row(tree, R.id.community_name_tv, "综合治理办");
        assertTrue(rows(tree, R.id.community_name_tv).containsAll(Arrays.asList("党政办公室", "社会事务办")));
        assertFalse(rows(tree, R.id.community_name_tv).contains("李四"));
        // Opening 综合治理办 shows its sub-group 网格管理组 and its own members, such as 李四.
        userTap(tree.findViewHolderForAdapterPosition(office).itemView);
        int grid = row(tree, R.id.community_name_tv, "网格管理组");
        assertTrue(rows(tree, R.id.community_name_tv).contains("李四"));
        userTap(tree.findViewHolderForAdapterPosition(grid).itemView);
        int wangwu = row(tree, R.id.community_name_tv, "王五");
        // The phone field of 王五, who sits under 网格管理组, shows empty; the child index equals the row
        // index because the tree is unscrolled.
        assertEquals("", ((TextView) tree.getChildAt(wangwu).findViewById(R.id.contract_phone_tv)).getText().toString());
        userTap(tree.findViewHolderForAdapterPosition(office).itemView);
        // Closing the top department hides the members of the nested group as well as its own.
        waitFor(() -> !rows(tree, R.id.community_name_tv).contains("李四") && !rows(tree, R.id.community_name_tv).contains("王五"));
    }

    @Test public void personCardAddsContactOnceAndStartsChat() {
        HomeActivity home = contactsTab(start("admin"));
        click(home, R.id.seach_ll);
        SearchActivity search = next(home, SearchActivity.class);
        type(search, R.id.search_edt, "李四");
        click(search, R.id.search_iv);
        RecyclerView found = search.findViewById(R.id.album_list);
        tap(found, row(found, R.id.name_tv, "李四"));
        ContactDetailActivity card = next(search, ContactDetailActivity.class);
        // The card fills in after its request returns, so the wait is on the address.
        waitFor(() -> "综合治理办".equals(text(card, R.id.contact_address_tv)));
        assertEquals("李四", text(card, R.id.contact_name_tv));
        assertEquals("13800000003", text(card, R.id.contact_tel_tv));
        assertEquals("li@example.com", text(card, R.id.contact_emile_tv));
        // The add-contact action is shown because 李四 is not yet one of admin's frequent contacts.
        assertEquals(View.VISIBLE, card.findViewById(R.id.title_right_tv).getVisibility());
        // a double tap (past ButterKnife's one-frame debounce, before the first answer hides the action): the server
        // takes the first, answers the second with 10501
        click(card, R.id.title_right_tv);
        // Exactly one looper task; a waitFor here would idle the whole looper and could also
        // handle the first answer.
        shadowOf(Looper.getMainLooper()).runOneTask();
        click(card, R.id.title_right_tv);
        waitFor(() -> ShadowToast.showedToast("设置成功") && ShadowToast.showedToast("已设置为常用联系人，无需再设置"));
        assertEquals(View.GONE, card.findViewById(R.id.title_right_tv).getVisibility());
        // The home list, still alive under the card, shows 李四 without being rebuilt.
        row(home.findViewById(R.id.contacts_list_lv), R.id.name_tv, "李四");

        click(card, R.id.reply_tv);
        ChatActivity chat = next(card, ChatActivity.class);
        waitFor(() -> chat.findViewById(R.id.title_tv) != null);
        assertEquals("李四", text(chat, R.id.title_tv));
        // In a one-to-one chat the group-details action is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.title_right_tv).getVisibility());
    }

    @Test public void pickerTicksPeopleFromTreeAndSearchAndSavesThem() {
        HomeActivity home = contactsTab(start("lisi"));
        click(home, R.id.my_group_ll);
        MyGroupActivity groups = next(home, MyGroupActivity.class);
        click(groups, R.id.title_right_tv);
        // The controller is kept so the picker can be paused while the search screen is in front
        // and resumed afterwards; the new count is read only after the resume.
        ActivityController<ContactListActivity> pickerScreen = open(groups, ContactListActivity.class);
        ContactListActivity picker = pickerScreen.get();
        pick(picker, "党政办公室");
        pick(picker, "王主任");
        assertEquals("已选择：1人", text(picker, R.id.member_number_tv));

        click(picker, R.id.title_right_tv);
        pickerScreen.pause();
        SearchTwoActivity search = next(picker, SearchTwoActivity.class);
        type(search, R.id.search_edt, "王五");
        click(search, R.id.search_iv);
        RecyclerView found = search.findViewById(R.id.album_list);
        tap(found, row(found, R.id.name_tv, "王五"));
        // The tap ticks the found person's box; it is child 0 because only one person matches.
        assertTrue(((CheckBox) found.getChildAt(0).findViewById(R.id.check_cb)).isChecked());
        click(search, R.id.back_iv);
        pickerScreen.resume();
        // The count now covers one person ticked in the tree and one ticked in the search.
        assertEquals("已选择：2人", text(picker, R.id.member_number_tv));

        click(picker, R.id.commit_bt);
        CreateGroupActivity create = next(picker, CreateGroupActivity.class);
        List<String> saved = new ArrayList<>();
        for (FifthData f : DataSupport.findAll(FifthData.class)) saved.add(f.getUserName() + "/" + f.getUserId());
        // The chosen people are stored as FifthData in the order they were picked, with name and
        // user id.
        assertEquals(Arrays.asList("王主任/1", "王五/4"), saved);
        assertEquals("2人", text(create, R.id.members_tv));
    }

    @Test public void myGroupsSplitIntoCreatedAndJoined() throws Exception {
        HomeActivity home = contactsTab(start("admin"));
        // Groups owned by 1 are expected on page 0, and 综治群, owned by 3 with 1 as a member, on
        // page 1; this holds only while admin's chat user is 1.
        groupOf("1", "值班群", "2");
        groupOf("1", "党办群", "2", "3");
        groupOf("3", "综治群", "1");
        click(home, R.id.my_group_ll);
        MyGroupActivity screen = next(home, MyGroupActivity.class);
        waitFor(() -> groups(screen, 0).containsAll(Arrays.asList("值班群", "党办群")) && groups(screen, 1).contains("综治群"));
        assertFalse(groups(screen, 0).contains("综治群"));
        assertFalse(groups(screen, 1).contains("值班群"));
        ChatActivity chat = openGroup(screen, 1, "综治群");
        assertEquals("综治群", text(chat, R.id.title_tv));
        // The group chat is opened with chatType 2.
        assertEquals(2, chat.getIntent().getIntExtra("chatType", 0));
        // a member who does not own the group sees its card read-only
        click(chat, R.id.title_right_tv);
        CreateGroupActivity card = next(chat, CreateGroupActivity.class);
        waitFor(() -> "综治群".equals(text(card, R.id.group_name_et)));
        // 2人 counts owner 3 and member 1.
        assertEquals("2人", text(card, R.id.members_tv));
        assertEquals(View.GONE, card.findViewById(R.id.commit_btn).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.title_right_tv).getVisibility());
    }

    @Test public void groupIsCreatedRenamedGrownAndDissolved() throws Exception {
        HomeActivity home = contactsTab(start("wangwu"));
        // A group wangwu already owns, which must survive the dissolve at the end.
        groupOf("4", "网格群", "3");
        click(home, R.id.my_group_ll);
        ActivityController<MyGroupActivity> groupsScreen = open(home, MyGroupActivity.class);
        MyGroupActivity groups = groupsScreen.get();
        click(groups, R.id.title_right_tv);
        ContactListActivity picker = next(groups, ContactListActivity.class);
        RecyclerView tree = picker.findViewById(R.id.address_list_lv);
        // Ticking the department's own box selects all of its people at once, two here.
        userTap(tree.getChildAt(row(tree, R.id.contact_name_tv, "党政办公室")).findViewById(R.id.cb_select_org));
        assertEquals("已选择：2人", text(picker, R.id.member_number_tv));
        click(picker, R.id.commit_bt);
        // Pausing mirrors the groups screen leaving the front while the create screen is open.
        groupsScreen.pause();
        CreateGroupActivity create = next(picker, CreateGroupActivity.class);
        assertEquals("2人", text(create, R.id.members_tv));
        click(create, R.id.commit_btn);
        // An empty name is refused with a toast, with no request sent.
        assertEquals("群名称不能为空", toast());
        // Idling runs the posted debounce re-enable, so the next click is accepted.
        shadowOf(Looper.getMainLooper()).idle();
        type(create, R.id.group_name_et, "周末值班群");
        click(create, R.id.commit_btn);
        waitFor(() -> "创建成功".equals(toast()) && create.isFinishing());
        // The new group is looked for only after the groups screen resumes.
        groupsScreen.resume();

        // the group's chat → 群资料: the owner renames it and adds 李四
        ChatActivity chat = openGroup(groups, 0, "周末值班群");
        click(chat, R.id.title_right_tv);
        Intent detailsIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        CreateGroupActivity details = next(chat, CreateGroupActivity.class);
        // 编 辑 on the commit button shows the owner's edit mode, which appears once the group has
        // loaded.
        waitFor(() -> "编 辑".equals(text(details, R.id.commit_btn)));
        assertEquals("周末值班群", text(details, R.id.group_name_et));
        // 3人 counts the owner and the two people picked.
        assertEquals("3人", text(details, R.id.members_tv));
        RecyclerView grid = details.findViewById(R.id.group_member_rv);
        addLisi(details, grid);
        assertEquals("4人", text(details, R.id.members_tv));
        type(details, R.id.group_name_et, "周末值班二群");
        click(details, R.id.commit_btn);
        waitFor(() -> "修改成功".equals(toast()));
        // The new name reaches the chat title through the returned result.
        giveResult(chat, detailsIntent, details);
        assertEquals("周末值班二群", text(chat, R.id.title_tv));

        // the owner removes the last member (李四), adds him again and takes him out before saving:
        // reopened, the group is without him
        click(chat, R.id.title_right_tv);
        Intent removingIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        CreateGroupActivity removing = next(chat, CreateGroupActivity.class);
        waitFor(() -> "编 辑".equals(text(removing, R.id.commit_btn)));
        assertEquals("4人", text(removing, R.id.members_tv));
        RecyclerView members = removing.findViewById(R.id.group_member_rv);
        // Tapping position 3, the last member, removes him on screen only; the count drops before
        // anything is saved.
        tap(members, 3);
        waitFor(() -> "3人".equals(text(removing, R.id.members_tv)));
        addLisi(removing, members);
        assertEquals("4人", text(removing, R.id.members_tv));
        tap(members, 3);
        waitFor(() -> "3人".equals(text(removing, R.id.members_tv)));
        // Saving sends the list as it stands, without 李四.
        click(removing, R.id.commit_btn);
        waitFor(() -> "修改成功".equals(toast()));
        giveResult(chat, removingIntent, removing);

        // dissolve: the chat closes and the group leaves my list
        click(chat, R.id.title_right_tv);
        Intent againIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        CreateGroupActivity again = next(chat, CreateGroupActivity.class);
        waitFor(() -> "编 辑".equals(text(again, R.id.commit_btn)));
        assertEquals("3人", text(again, R.id.members_tv));
        // On the owner's card the title action dissolves the group.
        click(again, R.id.title_right_tv);
        waitFor(() -> "删除成功".equals(toast()));
        giveResult(chat, againIntent, again);
        assertTrue(chat.isFinishing());
        // Pausing and resuming makes the screen load its list again; only 网格群 remains.
        groupsScreen.pause().resume();
        assertEquals(Arrays.asList("网格群"), groups(groups, 0));
    }

    /** The chat badge on tab 3 (通讯录) of home. */
    private static TextView badge(HomeActivity home) {
        // Indicator index 2 is the tab that contactsTab selects; its easeui_num view holds the
        // unread count.
        return ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).findViewById(R.id.easeui_num);
    }

    @Test public void chatOneToOneAndReopenFromConversations() {
        // Logging in as wangwu first clears his stored conversations, so later he sees only this
        // test's message.
        start("wangwu");
        EMClient.getInstance().chatManager().getAllConversations().clear();
        HomeActivity home = start("zhangsan");
        EMClient.getInstance().chatManager().getAllConversations().clear();
        setContact("4");
        contactsTab(home);
        SwipeMenuRecyclerView contacts = home.findViewById(R.id.contacts_list_lv);
        tap(contacts, row(contacts, R.id.name_tv, "王五"));
        ContactDetailActivity card = next(home, ContactDetailActivity.class);
        click(card, R.id.reply_tv);
        ChatActivity chat = next(card, ChatActivity.class);
        waitFor(() -> chat.findViewById(R.id.title_tv) != null);
        assertEquals("王五", text(chat, R.id.title_tv));
        type(chat, R.id.chat_edt, "下午三点开会");
        click(chat, R.id.send_btn);
        // A blank message is not sent, so the list still holds one item.
        type(chat, R.id.chat_edt, "  ");
        click(chat, R.id.send_btn);
        ListView messages = chat.findViewById(R.id.message_list);
        assertEquals(1, messages.getAdapter().getCount());
        // Items are display strings of the sender's name, a colon and the text.
        assertEquals("张三：下午三点开会", messages.getAdapter().getItem(0));
        click(chat, R.id.back_iv);
        assertTrue(chat.isFinishing());

        contactsTab(home);
        ListView conversations = (ListView) ((ViewGroup) home.findViewById(R.id.mob_fragment)).getChildAt(0);
        int row = row(conversations, R.id.name_tv, "王五");
        // The tap on the conversation row reopens the chat, and its history is loaded from the
        // stored conversation.
        conversations.performItemClick(conversations.getChildAt(row), row, 0);
        ChatActivity reopened = next(home, ChatActivity.class);
        waitFor(() -> reopened.findViewById(R.id.message_list) != null);
        assertEquals("张三：下午三点开会", ((ListView) reopened.findViewById(R.id.message_list)).getAdapter().getItem(0));

        // 王五 logs in after him: his badge counts the message, his chat with 张三 holds it, then the badge clears
        HomeActivity his = start("wangwu");
        assertTrue(badge(his).isShown());
        assertEquals("1", badge(his).getText().toString());
        ListView theirs = (ListView) ((ViewGroup) contactsTab(his).findViewById(R.id.mob_fragment)).getChildAt(0);
        int zhang = row(theirs, R.id.name_tv, "张三");
        // The clearing at the start leaves 张三 as his only conversation.
        assertEquals(1, theirs.getCount());
        theirs.performItemClick(theirs.getChildAt(zhang), zhang, 0);
        ChatActivity read = next(his, ChatActivity.class);
        waitFor(() -> read.findViewById(R.id.message_list) != null);
        assertEquals("张三：下午三点开会", ((ListView) read.findViewById(R.id.message_list)).getAdapter().getItem(0));
        // A fresh login after reading shows no badge.
        assertEquals(View.GONE, badge(start("wangwu")).getVisibility());
    }

    /** A caller that asks for one person (CreateDayReportActivity's 选择负责人: chooseNum 1, where 1) gets only one back. */
    @Test public void pickerWithChooseNumOneKeepsOnePersonAndReturnsIt() {
        // Logs in first so the picker can load the tree from the server.
        start("admin");
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), ContactListActivity.class)
                .putExtra("chooseNum", 1).putExtra("where", 1).putExtra("title", "选择负责人");
        ContactListActivity picker = Robolectric.buildActivity(ContactListActivity.class, ask).setup().get();
        assertEquals("选择负责人", text(picker, R.id.title_tv));
        waitFor(() -> ((RecyclerView) picker.findViewById(R.id.address_list_lv)).getChildCount() > 0);
        click(picker, R.id.commit_bt);
        // Committing with nobody ticked is refused.
        assertEquals("请选择相关人员", toast());
        pick(picker, "党政办公室");
        RecyclerView tree = picker.findViewById(R.id.address_list_lv);
        // With chooseNum 1 the department's select-all box is hidden.
        assertEquals(View.GONE, tree.getChildAt(row(tree, R.id.contact_name_tv, "党政办公室")).findViewById(R.id.cb_select_org).getVisibility());
        pick(picker, "王主任");
        // Ticking 张三 after 王主任 replaces the choice, so the count stays at 1.
        pick(picker, "张三");
        assertEquals("已选择：1人", text(picker, R.id.member_number_tv));
        click(picker, R.id.commit_bt);
        // The one person comes back under the data extra as a FifthData and is also the only
        // stored record.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        List<FifthData> saved = DataSupport.findAll(FifthData.class);
        assertEquals(1, saved.size());
        assertEquals("张三", saved.get(0).getUserName());
        assertEquals("张三", ((FifthData) shadowOf(picker).getResultIntent().getSerializableExtra("data")).getUserName());
    }
}
