/*
 * Builds its ViewPager and the dot row in code in the constructor. setPages wraps a list of image
 * paths in a PagerAdapter whose pages come from the holder creator, and a page-change listener
 * repaints the dots whenever the page changes. Call setPages before setPageIndicator, because the
 * number of dots is taken from the adapter. Auto-turning runs on a main-thread Handler: turnTask
 * moves on one page and posts itself again, and startTurning first cancels any pending run, so
 * only one loop is ever queued.
 */
package com.bratanex.aotifootball.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bratanex.aotifootball.widget.banner.transforms.AccordionTransformer;

import java.util.List;

/**
 * Image carousel: a ViewPager of pages over a row of page dots. startTurning moves to the next
 * page every interval, from the last page back to the first, until stopTurning.
 */
public class ConvenientBanner extends RelativeLayout {

	public enum Transformer {
		AccordionTransformer
	}

	public enum PageIndicatorAlign {
		ALIGN_PARENT_RIGHT
	}

	private final ViewPager viewPager;
	private final LinearLayout indicatorLayout;
	private int[] indicatorIds;
	/**
	 * Bound to the main looper, so turnTask always runs on the UI thread whichever thread calls
	 * startTurning.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long turningTime;
	/**
	 * Only reported by isTurning; the loop itself stops only when its callback is removed.
	 */
	private boolean turning;

	private final Runnable turnTask = new Runnable() {

		@Override
		public void run() {
			if (pageCount() > 0) {
				// The modulo wraps the last page back to the first: with 3 pages, item 2 becomes
				// (2 + 1) % 3 = 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageCount());
			}
			// Posts itself again even when there are no pages, so the loop keeps going until
			// stopTurning removes it.
			handler.postDelayed(this, turningTime);
		}
	};

	public ConvenientBanner(Context context) {
		super(context);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		// 8 dp converted to pixels: on a screen of density 2 the margin is 16 px; the cast drops
		// any fraction.
		int margin = (int) (8 * getResources().getDisplayMetrics().density);
		params.setMargins(margin, margin, margin, margin);
		addView(indicatorLayout, params);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
		});
	}

	public ConvenientBanner setPages(
			final CBViewHolderCreator<NetworkImageHolderView> holderCreator,
			final List<String> datas) {
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return datas.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The page view itself is the key object, which is why instantiateItem returns the
				// view.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each instantiation makes a new holder and a new view. ViewPager keeps only the
				// pages near the current one and hands the rest to destroyItem.
				View page = holderCreator.createHolder().createView(
						getContext(), position, datas.get(position));
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
			}
		});
		return this;
	}

	/**
	 * ids[0] is the dot of the other pages, ids[1] the dot of the page shown.
	 */
	public ConvenientBanner setPageIndicator(int[] ids) {
		indicatorIds = ids;
		// Clearing the old dots first means a second call does not add a second row.
		indicatorLayout.removeAllViews();
		// 3 dp on each side leaves 6 dp between neighbouring dots.
		int padding = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < pageCount(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(padding, 0, padding, 0);
			indicatorLayout.addView(dot);
		}
		updateIndicator();
		return this;
	}

	private int pageCount() {
		return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	private void updateIndicator() {
		// With no dots the loop does nothing, so page changes before setPageIndicator never read
		// the still-null indicatorIds.
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
					indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
		}
	}

	public ConvenientBanner setPageTransformer(Transformer transformer) {
		if (transformer == Transformer.AccordionTransformer) {
			viewPager.setPageTransformer(true, new AccordionTransformer());
		}
		return this;
	}

	public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
		LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
		if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
			// A rule value of 0 removes CENTER_HORIZONTAL; otherwise it would still apply
			// alongside the right alignment.
			params.addRule(CENTER_HORIZONTAL, 0);
			params.addRule(ALIGN_PARENT_RIGHT);
		}
		// Setting the params again requests a new layout with the changed rules.
		indicatorLayout.setLayoutParams(params);
		return this;
	}

	public void startTurning(long autoTurningTime) {
		// Removing any pending run first means repeated calls leave one loop, running at the new
		// interval.
		stopTurning();
		turningTime = autoTurningTime;
		turning = true;
		// The first turn comes after one full interval, not at once.
		handler.postDelayed(turnTask, autoTurningTime);
	}

	public void stopTurning() {
		turning = false;
		handler.removeCallbacks(turnTask);
	}

	public boolean isTurning() {
		return turning;
	}
}
