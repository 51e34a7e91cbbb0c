/*
 * Drives the reminder end to end under Robolectric. It sets a date and time in ActivityAlarm and
 * checks the alarm that the shadow AlarmManager holds. It then fires that alarm's PendingIntent as
 * a broadcast and follows the posted notification's content intent into AlarmDetails.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** The reminder: the alarm set from Main's button posts a notification that opens the jobs list. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	@Test
	public void reminderPostsANotificationThatOpensTheJobs() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Ui.click(main, R.id.btncommesse);
		ActivityAlarm alarm = Ui.<ActivityAlarm>open(main).get();
		((DatePicker) alarm.findViewById(R.id.datePicker)).updateDate(2027, Calendar.MARCH, 5);
		TimePicker time = alarm.findViewById(R.id.timePicker);
		time.setCurrentHour(8);
		time.setCurrentMinute(30);
		Ui.click(alarm, R.id.btnSetAlarm);

		AlarmManager am = (AlarmManager) alarm.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(am).getNextScheduledAlarm();
		Calendar when = Calendar.getInstance();
		when.setTimeInMillis(scheduled.getTriggerAtMs());
		assertEquals(AlarmManager.RTC_WAKEUP, scheduled.getType());
		// Only the day, hour and minute are compared, read back through a Calendar in the default
		// time zone.
		assertEquals(5, when.get(Calendar.DAY_OF_MONTH));
		assertEquals(8, when.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, when.get(Calendar.MINUTE));

		// the alarm fires: the system sends the scheduled broadcast
		assertTrue(shadowOf(scheduled.operation).isBroadcastIntent());
		scheduled.operation.send();
		// Idling the main looper lets the broadcast reach the receiver before the notification is
		// looked up.
		Ui.idle();
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 1 has to be the NotifID that the alarm's intent carries, since the receiver posts
		// under that extra.
		Notification posted = shadowOf(nm).getNotification(1);
		assertNotNull(posted);

		PendingIntent tap = posted.contentIntent;
		Intent opened = shadowOf(tap).getSavedIntent();
		assertEquals(AlarmDetails.class.getName(), opened.getComponent().getClassName());
		AlarmDetails details = Robolectric.buildActivity(AlarmDetails.class, opened).setup().get();
		assertEquals(DisplayActivity10.class.getName(),
				shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		// Opening AlarmDetails must also clear the notification, leaving none posted.
		assertEquals(0, shadowOf(nm).size());
	}
}
