/*
 * Boots the app as a device would, under Robolectric, and prints what its first real screen shows.
 * When a user name is given, login data is saved before the launcher is built, so it is already
 * stored when the launcher runs. The launcher activity is then built from the manifest's launch
 * intent. The test waits for the next screen the launcher starts, builds that screen too, and
 * dumps the visible text of its view tree to standard output.
 */
package com.lordator.wxoffice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.entity.AccountData;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the stand-in server, then the manifest's launcher activity under Robolectric,
 * following what it opens; prints what each screen shows. -Dwxoffice.user=NAME logs in as a seed user first.
 */
public class Start extends AppFlow {
    @Test public void run() throws Exception {
        String user = System.getProperty("wxoffice.user");
        if (user != null) {
            AccountData saved = new AccountData();
            saved.setUserName(user);
            // When wxoffice.password is unset, the seed password "123456" is stored with the given
            // user name.
            saved.setPassword(System.getProperty("wxoffice.password", "123456"));
            PersistentUtil.saveLoginData(RuntimeEnvironment.getApplication(), saved);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class is resolved from the intent's component name, so whatever the
        // manifest names as launcher is used. setup() drives it through create, start and resume
        // before the next step reads what it started.
        Activity splash = Robolectric.buildActivity(load(launch), launch).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found, since a lambda may
        // only capture effectively final locals.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity screen = Robolectric.buildActivity(load(next[0]), next[0]).setup().get();
        // The condition is met at once, so the dump follows only whatever a single waitFor call
        // does before it checks.
        waitFor(() -> true);
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Class<? extends Activity> load(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /**
     * Depth-first walk. A view that is not VISIBLE ends the walk for its whole subtree. A TextView
     * prints its text, or its hint in brackets when the text is empty and a hint exists. Children
     * are visited in index order.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t.length() > 0) System.out.println("  " + t);
            else if (h != null) System.out.println("  [" + h + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
