/*
 * A plain Gallery subclass with only the two-argument constructor, so it can be inflated from XML
 * but not created in code.
 */
package com.bratanex.aotifootball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The Gallery that shows the guide pages.
 */
public class DetailGallery extends Gallery {

	public DetailGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
