/*
 * Each call to createView builds a centre-cropped ImageView, starts loading its image and attaches
 * a click that opens NewsInfoActivity with the link of the BannerBean at that page's position.
 * setDatas must get the beans in the same order as the image paths given to the banner, or a tap
 * opens the link of another banner.
 */
package com.bratanex.aotifootball.widget.banner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bratanex.aotifootball.activity.NewsInfoActivity;
import com.bratanex.aotifootball.entity.BannerBean;
import com.bratanex.aotifootball.utils.AppConstants;
import com.bratanex.aotifootball.utils.BitmapUtils;

import java.util.List;

/**
 * Makes one banner page: the image of its path, and a tap that opens the link of the banner at the
 * same position. One instance may serve every page, so no page view is kept here.
 */
public class NetworkImageHolderView {

	private List<BannerBean> datas;

	public void setDatas(List<BannerBean> datas) {
		this.datas = datas;
	}

	public View createView(final Context context, final int position,
			String imagePath) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BitmapUtils.setImageWithUrl(imageView, imagePath);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewsInfoActivity.class);
				String url = datas.get(position).getCarousel_URL();
				// Without a link the extra is left out, and NewsInfoActivity then shows an empty
				// page.
				if (url != null) {
					intent.putExtra(AppConstants.NEWS_INFO_URL, url);
				}
				context.startActivity(intent);
			}
		});
		return imageView;
	}
}
