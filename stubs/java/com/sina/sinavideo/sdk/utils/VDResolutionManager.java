/*
 * Stand-in for the Sina video SDK's VDResolutionManager, which no package registry serves. It holds
 * only the calls that AotiApplication makes and keeps the resolution it is given.
 */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;

public class VDResolutionManager {

	private static VDResolutionManager instance;

	private int resolution;

	public static synchronized VDResolutionManager getInstance(Context context) {
		if (instance == null) {
			instance = new VDResolutionManager();
		}
		return instance;
	}

	public void init(int resolution) {
		this.resolution = resolution;
	}
}
