/*
 * Base class for the UI flow tests. The OfficeServer starts once per class. Before each test the
 * EventBus subscriber list is cleared, ButterKnife's tap debounce is re-enabled and permissions
 * are granted; after each test pending Volley requests are cancelled. Tests move between screens
 * with next(), which waits on the main looper for the next started Intent and builds that
 * activity, and act on views by id through click, type and text. start() saves a login before
 * SplashActivity is built, so the app reaches HomeActivity on its own, and anything that needs a
 * network answer has to go through waitFor, since that is what idles the main looper between
 * checks.
 */
package com.lordator.wxoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import com.lordator.stubs.server.OfficeServer;
import com.lordator.wxoffice.common.net.VolleyManager;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.SplashActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

/** The app as a user drives it: the stand-in server, the start from SplashActivity, and screen steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
    @BeforeClass public static void startServer() {
        OfficeServer.startDefault();
    }

    /**
     * All tests share one sandbox: screens of earlier tests stay on the EventBus and ButterKnife's tap debounce is
     * static, so both start afresh. The permissions HomeActivity asks for are granted as a user would.
     */
    @Before public void freshState() throws Exception {
        // The default EventBus keeps its subscribers in a private field; clearing it by reflection
        // drops screens registered by earlier tests, so events reach only this test's screens.
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        // The debounce flag is static; a re-enable task left unrun by an earlier test would keep
        // it false and swallow this test's first tap, so it is set back to true by reflection.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Answers still on their way belong to this test's screens; cancelled, Volley drops them before the next test. */
    @After public void dropPendingAnswers() {
        // The null check covers a run where no queue was ever made. The predicate matches every
        // request, so all of them are cancelled.
        if (VolleyManager.getRequestQueue() != null) VolleyManager.getRequestQueue().cancelAll(r -> true);
    }

    /** Runs the main looper (Volley answers, delayed posts) until ok holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier ok) {
        // At most 500 rounds of 20 ms looper time plus 20 ms real sleep. The sleep gives
        // background threads real time to answer, and the next idle runs what they posted. The
        // check comes after the idle, so even a condition that already holds costs one round.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (ok.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("timed out");
    }

    /** Waits for the activity that from starts next, checks its class and brings it up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in a one-element
        // array from inside the lambda; asking again would give the following intent or null.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen is laid out and can be tapped.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The program's start with a saved login: SplashActivity logs in by itself and opens HomeActivity. */
    public static HomeActivity start(String user) {
        AccountData saved = new AccountData();
        saved.setUserName(user);
        saved.setPassword("123456");
        // Saving the login before SplashActivity is built is what makes it log in without any
        // input; every user in these tests gets the same password.
        PersistentUtil.saveLoginData(RuntimeEnvironment.getApplication(), saved);
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
    }

    public static void click(Activity a, int id) {
        userTap(a.findViewById(id));
    }

    /** Taps v as a user can: only while it and every parent are visible. */
    public static void userTap(View v) {
        assertNotNull(v);
        // isShown is false when the view or any ancestor is hidden, so a tap on a collapsed row or
        // a view on another tab fails the test instead of firing a listener a user could not
        // reach.
        assertTrue("not shown", v.isShown());
        v.performClick();
    }

    public static String text(Activity a, int id) {
        // Throws a ClassCastException if the id is not a TextView and a NullPointerException if it
        // is not in the current layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static String toast() {
        // Text of the most recent toast, or null if none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
