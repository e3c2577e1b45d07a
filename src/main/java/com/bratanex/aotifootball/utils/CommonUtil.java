/*
 * Reads screen size from the context's resources, in pixels rather than dp.
 */
package com.bratanex.aotifootball.utils;

import android.content.Context;

public class CommonUtil {

	/**
	 * 屏幕宽度，单位像素
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
