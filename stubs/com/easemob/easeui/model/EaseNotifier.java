// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.model;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;

public class EaseNotifier {
    private static final String CHANNEL = "chat";
    private final EaseUI easeUI;

    public EaseNotifier(EaseUI easeUI) {
        this.easeUI = easeUI;
    }

    /** Puts a message of another conversation in the status bar, one notification a sender. */
    public void onNewMsg(EMMessage message) {
        Activity activity = easeUI.getTopActivity();
        if (activity == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(activity, CHANNEL);
        } else {
            builder = new Notification.Builder(activity);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFrom())
                .setContentText(String.valueOf(message.getBody()))
                .setAutoCancel(true);
        manager.notify(message.getFrom(), 0, builder.build());
    }

    /** The device's vibrator and speaker are no part of this replacement: the message stays silent. */
    public void viberateAndPlayTone(EMMessage message) {
    }
}
