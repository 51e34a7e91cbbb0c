/*
 * Turns the reminder broadcast into a notification. The NotifID extra, or 0 when it is absent, is
 * copied into the AlarmDetails intent and also serves as both the PendingIntent request code and
 * the notification id.
 */
package it.fabio.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarm set by ActivityAlarm and posts a notification whose tap opens
 * AlarmDetails with the same "NotifID".
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int notifId = intent.getIntExtra("NotifID", 0);
		Intent i = new Intent(context, AlarmDetails.class);
		i.putExtra("NotifID", notifId);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Using the id as the request code keeps the pending intents of different reminders apart,
		// since extras alone do not make two PendingIntents distinct.
		PendingIntent detailsIntent = PendingIntent.getActivity(context, notifId, i, 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle("Promemoria")
				.setContentText("Lavori da eseguire")
				.setContentIntent(detailsIntent)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notifId, notification);
	}
}
