/*
 * Displays a remote image in an ImageView through Universal Image Loader and caches it in memory
 * and on disk. The one-argument form passes 0 as the placeholder resource id.
 */
package com.bratanex.aotifootball.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads network images through the ImageLoader that AotiApplication initialises.
 */
public class BitmapUtils {

	public static void setImageWithUrl(ImageView imageView, String url) {
		setImageWithUrl(imageView, url, 0);
	}

	/**
	 * defaultImage shows while loading, for an empty url and when loading fails.
	 */
	public static void setImageWithUrl(ImageView imageView, String url,
			int defaultImage) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage).cacheInMemory(true)
				.cacheOnDisk(true).build();
		// displayImage returns at once and sets the image once it has loaded.
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
