/*
 * Posts a high-importance notification whose tap opens ChatActivity for the contact and then
 * removes it. The contact id is the notification tag, so a new message replaces that contact's
 * earlier notification.
 */
package com.gartatix.ml.im;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.ChatActivity;

/**
 * System notifications for chat messages; a tap opens the chat with the contact. One notification
 * is kept per contact.
 */
public class ImNotifier {
    private static final String CHANNEL_ID = "im";
    private static ImNotifier instance;

    public static ImNotifier getInstance() {
        if (instance == null) {
            instance = new ImNotifier();
        }
        return instance;
    }

    public void showNotification(Context context, String contactId, String nick, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later drop notifications posted to a channel that does not exist, so the
        // channel is made on every call; making it again with the same id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.message_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        // Using the contact id's hash as the request code keeps a separate pending intent per
        // contact, and FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
        PendingIntent intent = PendingIntent.getActivity(context, contactId.hashCode(),
                ChatActivity.newIntent(context, contactId), PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(contactId, 0, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_avatar)
                .setContentTitle(nick)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build());
    }
}
