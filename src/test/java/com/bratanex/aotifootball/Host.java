/*
 * Helpers shared by the Robolectric suites. waitFor mixes real time with the paused main looper:
 * replies arrive from the HTTP client's own threads, so it idles the looper, checks, then sleeps
 * 20 ms, and fails after 10 s. pull and pullDownBeforeTheReply both go through release, which
 * scrolls, lays out and dispatches a drag of one down, six moves and one up; pull then advances
 * the looper 500 ms so the list finishes its own movement. items, page and find reach into the
 * view tree the app built.
 */
package com.bratanex.aotifootball;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** What the tests do as the host and the user: start the stand-in server, wait, pull, find. */
public final class Host {

	private Host() {
	}

	public static void startServer() {
		try {
			// A server that cannot start fails the test at once as an AssertionError.
			AppServer.start();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until done holds, as the app's replies arrive from the network. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// The deadline is checked only after an idle and a false result, so a condition that
			// is already true returns even past 10 s.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// The sleep gives the network threads time to deliver a reply to the looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Drags the list down from its top, or up from its end, lets go, and lets the list move. */
	public static void pull(PullToRefreshListView list, boolean fromEnd) {
		release(list, fromEnd);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Pulls the list down and lays it out before the reply arrives: no row of the old items stays. */
	public static void pullDownBeforeTheReply(PullToRefreshListView list, int rowViewId) {
		release(list, false);
		layOut(list.getRefreshableView());
		assertNull("no old row while page 1 loads again", list.getRefreshableView().findViewById(rowViewId));
	}

	/** Lays the list out at once, as the next frame would. */
	private static void layOut(ListView listView) {
		// Measures at the list's current size, so its bounds stay the same while the rows are
		// rebuilt from the adapter's current data.
		listView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(listView.getHeight(), View.MeasureSpec.EXACTLY));
		listView.layout(listView.getLeft(), listView.getTop(), listView.getRight(), listView.getBottom());
	}

	/** The drag of pull, up to letting go: the request is sent, and its reply not yet read. */
	private static void release(PullToRefreshListView list, boolean fromEnd) {
		ListView listView = list.getRefreshableView();
		// Selects the second-to-last position of the full adapter, headers and footers included,
		// to bring the end of the list on screen; position 0 scrolls it to the top.
		listView.setSelection(fromEnd ? listView.getCount() - 2 : 0);
		layOut(listView);
		// A pull down starts on the first item, below the list's headers: a turning banner there
		// would keep the touch for itself.
		float y = fromEnd ? list.getHeight() - 20
				: listView.getChildAt(listView.getHeaderViewsCount() - listView.getFirstVisiblePosition()).getTop() + 20;
		// Six moves of 60 px make a 360 px drag, downwards from 20 px below the first item's top
		// or upwards from 20 px above the list's bottom.
		float step = fromEnd ? -60 : 60;
		long time = SystemClock.uptimeMillis();
		// All events share one down time, as the events of one gesture do; each move is 10 ms
		// after the last, and the up comes at 80 ms.
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 6; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, y + i * step, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, 100, y + 6 * step, 0));
	}

	/** The adapter of the list's own items, without the rows the list adds around them. */
	@SuppressWarnings("unchecked")
	public static <T> T items(PullToRefreshListView list) {
		// The ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are
		// added; this cast needs that wrapper.
		return (T) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	/** The view of the activity's fragment of that type. */
	public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
		// The first added fragment of the requested type wins.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return fragment.getView();
			}
		}
		throw new AssertionError(type + " not shown");
	}

	/** The first view of that type in the tree. */
	public static <T extends View> T find(View root, Class<T> type) {
		// Searches depth-first: the root is tried before its children, and each child's whole
		// subtree before the next child.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
