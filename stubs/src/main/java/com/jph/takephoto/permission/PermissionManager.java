// Stand-in for TakePhoto (com.jph.takephoto): permission checks for TakePhoto calls; picking needs storage reading only below API 33.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

public class PermissionManager {
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    static final int REQUEST_CODE = 0x7A03;

    /** GRANTED or NOT_NEED: the call may run; WAIT: permissions were requested, the answer comes to onRequestPermissionsResult. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        // Only calls whose method name starts with onPick are checked, and the only permission
        // asked for is storage reading. The TakePhoto library also asks for the camera permission
        // before a capture.
        if (!method.getName().startsWith("onPick") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return TPermissionType.NOT_NEED;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(permissions, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(contextWrap.getActivity(), permissions, REQUEST_CODE);
        }
        return TPermissionType.WAIT;
    }

    /** NOT_NEED for answers to other requests. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    /** Runs the held call once granted; a refusal is reported to takeFail. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (TPermissionType.GRANTED.equals(type) && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(null, e.toString());
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            listener.takeFail(null, "permission denied");
        }
    }
}
