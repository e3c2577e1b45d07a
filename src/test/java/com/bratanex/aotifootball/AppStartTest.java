/*
 * Robolectric tests of the launch flow. splashAfter3s builds the splash activity, checks that Back
 * and Menu are swallowed, advances the main looper to just before and just after 3 s, and returns
 * the activity the splash started. The first-run test walks the guide to its last page, then runs
 * the splash again and expects it to go straight to MainActivity. The other test stores a
 * different version and expects the guide to come back. Both rely on the shared preferences file
 * and key named appversion.
 */
package com.bratanex.aotifootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Gallery;

import com.bratanex.aotifootball.activity.FlashActivity;
import com.bratanex.aotifootball.activity.IntroductActivity;
import com.bratanex.aotifootball.activity.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The splash routes after 3 s, the guide's last page stores the version. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private Intent splashAfter3s() {
		ActivityController<FlashActivity> controller = Robolectric.buildActivity(FlashActivity.class).setup();
		FlashActivity flash = controller.get();
		// The application class has run by the time setup returns, so the image loader is ready
		// for every activity.
		assertTrue("the application set up the image loader", ImageLoader.getInstance().isInited());
		assertTrue(flash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(flash.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		// 2900 ms and then 200 ms bracket the 3 s delay: nothing has started at 2.9 s, and the
		// next activity has started, with the splash finishing, by 3.1 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(flash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(flash.isFinishing());
		return shadowOf(flash).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsGuideWhoseLastPageLeadsToMainForGood() {
		Intent next = splashAfter3s();
		assertEquals(IntroductActivity.class.getName(), next.getComponent().getClassName());

		IntroductActivity guide = Robolectric.buildActivity(IntroductActivity.class, next).setup().get();
		assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Gallery gallery = guide.findViewById(R.id.pg_introduct);
		assertEquals(3, gallery.getCount());
		// A click on the first of the three pages must do nothing.
		gallery.getSelectedView().performClick();
		assertNull("only the last page leads on", shadowOf(guide).getNextStartedActivity());
		gallery.setSelection(2);
		// Idling the main looper lets the selection change settle before the selected view is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		gallery.getSelectedView().performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1.0", guide.getSharedPreferences("appversion", Context.MODE_PRIVATE).getString("appversion", null));

		// A second launch, now with the stored version matching, skips the guide.
		assertEquals(MainActivity.class.getName(), splashAfter3s().getComponent().getClassName());
	}

	@Test
	public void changedVersionShowsGuideAgain() {
		// commit writes synchronously, so the splash created next already sees the stored value.
		RuntimeEnvironment.getApplication().getSharedPreferences("appversion", Context.MODE_PRIVATE).edit()
				.putString("appversion", "0.9").commit();
		assertEquals(IntroductActivity.class.getName(), splashAfter3s().getComponent().getClassName());
	}
}
