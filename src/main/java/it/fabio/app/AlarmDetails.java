/*
 * Opens DisplayActivity10 and dismisses the notification whose id is passed in the NotifID extra;
 * the launching intent must carry extras, and a missing key gives id 0.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

public class AlarmDetails extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		
		Intent i = new Intent(getApplicationContext(),DisplayActivity10.class);
		startActivity(i);
		
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.cancel(getIntent().getExtras().getInt("NotifID"));
	}

	private void setContentView() {
		
	}
	
}
