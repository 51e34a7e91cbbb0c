/*
 * Forwards the backup URI it receives as EXTRA_STREAM in an ACTION_SEND limited to the Dropbox
 * package. It shows a toast when no such app can take the intent, and it finishes at once in
 * either case, so it never shows a screen of its own.
 */
package it.fabio.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Hands the database backup (Intent.EXTRA_STREAM) to the Dropbox app, which does the upload,
 * then finishes.
 */
public class Main2 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri backup = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("*/*");
		send.setPackage("com.dropbox.android");
		send.putExtra(Intent.EXTRA_STREAM, backup);
		try {
			startActivity(send);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "Dropbox non installato", Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
