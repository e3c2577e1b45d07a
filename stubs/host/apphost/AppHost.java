/*
 * Stand-in for the device that runs the app: the start command (see README). It starts the
 * stand-in server on stubs/data, starts the launcher activity that the manifest names under
 * Robolectric, lets the splash's 3 s pass, builds each activity that the app starts in turn, taps
 * the last guide page as a user would, and stops once MainActivity's three tabs show their first
 * pages. For each screen it prints the activity's name and the texts it shows, and saves a PNG of
 * it under target/screens/. It is not one of the tests.
 */
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bratanex.aotifootball.Host;
import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.activity.MainActivity;
import com.bratanex.aotifootball.fragment.ActivityFragment;
import com.bratanex.aotifootball.fragment.NewsFragment;
import com.bratanex.aotifootball.fragment.VideosFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	private int screens;

	@Test
	public void run() throws Exception {
		Host.startServer();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		launch.setClassName(launch.getPackage(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0).activityInfo.name);
		Activity activity = start(launch);
		while (!(activity instanceof MainActivity)) {
			show(activity, "");
			Gallery guide = activity.findViewById(R.id.pg_introduct);
			if (guide != null) {
				guide.setSelection(guide.getCount() - 1);
				shadowOf(Looper.getMainLooper()).idle();
				show(activity, "-last");
				guide.getSelectedView().performClick();
			} else {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			}
			activity = start(shadowOf(activity).getNextStartedActivity());
		}
		MainActivity main = (MainActivity) activity;
		int[] lists = { R.id.news_listview, R.id.list, R.id.list };
		int[] tabs = { R.id.main_news, R.id.main_videos, R.id.main_live };
		List<Class<? extends Fragment>> pages = Arrays.asList(NewsFragment.class, VideosFragment.class, ActivityFragment.class);
		for (int tab = 0; tab < 3; tab++) {
			((RadioButton) main.findViewById(tabs[tab])).performClick();
			ListView list = ((PullToRefreshListView) Host.page(main, pages.get(tab)).findViewById(lists[tab]))
					.getRefreshableView();
			Host.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
			long imagesArrive = System.currentTimeMillis() + 1000;
			Host.waitFor(() -> System.currentTimeMillis() > imagesArrive);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			show(main, "-" + main.getResources().getResourceEntryName(tabs[tab]));
		}
	}

	private Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Prints the screen's activity and texts and saves a PNG of it. */
	private void show(Activity activity, String suffix) throws Exception {
		View screen = activity.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, screen.getWidth(), screen.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.jumpDrawablesToCurrentState();
		screen.draw(new Canvas(bitmap));
		List<String> texts = new ArrayList<>();
		collectTexts(screen, texts);
		String name = String.format("%02d-%s%s", ++screens, activity.getClass().getSimpleName(), suffix);
		System.out.println("== " + name + ": " + String.join(" | ", texts));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The texts of the views shown; of a ViewPager's pages, only the one it shows. */
	private static void collectTexts(View view, List<String> texts) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())
				|| view.getParent() instanceof ViewPager && view.getLeft() != ((View) view.getParent()).getScrollX()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
