/*
 * ViewPager page transformer that holds the incoming page still while the other one moves.
 */
package com.bratanex.aotifootball.widget.banner.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The outgoing page slides away over the incoming one, which stays in place beneath it.
 */
public class StackTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		// Pages to the right get -width × position, which cancels the pager's own scroll: a 400 px
		// page at 0.5 shifts -200 px and so stays put, while pages to the left scroll normally.
		page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
	}
}
