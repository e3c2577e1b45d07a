/*
 * Robolectric tests of MainActivity and of HttpClientUtil's request dialog, each starting
 * AppServer first. startQuiet clears HttpClientUtil's static dialog field by reflection and
 * creates the activity with no active network, so no page request and no dialog from an earlier
 * test leaks in. The dialog tests point HttpClientUtil at a local ServerSocket they control: one
 * that never accepts, or one whose accepted connection gets a 404 only after the activity has been
 * stopped or recreated.
 */
package com.bratanex.aotifootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.bratanex.aotifootball.activity.MainActivity;
import com.bratanex.aotifootball.domail.SimpleOnNetWorkResultLestener;
import com.bratanex.aotifootball.utils.HttpClientUtil;

import com.loopj.android.http.RequestHandle;

import org.apache.http.Header;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Tabs and pager follow each other, whereFrom=regist, Back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		Host.startServer();
	}

	private void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	/** Starts MainActivity with no request running and no dialog left by an earlier test's activity. */
	private void startQuiet() throws Exception {
		// A static field outlives the activity that set it; clearing it lets the new activity
		// start with no dialog.
		Field stale = HttpClientUtil.class.getDeclaredField("dialog");
		stale.setAccessible(true);
		stale.set(null, null);
		withoutNetwork(this::start);
	}

	/** Runs the step with no network, so the pages' own first loads send nothing. */
	private static void withoutNetwork(Runnable step) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		step.run();
		// The saved NetworkInfo is put back afterwards, so requests the test sends itself go
		// through.
		shadowOf(connectivity).setActiveNetworkInfo(network);
	}

	private static void notFound(Socket request) throws IOException {
		// A 404 with an empty body and Connection: close ends the exchange, so the client reports
		// a failure with status 404.
		request.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
				.getBytes(StandardCharsets.US_ASCII));
	}

	private boolean checked(int id) {
		return ((RadioButton) main.findViewById(id)).isChecked();
	}

	@Test
	public void tabsAndPagerFollowEachOther() {
		start();
		ViewPager pager = main.findViewById(R.id.main_viewpager);
		((RadioButton) main.findViewById(R.id.main_videos)).performClick();
		// Clicking the second tab moves the pager to index 1.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(checked(R.id.main_videos));
		assertFalse(checked(R.id.main_news));

		StringBuilder selected = new StringBuilder();
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selected.append(position);
			}
		});
		// Moving to page 2 must fire onPageSelected once, for 2 only.
		pager.setCurrentItem(2);
		assertEquals("no detour to the tab that was left", "2", selected.toString());
		assertTrue(checked(R.id.main_live));
		assertFalse(checked(R.id.main_videos));

		// newIntent hands the extra to the running activity, and resume lets it act on it by going
		// back to the first tab and page.
		controller.newIntent(new Intent(main, MainActivity.class).putExtra("whereFrom", "regist")).resume();
		assertTrue(checked(R.id.main_news));
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void backTwiceWithin2sLeaves() throws Exception {
		startQuiet();
		main.onBackPressed();
		assertEquals("请再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// 2100 ms is past the 2 s window, so the next Back counts as a first press again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onBackPressed();
		assertFalse("the hint again after 2 s", main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backWhileLoadingClosesTheDialogAndCancels() throws Exception {
		startQuiet();
		// A backlog of 1 and no accept: the request is never answered, so it stays pending with
		// its dialog shown.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			RequestHandle request = HttpClientUtil.get(main, "http://localhost:" + silent.getLocalPort() + "/",
					new SimpleOnNetWorkResultLestener(), false);
			// Waiting until the dialog is up makes sure the request has reached that point before
			// Back is pressed.
			Host.waitFor(HttpClientUtil::isShowDialog);
			main.onBackPressed();
			assertFalse(HttpClientUtil.isShowDialog());
			// Back during a load cancels the request through its handle and closes the dialog,
			// without showing the exit hint or finishing.
			assertTrue(request.isCancelled());
			assertFalse(main.isFinishing());
		}
	}

	@Test
	public void replyAfterHomeOrARotationClosesTheDialogAndTheNextLoadShowsOne() throws Exception {
		startQuiet();
		int[] failures = { 0 };
		SimpleOnNetWorkResultLestener counting = new SimpleOnNetWorkResultLestener() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				failures[0]++;
			}
		};
		// A backlog of 5 lets each later request wait in the queue until it is accepted.
		try (ServerSocket held = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			String url = "http://localhost:" + held.getLocalPort() + "/";
			HttpClientUtil.get(main, url, counting, false);
			Host.waitFor(HttpClientUtil::isShowDialog);
			try (Socket request = held.accept()) {
				// The reply is sent only once the activity has paused, saved its state and
				// stopped, as after Home.
				controller.pause().saveInstanceState(new Bundle()).stop();
				notFound(request);
				// Waiting on the failure count shows the reply was handled while the activity was
				// stopped.
				Host.waitFor(() -> failures[0] == 1);
			}
			controller.restart().resume();
			assertFalse(HttpClientUtil.isShowDialog());

			HttpClientUtil.get(main, url, counting, false);
			Host.waitFor(HttpClientUtil::isShowDialog);
			try (Socket request = held.accept()) {
				// Recreated with no network so the new activity's pages send nothing; the old
				// request's reply arrives only after that.
				withoutNetwork(controller::recreate);
				notFound(request);
				Host.waitFor(() -> failures[0] == 2);
			}
			main = controller.get();
			// No fragment under tag loading may survive recreation, or its dialog would stay on
			// screen with no request left to close it.
			assertNull("the copy restored with the new activity", main.getFragmentManager().findFragmentByTag("loading"));
			// A third load must still show a dialog, so the state has been reset; Back then
			// cancels it, leaving nothing pending when the socket closes.
			HttpClientUtil.get(main, url, counting, false);
			Host.waitFor(HttpClientUtil::isShowDialog);
			main.onBackPressed();
		}
	}
}
