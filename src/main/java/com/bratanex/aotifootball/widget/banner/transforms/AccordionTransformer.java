/*
 * Squeezes each page horizontally towards its outer edge as it moves off screen.
 */
package com.bratanex.aotifootball.widget.banner.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages fold towards their outer edge like the bellows of an accordion.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		page.setPivotX(position < 0 ? 0f : page.getWidth());
		// position runs from -1 to 1 while a page is visible: at -0.25 the left page keeps 75% of
		// its width, pinned at its left edge.
		page.setScaleX(position < 0 ? 1f + position : 1f - position);
	}
}
