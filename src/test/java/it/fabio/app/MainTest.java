/*
 * Checks that the package's launch intent resolves to Main, then clicks each main-screen button
 * and checks which activity it starts. Finally it builds every activity the manifest registers.
 * Each activity is also run through setup, so a screen that fails while being created fails the
 * test.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher opens Main, its buttons open their screens, every activity opens. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherOpensMainAndEachButtonItsScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("it.fabio.app");
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		// buttons and screens are parallel arrays: the button at index i must start the activity
		// at index i.
		int[] buttons = { R.id.btnclienti, R.id.btnfornitori, R.id.btnoperai, R.id.btncantieri,
				R.id.btninterventi, R.id.btnlavori, R.id.btnrapporto, R.id.btnmat, R.id.btnpreventivi,
				R.id.btncommesse, R.id.btnfattura };
		@SuppressWarnings("unchecked")
		Class<? extends Activity>[] screens = new Class[] { DisplayActivity.class, DisplayActivity2.class, DisplayActivity3.class,
				DisplayActivity4.class, DisplayActivity9.class, DisplayActivity10.class,
				DisplayActivity11.class, DisplayActivity13.class, DisplayActivity14.class,
				ActivityAlarm.class, DisplayActivity15.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Building from the started intent gives the screen the same extras the button sent.
			Robolectric.buildActivity(screens[i], started).setup();
		}
	}

	@Test
	public void everyRegisteredActivityOpens() throws Exception {
		PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("it.fabio.app", PackageManager.GET_ACTIVITIES);
		// GET_ACTIVITIES fills activities with every activity the manifest declares, so a newly
		// registered screen is covered without editing this list.
		for (ActivityInfo a : info.activities) {
			Intent intent = new Intent().setClassName("it.fabio.app", a.name);
			// the extras each screen's callers send
			intent.putExtra("update", false);
			intent.putExtra("NotifID", 1);
			intent.putExtra("nomecantiere", "Casa\n( tetto )");
			intent.putExtra("mediaore", "20");
			intent.putExtra("message", "Elettrico");
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(a.name);
			// The activity name is the assertion message, so a failure names the screen that did
			// not open.
			assertNotNull(a.name, Robolectric.buildActivity(type, intent).setup().get());
		}
	}
}
