/*
 * Checks MainActivity's news tab and its banner. Each test gets a new MainActivity. The first test
 * covers the first page's order and its up marker, opening a row in NewsInfoActivity, paging on
 * and refreshing back to page one. The second covers the banner's size, its timed turning and
 * wrap, its dots, its click and how it follows the activity's lifecycle.
 */
package com.bratanex.aotifootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bratanex.aotifootball.activity.MainActivity;
import com.bratanex.aotifootball.activity.NewsInfoActivity;
import com.bratanex.aotifootball.adapter.NewsItemAdapter;
import com.bratanex.aotifootball.widget.banner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The news list, its banner, and the news page a row opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * The controller is kept beside the activity so the banner test can drive pause, stop and
	 * start on the same instance.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		Host.startServer();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	@Test
	public void pagesPullsAndOpensARow() {
		PullToRefreshListView list = main.findViewById(R.id.news_listview);
		ListView listView = list.getRefreshableView();
		NewsItemAdapter news = Host.items(list);
		Host.waitFor(() -> news.getCount() == 10);
		// The first page must begin with news 4, then 9, then 1. Together with the marker checks
		// below, this means rows showing the isUp marker come ahead of news 1.
		assertEquals("4", news.getItem(0).getNews_ID());
		assertEquals("9", news.getItem(1).getNews_ID());
		assertEquals("1", news.getItem(2).getNews_ID());

		// Adapter positions include the header views, so the first data row is at the header
		// count.
		int position = listView.getHeaderViewsCount();
		// Row views are built fresh with a null convertView, so each shows its item's own marker
		// state. The first row's marker is shown and the third row's (news 1) is gone.
		assertEquals(View.VISIBLE, listView.getAdapter().getView(position, null, listView).findViewById(R.id.isUp).getVisibility());
		assertEquals(View.GONE, listView.getAdapter().getView(position + 2, null, listView).findViewById(R.id.isUp).getVisibility());
		listView.performItemClick(null, position, listView.getItemIdAtPosition(position));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals("http://www.football-news.example/news/4.html", open.getStringExtra("NEWS_INFO_URL"));
		NewsInfoActivity page = Robolectric.buildActivity(NewsInfoActivity.class, open).setup().get();
		WebView webView = Host.find(page.getWindow().getDecorView(), WebView.class);
		assertEquals("http://www.football-news.example/news/4.html", shadowOf(webView).getLastLoadedUrl());
		// With no intent, and so no NEWS_INFO_URL extra, the page must load about:blank instead of
		// failing.
		NewsInfoActivity noLink = Robolectric.buildActivity(NewsInfoActivity.class).setup().get();
		assertEquals("about:blank", shadowOf(Host.find(noLink.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

		// The next page must add two rows to the 10, with news 12 last at index 11.
		Host.pull(list, true);
		Host.waitFor(() -> news.getCount() == 12);
		assertEquals("12", news.getItem(11).getNews_ID());

		// A pull-down refresh must replace the 12 rows with the first page of 10 again, with news
		// 4 back on top.
		Host.pullDownBeforeTheReply(list, R.id.item_news_title);
		Host.waitFor(() -> news.getCount() == 10);
		assertEquals("4", news.getItem(0).getNews_ID());
	}

	@Test
	public void bannerTurnsWrapsAndOpensItsLink() {
		// The banner is only found in the view tree after its data arrives, so the test waits for
		// it before it looks it up.
		Host.waitFor(() -> Host.find(main.getWindow().getDecorView(), ConvenientBanner.class) != null);
		ConvenientBanner banner = Host.find(main.getWindow().getDecorView(), ConvenientBanner.class);
		// The casts rely on child order: the pager is first and the dot row second.
		ViewPager pages = (ViewPager) banner.getChildAt(0);
		LinearLayout dots = (LinearLayout) banner.getChildAt(1);
		assertEquals(3, pages.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// The height is 9/16 of the width in integer division; a 480-pixel width, for example,
		// gives 270.
		assertEquals(banner.getWidth() * 9 / 16, banner.getHeight());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) dots.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);

		// Each 3000 ms of looper time must turn one page. Starting from 0, the pages go 1, 2, wrap
		// to 0, then 1. The loop therefore ends on page 1, whose dot is checked as focused while
		// dot 0 is not.
		for (int expected : new int[] { 1, 2, 0, 1 }) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
			assertEquals(expected, pages.getCurrentItem());
		}
		assertEquals(R.drawable.ic_page_indicator_focused, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_page_indicator, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

		// The pager keeps more than one page as a child. The page shown is the one whose left edge
		// equals the current item times the pager's width. Here that is item 1, which must open
		// banner/2.html.
		for (int i = 0; i < pages.getChildCount(); i++) {
			View page = pages.getChildAt(i);
			if (page.getLeft() == pages.getCurrentItem() * pages.getWidth()) {
				page.performClick();
			}
		}
		assertEquals("http://www.football-news.example/banner/2.html",
				shadowOf(main).getNextStartedActivity().getStringExtra("NEWS_INFO_URL"));

		// Pause and stop must halt the timed turning, and start must resume it.
		controller.pause().stop();
		assertFalse(banner.isTurning());
		controller.start();
		assertTrue(banner.isTurning());
	}
}
