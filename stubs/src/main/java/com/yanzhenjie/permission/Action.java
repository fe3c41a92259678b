// Stand-in for AndPermission (com.yanzhenjie.permission): callback given the permissions a request was answered with.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
