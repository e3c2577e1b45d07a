/*
 * Stand-in for the Sina video SDK's VDApplication, which no package registry serves. It holds only
 * the call that AotiApplication makes and plays nothing: OnlyHorizonActivity plays through the
 * platform's VideoView.
 */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;

public class VDApplication {

	private static final VDApplication INSTANCE = new VDApplication();

	private Context context;

	public static VDApplication getInstance() {
		return INSTANCE;
	}

	public void initPlayer(Context context) {
		this.context = context.getApplicationContext();
	}
}
