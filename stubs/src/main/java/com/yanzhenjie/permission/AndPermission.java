// Stand-in for AndPermission (com.yanzhenjie.permission): asks the platform for permissions and calls onGranted or onDenied with the answer.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {
    private final Activity activity;
    private String[] permissions = new String[0];
    private Action granted;
    private Action denied;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission onGranted(Action granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action denied) {
        this.denied = denied;
        return this;
    }

    /**
     * Already granted: onGranted runs now. Otherwise the platform asks through a headless platform
     * Fragment, whose result does not depend on the activity's own onRequestPermissionsResult.
     */
    public void start() {
        boolean all = true;
        for (String p : permissions) {
            all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            if (granted != null) granted.onAction(Arrays.asList(permissions));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        activity.getFragmentManager().beginTransaction().add(fragment, "AndPermission").commitNow();
        fragment.requestPermissions(permissions, 1);
    }

    /** An empty answer (the dialog was cancelled) counts as denied. */
    private void answer(String[] asked, int[] results) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) refused.add(asked[i]);
        }
        if (asked.length > 0 && refused.isEmpty()) {
            if (granted != null) granted.onAction(Arrays.asList(asked));
        } else if (denied != null) {
            denied.onAction(refused.isEmpty() ? Arrays.asList(permissions) : refused);
        }
    }

    public static class RequestFragment extends Fragment {
        AndPermission request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) request.answer(permissions, grantResults);
        }
    }
}
