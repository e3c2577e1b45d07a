/*
 * Application subclass that keeps itself in a static instance and, at process start, sets up the
 * image loader with default settings and initializes the video SDK player and its resolution
 * manager with the value 1.
 */
package com.bratanex.aotifootball;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sina.sinavideo.sdk.utils.VDApplication;
import com.sina.sinavideo.sdk.utils.VDResolutionManager;

public class AotiApplication extends Application {

	public static AotiApplication mInstance;

	public AotiApplication() {
		super();
		mInstance = this;
	}

	public static AotiApplication getApp() {
		if (mInstance == null || !(mInstance instanceof AotiApplication)) {
			mInstance = new AotiApplication();
			mInstance.onCreate();
		}
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process before any activity starts, so image loading and video playback
		// are ready for every screen.
		initImageLoader();
		mInstance = this;
	}

	private void initImageLoader() {
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(this);
		ImageLoader.getInstance().init(config);
		VDApplication.getInstance().initPlayer(this);
		VDResolutionManager.getInstance(this).init(1);
	}

}
