/*
 * Asks the system for the permissions passed in the intent and reports one combined outcome to the
 * caller. The caller goes through the static startActivityForResult, which puts the permission
 * names in the "permissions" extra. onCreate requests them at once without setting any layout. The
 * callback folds every grant result into PERMISSIONS_GRANTED or PERMISSIONS_DENIED, sets that as
 * the result code and finishes.
 */
package com.lordator.wxoffice.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * 权限申请页：向系统申请传入的权限，全部允许返回 0，否则返回 1
 */
public class PermissionsActivity extends Activity {

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Internal code for requestPermissions. It is separate from the caller's requestCode, which
     * goes back to the caller only through startActivityForResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS),
                PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true only for this activity's own request with at least one result, so an empty
        // grantResults counts as denied. Example: results {GRANTED, DENIED} make the loop set
        // false, giving result 1.
        boolean granted = requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // Only a result code is returned, with no intent data.
        setResult(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
        finish();
    }
}
