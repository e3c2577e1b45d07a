/*
 * Ties view lookup and listener setup to the layout call, so a subclass needs neither in onCreate,
 * and every later setContentView(int) runs both again.
 */
package com.bratanex.aotifootball.activity;

import android.app.Activity;

/**
 * Subclasses only call setContentView; their views are looked up in initViews and their
 * listeners set in initEvents, in that order, right after the layout is set.
 */
public abstract class BaseActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initViews();
		initEvents();
	}

	public abstract void initViews();

	public abstract void initEvents();
}
