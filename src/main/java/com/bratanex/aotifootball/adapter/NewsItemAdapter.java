/*
 * Fills a news row with image, title, summary and creation time, and shows the isUp marker only
 * when the item's state is the string "1".
 */
package com.bratanex.aotifootball.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.entity.NewsItem;
import com.bratanex.aotifootball.utils.BitmapUtils;

import java.util.List;

public class NewsItemAdapter extends CommonAdapter<NewsItem> {

	public NewsItemAdapter(Context context, List<NewsItem> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, NewsItem item) {
		ImageView newsImage = helper.getView(R.id.item_news_image);
		TextView newsTitle = helper.getView(R.id.item_news_title);
		TextView newsDesc = helper.getView(R.id.item_news_desc);
		TextView newsDate = helper.getView(R.id.item_news_date);
		TextView isUp = helper.getView(R.id.isUp);
		// Calling equals on the literal keeps a null state from throwing. A null state or any
		// value other than "1" sets GONE, so the else branch always resets the marker explicitly.
		if ("1".equals(item.getNews_STATE())) {
			isUp.setVisibility(View.VISIBLE);
		}else{
			isUp.setVisibility(View.GONE);
		}
		BitmapUtils.setImageWithUrl(newsImage, item.getNews_IMAGEPATH(),R.drawable.news_back3);
		newsTitle.setText(item.getNews_TITLE());
		newsDesc.setText(item.getNews_SUMMARY());
		newsDate.setText(item.getNews_CREATETIME());
	}

}
