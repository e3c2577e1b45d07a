/*
 * Robolectric tests of how HttpClientUtil reports outcomes, with AppServer running. With no active
 * network the activity shows a toast, and get returns null without a dialog. A pull from the end
 * of the videos list that gets an empty page shows the server's message and keeps the row count. A
 * POST to a missing path reaches onFailure with 404 and shows the connection toast.
 */
package com.bratanex.aotifootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bratanex.aotifootball.activity.MainActivity;
import com.bratanex.aotifootball.adapter.VideosItemAdapter;
import com.bratanex.aotifootball.domail.SimpleOnNetWorkResultLestener;
import com.bratanex.aotifootball.fragment.VideosFragment;
import com.bratanex.aotifootball.utils.HttpClientUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** No network, an empty page, and a failed request. */
@RunWith(RobolectricTestRunner.class)
public class NetworkOutcomesTest {

	@Before
	public void setUp() {
		Host.startServer();
	}

	@Test
	public void noNetworkShowsAToastAndSendsNothing() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Cleared before the activity is built, so the pages' first loads already see no network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(main.getString(R.string.please_check_network), ShadowToast.getTextOfLatestToast());
		// A null from get means no request was made, so there is no handle to cancel.
		assertNull(HttpClientUtil.get(main, "http://www.appserver.example/search/toSearchList",
				new SimpleOnNetWorkResultLestener(), false));
		assertFalse(HttpClientUtil.isShowDialog());
	}

	@Test
	public void emptyPageShowsTheServersMessageAndEndsThePull() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PullToRefreshListView movies = Host.page(main, VideosFragment.class).findViewById(R.id.list);
		VideosItemAdapter items = Host.items(movies);
		// Waiting for the first four rows makes the pull from the end ask for more, rather than
		// race the first load.
		Host.waitFor(() -> items.getCount() == 4);
		Host.pull(movies, true);
		assertFalse("no dialog for a pull", HttpClientUtil.isShowDialog());
		// isRefreshing turns false once the reply, even an empty one, has been handled.
		Host.waitFor(() -> !movies.isRefreshing());
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		// The empty page adds no rows.
		assertEquals(4, items.getCount());
	}

	@Test
	public void failedRequestShowsAToastAndCallsOnFailure() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] failedWith = { 0 };
		HttpClientUtil.post(main, "http://www.appserver.example/no/such/list", new RequestParams(),
				new SimpleOnNetWorkResultLestener() {
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						failedWith[0] = statusCode;
					}
				}, true);
		// statusCode stays 0 until onFailure runs, so any real status ends the wait.
		Host.waitFor(() -> failedWith[0] != 0);
		assertEquals(404, failedWith[0]);
		assertEquals(main.getString(R.string.connect_service_failed), ShadowToast.getTextOfLatestToast());
	}
}
