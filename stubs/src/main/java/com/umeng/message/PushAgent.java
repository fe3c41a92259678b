// Stand-in for Umeng push: registration hands out a locally generated device token; no network.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private String deviceToken;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Answers on the calling thread with a token kept for the life of the process. */
    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceToken);
    }

    /**
     * Empty in this stub; Umeng's PushAgent.onAppStart records an app start for its push
     * statistics.
     */
    public void onAppStart() {
    }

    /** No push server here: messages reach the service when it is started with an Intent whose "body" extra is the message JSON. */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> clazz) {
    }
}
