/*
 * Posts an empty-string event tagged "message" on the default EventBus when the broadcast's "data"
 * extra equals "hello"; any other or missing extra is ignored.
 */
package com.lordator.wxoffice.common.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.simple.eventbus.EventBus;

public class LocalReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {

            String text = intent.getStringExtra("data");
            if("hello".equals(text)){
                EventBus.getDefault().post("","message");

        }

    }
}
