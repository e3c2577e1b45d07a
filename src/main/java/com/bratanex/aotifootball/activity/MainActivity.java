/*
 * Main screen holding a three-page pager (news, videos, activities) linked to three radio buttons.
 * Selecting a page checks its button, checking a button moves the pager, and each button's text
 * color follows its checked state. When resumed with a "whereFrom" extra of "regist", it switches
 * to the news tab. Back first dismisses a showing network dialog and cancels all requests;
 * otherwise two presses within two seconds are needed to exit.
 */
package com.bratanex.aotifootball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.fragment.ActivityFragment;
import com.bratanex.aotifootball.fragment.NewsFragment;
import com.bratanex.aotifootball.fragment.VideosFragment;
import com.bratanex.aotifootball.utils.AppLog;
import com.bratanex.aotifootball.utils.HttpClientUtil;
import com.bratanex.aotifootball.widget.banner.transforms.StackTransformer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

	private RadioButton mLiveButton;
	private RadioButton mNewsButton;
	private RadioButton mVideosButton;
	private ViewPager mViewPager;

	/**
	 * The order of insertion fixes the page indices 0, 1 and 2, which the page listener and the
	 * button listeners hard-code.
	 */
	private List<Fragment> mFragments = new ArrayList<>();
	private NewsFragment newsFragment;
	private VideosFragment videosFragment;
	private ActivityFragment liveFragment;
	private boolean isPressed = false;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		initEvents();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		AppLog.i("lcs", "难道连这里都没有到吗？"+getIntent().getStringExtra("whereFrom"));
		if (getIntent().getStringExtra("whereFrom") != null) {
			AppLog.i("info", "每一个选择，都要做好标记，还有每一个跳转！！！");
			if (getIntent().getStringExtra("whereFrom").equals("regist")) {
				resetButton();
				mNewsButton.setChecked(true);
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets onResume read the extras of the newest launch instead
		// of those of the launch that created the activity.
		setIntent(intent);
	}
	
	public void initViews() {
		mViewPager = (ViewPager) findViewById(R.id.main_viewpager);
		mNewsButton = (RadioButton) findViewById(R.id.main_news);
		mVideosButton = (RadioButton) findViewById(R.id.main_videos);
		mLiveButton = (RadioButton) findViewById(R.id.main_live);

		newsFragment = new NewsFragment();
		videosFragment = new VideosFragment();
		liveFragment = new ActivityFragment();
		mFragments.add(newsFragment);
		mFragments.add(videosFragment);
		mFragments.add(liveFragment);
		IndexPagerAdapter indexPagerAdapter = new IndexPagerAdapter(
				getSupportFragmentManager());
		mViewPager.setAdapter(indexPagerAdapter);
		AppLog.i("IndexPagerAdapter", indexPagerAdapter.getCount() + "");
		mViewPager.setPageTransformer(true, new StackTransformer());
		// A limit of 3 keeps all three pages alive, so switching tabs does not recreate fragment
		// views.
		mViewPager.setOffscreenPageLimit(3);
	}

	public void initEvents() {
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					// Unchecking all three buttons before checking one leaves only the selected
					// button checked; each change fires the button listeners below, which update
					// the text colors.
					resetButton();
					mNewsButton.setChecked(true);
					break;
				case 1:
					resetButton();
					mVideosButton.setChecked(true);
					break;
				case 2:
					resetButton();
					mLiveButton.setChecked(true);
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		mNewsButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						setTextColor(buttonView, isChecked);
						// Unchecked callbacks only recolor text, and only the checked one moves
						// the pager. Selecting the page already shown does not fire onPageSelected
						// again, so the two listeners settle instead of looping.
						if (isChecked) {
							mViewPager.setCurrentItem(0);
						}
					}
				});
		mVideosButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						setTextColor(buttonView, isChecked);
						if (isChecked) {
							mViewPager.setCurrentItem(1);
						}
					}
				});
		mLiveButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						setTextColor(buttonView, isChecked);
						if (isChecked) {
							mViewPager.setCurrentItem(2);
						}
					}
				});
	}

	private void resetButton() {
		mNewsButton.setChecked(false);
		mVideosButton.setChecked(false);
		mLiveButton.setChecked(false);
	}

	private void setTextColor(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			buttonView.setTextColor(getResources()
					.getColor(R.color.main_color));
		} else {
			buttonView.setTextColor(getResources().getColor(
					R.color.menu_nomall));
		}
	}

	class IndexPagerAdapter extends FragmentPagerAdapter {

		public IndexPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			// Returns the prebuilt fragments by position; FragmentPagerAdapter calls this only
			// when it has no fragment for that position yet.
			return mFragments.get(pos);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

	}

	@Override
	public void onBackPressed() {
		// While a request dialog is showing, back only closes it and cancels pending requests,
		// without starting the exit countdown.
		if (HttpClientUtil.isShowDialog()) {
			HttpClientUtil.dismissDialog();
			HttpClientUtil.client.cancelAllRequests(true);
		} else {
			// The first press shows a toast and sets isPressed for 2000 ms, and a second press
			// inside that window exits normally. For example, presses at 0 ms and 1500 ms exit the
			// app, while presses at 0 ms and 2500 ms only show the toast twice.
			if (!isPressed) {
				Toast.makeText(this, "请再按一次退出应用", Toast.LENGTH_SHORT).show();
				isPressed = true;
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						isPressed = false;
					}
				}, 2000);
			} else {
				super.onBackPressed();
			}
		}
	}
}
