/*
 * Drives the news search end to end on one MainActivity and one NewsSearchActivity. A touch on the
 * main search field must start the search screen, which is then built from that same intent. A
 * tapped tip, a query sent with the keyboard's send action, and a touch at the field's right edge
 * must each replace the results. A pull must add the next page, and an empty query must leave the
 * results as they were and show a toast. Every step reads the same `results` adapter, so each
 * expected count follows from the steps before it.
 */
package com.bratanex.aotifootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bratanex.aotifootball.activity.MainActivity;
import com.bratanex.aotifootball.activity.NewsSearchActivity;
import com.bratanex.aotifootball.adapter.NewsItemAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tips, typed and tapped searches from page 1, the next page, and the empty search. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchTest {

	@Test
	public void searchFieldOpensSearchWhereTipsAndTextFindNews() {
		Host.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Only a touch-down is sent, with no click, so MainActivity must open search on the touch
		// itself.
		main.findViewById(R.id.search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsSearchActivity.class.getName(), open.getComponent().getClassName());

		// Building from the captured intent hands the search screen whatever extras MainActivity
		// put in it.
		NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, open).setup().get();
		GridView tips = search.findViewById(R.id.news_tip_layout);
		// The tips arrive after setup, so the test waits for all four before it taps the second
		// one (position 1).
		Host.waitFor(() -> tips.getAdapter().getCount() == 4);
		PullToRefreshListView list = search.findViewById(R.id.news_listview);
		ListView listView = list.getRefreshableView();
		// The adapter is fetched once and checked after every later search, so the activity must
		// change this adapter's data in place rather than set a new adapter.
		NewsItemAdapter results = Host.items(list);

		tips.getAdapter().getView(1, null, tips).performClick();
		Host.waitFor(() -> results.getCount() == 1);
		assertEquals("2", results.getItem(0).getNews_ID());
		assertEquals(View.VISIBLE, search.findViewById(R.id.search_result).getVisibility());
		assertTrue("the list leaves a row's height of the screen",
				list.getLayoutParams().height < search.getWindowManager().getDefaultDisplay().getHeight());

		EditText text = search.findViewById(R.id.search);
		text.setText("新闻");
		text.onEditorAction(EditorInfo.IME_ACTION_SEND);
		Host.waitFor(() -> results.getCount() == 10);
		assertEquals("1", results.getItem(0).getNews_ID());
		// A pull with `true` must append: the first page's 10 rows grow to 12.
		Host.pull(list, true);
		Host.waitFor(() -> results.getCount() == 12);

		text.setText("联赛");
		// An UP event one pixel inside the right edge must start a search on its own. The count
		// falling from 12 to 3 shows that a new query replaces the results rather than adding to
		// them.
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, text.getWidth() - 1, 1, 0));
		Host.waitFor(() -> results.getCount() == 3);
		// Item positions count the list's header views, so the third result sits at the header
		// count plus 2.
		int position = listView.getHeaderViewsCount() + 2;
		listView.performItemClick(null, position, listView.getItemIdAtPosition(position));
		assertEquals("http://www.football-news.example/news/11.html",
				shadowOf(search).getNextStartedActivity().getStringExtra("NEWS_INFO_URL"));

		text.setText("");
		text.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertEquals("内容不能为空哦", ShadowToast.getTextOfLatestToast());
		// Running the looper's pending work would deliver any reply to a request the empty query
		// started. The count staying at 3 shows the results are unchanged.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, results.getCount());

		search.findViewById(R.id.back_btn).performClick();
		assertTrue(search.isFinishing());
	}
}
