// Stand-in for Hyphenate (easemob) SDK: callback of asynchronous chat-service calls such as login.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
