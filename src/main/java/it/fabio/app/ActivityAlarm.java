/*
 * Schedules a one-shot alarm. When the set button is pressed, the click handler reads the chosen
 * date and time from the two pickers and builds a calendar for that moment with seconds at zero.
 * It then asks AlarmManager to wake the device and broadcast to MyBroadcastReceiver at that time,
 * with NotifID 1 in the intent, and shows a confirmation toast.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

public class ActivityAlarm extends Activity {

	TimePicker timePicker;
	DatePicker datePicker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_alarm);
		// ATTIVAZIONE ALLARME
		Button btnOpen = (Button) findViewById(R.id.btnSetAlarm);
		btnOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pickers are read inside the click, so the alarm uses whatever the user has
				// chosen at the moment of pressing.
				timePicker = (TimePicker) findViewById(R.id.timePicker);
				datePicker = (DatePicker) findViewById(R.id.datePicker);
				AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
				// The calendar starts from the current instant, so milliseconds, which are not set
				// below, keep their present value.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, datePicker.getYear());
				// DatePicker months run from 0 to 11, the same as Calendar.MONTH, so the value
				// passes straight through.
				calendar.set(Calendar.MONTH, datePicker.getMonth());
				calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
				calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
				calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
				calendar.set(Calendar.SECOND, 0);
				Intent intent = new Intent(getApplicationContext(),
						MyBroadcastReceiver.class);
				// PASSA INTENZIONE NOTIFICA
				intent.putExtra("NotifID", 1);
				// Request code 0 and the same target component give an intent that AlarmManager
				// treats as equal each time. Setting a new time therefore replaces an earlier
				// alarm from this screen instead of adding a second one.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						getBaseContext(), 0, intent, 0);
				// RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device. A
				// time already past fires at once.
				alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				Toast.makeText(getApplicationContext(),
						"Allarme promemoria impostato", 3000)
						.show();
			}
		});

	}

}
