/*
 * Thin wrappers over android.util.Log at info and error level; the BuildConfig.DEBUG check turns
 * them into no-ops in a release build.
 */
package com.bratanex.aotifootball.utils;

import android.util.Log;

import com.bratanex.aotifootball.BuildConfig;

/**
 * 日志工具：只在 DEBUG 版本中输出
 */
public class AppLog {

	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, msg);
		}
	}
}
