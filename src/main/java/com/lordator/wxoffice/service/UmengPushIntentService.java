/*
 * Turns each Umeng push into a system notification. onMessage parses the intent's "body" JSON into
 * a UMessage, draws a new notification id, rebuilds the builder through InitNotification and
 * stores the title and text in fields. When the message has extras, it bumps the shared
 * AppContext.countNum badge and picks a tap target from the "messagetype" extra. Without extras,
 * it posts a plain notification with no tap action. initIntent and affairIntent read mcontext,
 * notificationId, title, text and mBuilder, so they work only after onMessage has set these for
 * the current message.
 */
package com.lordator.wxoffice.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.constant.AppConfig;
import com.lordator.wxoffice.common.utils.AppShortCutUtil;
import com.lordator.wxoffice.common.utils.PersistentUtil;
import com.lordator.wxoffice.ui.activity.HomeActivity;
import com.lordator.wxoffice.ui.activity.SplashActivity;
import com.lordator.wxoffice.ui.activity.WebViewActivity;
import com.lordator.wxoffice.ui.activity.home.MeetingInforActivity;
import com.lordator.wxoffice.ui.activity.home.PeopleInforActivity;
import com.lordator.wxoffice.ui.activity.home.TrainInforActivity;
import com.lordator.wxoffice.ui.activity.home.WeeklyInforActivity;
import com.lordator.wxoffice.ui.activity.task.TaskInforActivity;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class UmengPushIntentService extends UmengMessageService {

    private static final String TAG = UmengPushIntentService.class.getName();
    /**
     * Per-message state that onMessage writes and initIntent and affairIntent read; each new
     * message overwrites it.
     */
    private Context mcontext;
    private int type;
    private String text;
    private String title;

    private int notificationId =1;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    @Override
    public void onMessage(Context context, Intent intent) {
        mcontext = context;
        try {
            String  message= intent.getStringExtra("body");
            JSONObject object=new JSONObject(message);

            UMessage msg = new UMessage(object);

            // Math.random() lies in [0,1), so the id runs from 0 to 99; for example 0.4273 gives
            // 42. A later message that draws the same id replaces the earlier notification.
            notificationId=(int)(Math.random()*100);
            // Must run before either branch below, since both use mBuilder and
            // mNotificationManager.
            InitNotification(); //初始化notification相关的参数
            text=msg.text;
            title=msg.title;

            if(msg.extra!=null){
                Log.e("chen", msg.extra.get("messagetype"));
                // A missing or non-numeric "messagetype" makes Integer.parseInt throw. The catch
                // at the end then ends the call, so no notification is shown and the badge counter
                // is left unchanged.
                type=Integer.parseInt(msg.extra.get("messagetype"));
                // Incremented once for each message that has extras; the new value is drawn as the
                // launcher shortcut badge.
                AppContext.countNum ++ ;
                AppShortCutUtil.addNumShortCut(this,
                        SplashActivity.class,true, String.valueOf(AppContext.countNum),false);
                // Each case picks the activity and the extra key that screen reads the id from:
                // "id" plus sign 1 for type 5, "trainId" for 6, "tid" for 7 and "eventId" for 8.
                // Types 9 to 12 open the web view through affairIntent, and 13 and 14 open
                // HomeActivity with no extras.
                switch (type) {
                    case 5:
                    Intent intent_Meetting = new Intent(context, MeetingInforActivity.class);
                    intent_Meetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_Meetting.putExtra("id", msg.extra.get("id"));
                    intent_Meetting.putExtra("sign", 1);
                    initIntent(intent_Meetting);
                    break;
                    case 6:
                    Intent intent_Train = new Intent(context, TrainInforActivity.class);
                    intent_Train.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_Train.putExtra("trainId", msg.extra.get("id"));
                    initIntent(intent_Train);
                    break;
                    case 7:
                    Intent intent_Task = new Intent(context, TaskInforActivity.class);
                    intent_Task.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_Task.putExtra("tid", msg.extra.get("id"));
                    initIntent(intent_Task);
                    break;
                    case 8:
                    Intent intent_Dispose = new Intent(context, PeopleInforActivity.class);
                    intent_Dispose.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_Dispose.putExtra("eventId", msg.extra.get("id"));
                    initIntent(intent_Dispose);
                    break;
                    case 9:
                    affairIntent(context, msg.extra.get("id"));
                    break;
                    case 10:
                    affairIntent(context, msg.extra.get("id"));
                    break;
                    case 11:
                    affairIntent(context, msg.extra.get("id"));
                    break;
                    case 12:
                   affairIntent(context, msg.extra.get("id"));
                    break;
                    case 13:
                    Intent intent_Home1 = new Intent(context, HomeActivity.class);
                    initIntent(intent_Home1);
                    break;
                    case 14:
                    Intent intent_Home2 = new Intent(context, HomeActivity.class);
                    initIntent(intent_Home2);
                    break;
                    // Any other type, including values below 5, opens WeeklyInforActivity and
                    // passes the type itself as "report" next to the id.
                    default:
                    Intent intent_Weekly = new Intent(context, WeeklyInforActivity.class);
                    intent_Weekly.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_Weekly.putExtra("report", type);
                    intent_Weekly.putExtra("id", msg.extra.get("id"));
                    initIntent(intent_Weekly);
                    break;

                }
            }else {

                // Built without a content intent, so this notification opens no screen when
                // tapped.
                mBuilder.setContentTitle(title)
                        .setTicker(title)
                        .setContentText(text);
                Notification notification = mBuilder.build();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                mNotificationManager.notify(notificationId,notification);

            }

        }catch (Exception e){
        }
    }
    /**
     * Opens the affair detail page in WebViewActivity. The URL joins AppConfig.SERVER_HOST, the
     * fixed path, the process instance id and the stored login token; with id 123 it ends in
     * "processInstanceId=123&token=" followed by the token. It reads mcontext, which onMessage
     * sets first.
     */
    void affairIntent(Context context,String processInstanceId){
        Intent intent_Wl = new Intent(context, WebViewActivity.class);
        String url = AppConfig.SERVER_HOST + "api/affairapi/affairDetails.do?processInstanceId="
                + processInstanceId + "&token=" + PersistentUtil.getLoginData(mcontext).getToken();
        intent_Wl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent_Wl.putExtra("url", url);
        initIntent(intent_Wl);
    }
    //android O以上新添加的通知相关---------------------------------------------
    public static String createNotificationChannel(Context mContext) {
        // Channels exist only from Android O on; below that, null is returned and
        // NotificationCompat.Builder ignores the channel id.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return null;

        String channelId = "channelId";
        // The user-visible name of the channel.
        CharSequence channelName = "channelName";

        // The user-visible description of the channel.
        String description = "channelDescription";

        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(channelId,channelName, importance);

        // Configure the notification channel.
        mChannel.setDescription(description);

        mChannel.enableVibration(true);

        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notif=(NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not change its importance, so calling
        // this for every message keeps the one "channelId" channel.
        notif.createNotificationChannel(mChannel);

        return channelId;
    }

    //初始化通知监听相关---------------------------------------------------
    private  void initIntent(Intent intent){
        // The notification id as request code gives each notification its own PendingIntent; one
        // that replaces a notification of the same id takes the new message's extras.
        PendingIntent pIntent = PendingIntent.getActivity(mcontext, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // InitNotification made this builder for the current message, so the content intent set
        // here belongs to this notification alone.
        mBuilder.setContentTitle(title)
                .setTicker(title)
                .setContentText(text)
                .setContentIntent(pIntent);
        Notification notification = mBuilder.build();
        // With auto-cancel, the notification is removed once the user taps it and its content
        // intent fires.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notificationId,notification);
    }
    /**
     * Gets the manager and a new builder for each message. The builder has the channel from
     * createNotificationChannel, the current time, default sound, vibration and lights, and the
     * launcher icon.
     */
    private  void InitNotification(){

        mNotificationManager =(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this,createNotificationChannel(this));

        mBuilder.setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
