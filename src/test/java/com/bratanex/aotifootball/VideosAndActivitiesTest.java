/*
 * Checks MainActivity's videos and activities tabs. The videos page holds two lists, filled by
 * video type and switched by two radio buttons. A row's play icon must open OnlyHorizonActivity
 * with the video's title and address. The activities list must keep its order, open a row's button
 * link, page on and refresh back. Each test starts with a new MainActivity. The `row` helper
 * builds a data row's view by skipping header views.
 */
package com.bratanex.aotifootball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.bratanex.aotifootball.activity.MainActivity;
import com.bratanex.aotifootball.activity.NewsInfoActivity;
import com.bratanex.aotifootball.activity.OnlyHorizonActivity;
import com.bratanex.aotifootball.adapter.ActionsItemAdapter;
import com.bratanex.aotifootball.adapter.VideosItemAdapter;
import com.bratanex.aotifootball.fragment.ActivityFragment;
import com.bratanex.aotifootball.fragment.VideosFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two video lists, the player, and the activities list. */
@RunWith(RobolectricTestRunner.class)
public class VideosAndActivitiesTest {

	private MainActivity main;

	@Before
	public void setUp() {
		Host.startServer();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Positions passed to the ListView adapter count headers, so data item n is at the header
	 * count plus n. A null convertView makes a fresh row that shows the adapter's current data.
	 */
	private static View row(PullToRefreshListView list, int item) {
		ListView listView = list.getRefreshableView();
		return listView.getAdapter().getView(listView.getHeaderViewsCount() + item, null, listView);
	}

	@Test
	public void videoListsFillFromTheirTypeSwitchAndPlay() {
		View page = Host.page(main, VideosFragment.class);
		PullToRefreshListView movies = page.findViewById(R.id.list);
		PullToRefreshListView teaching = page.findViewById(R.id.teaching_list);
		VideosItemAdapter movieItems = Host.items(movies);
		VideosItemAdapter teachItems = Host.items(teaching);
		// Both lists must fill when the page opens, four items each, even though only the movie
		// list is visible.
		Host.waitFor(() -> movieItems.getCount() == 4 && teachItems.getCount() == 4);
		assertEquals("m1", movieItems.getItem(0).getVideo_ID());
		assertEquals("t1", teachItems.getItem(0).getVideo_ID());

		assertEquals(View.VISIBLE, movies.getVisibility());
		assertEquals(View.GONE, teaching.getVisibility());
		((RadioButton) page.findViewById(R.id.video_teachs)).performClick();
		// Each button must show exactly one list and hide the other.
		assertEquals(View.GONE, movies.getVisibility());
		assertEquals(View.VISIBLE, teaching.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// After each refresh the count must still be 4, so a refresh replaces the list's items
		// rather than appending them.
		Host.pullDownBeforeTheReply(teaching, R.id.video_name);
		Host.waitFor(() -> teachItems.getCount() == 4);
		((RadioButton) page.findViewById(R.id.video_videos)).performClick();
		assertEquals(View.VISIBLE, movies.getVisibility());
		Host.pullDownBeforeTheReply(movies, R.id.video_name);
		Host.waitFor(() -> movieItems.getCount() == 4);

		View row = row(movies, 0);
		assertEquals("比赛集锦1", ((TextView) row.findViewById(R.id.video_name)).getText().toString());
		assertEquals("11-20", ((TextView) row.findViewById(R.id.video_date)).getText().toString());
		// The play icon, not the row itself, must start OnlyHorizonActivity, with the row's name
		// as the video_title extra.
		row.findViewById(R.id.iv_video_playicon).performClick();
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(OnlyHorizonActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("比赛集锦1", play.getStringExtra("video_title"));

		OnlyHorizonActivity player = Robolectric.buildActivity(OnlyHorizonActivity.class, play).setup().get();
		VideoView video = Host.find(player.getWindow().getDecorView(), VideoView.class);
		assertEquals("http://www.appserver.example/videos/movie1.mp4", shadowOf(video).getVideoURIString());
		// The orientation is read from the activity's declared info, resolved from the play
		// intent, so landscape must be declared for OnlyHorizonActivity rather than set at run
		// time.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getPackageManager()
				.resolveActivity(play, 0).activityInfo.screenOrientation);
	}

	@Test
	public void activitiesPutStateOneFirstAndEachButtonOpensItsLink() {
		PullToRefreshListView list = Host.page(main, ActivityFragment.class).findViewById(R.id.list);
		ActionsItemAdapter items = Host.items(list);
		Host.waitFor(() -> items.getCount() == 10);
		// The first page must put activities 3 and 8 ahead of activity 1.
		assertEquals("3", items.getItem(0).getActivity_ID());
		assertEquals("8", items.getItem(1).getActivity_ID());
		assertEquals("1", items.getItem(2).getActivity_ID());

		View row = row(list, 0);
		// The first row (activity 3) must label its button 我要报名, and a tap must open
		// NewsInfoActivity at that activity's apply page.
		assertEquals("我要报名", ((TextView) row.findViewById(R.id.tv_action2)).getText().toString());
		row.findViewById(R.id.tv_action2).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://www.football-news.example/activity/3/apply.html", open.getStringExtra("NEWS_INFO_URL"));

		// As on the news tab, the next page must bring 10 rows to 12, and a pull-down refresh must
		// bring back the first 10 with activity 3 on top.
		Host.pull(list, true);
		Host.waitFor(() -> items.getCount() == 12);
		assertEquals("12", items.getItem(11).getActivity_ID());

		Host.pullDownBeforeTheReply(list, R.id.tv_action2);
		Host.waitFor(() -> items.getCount() == 10);
		assertEquals("3", items.getItem(0).getActivity_ID());
	}
}
