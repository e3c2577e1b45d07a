/*
 * Fills a video row with its description, a shortened creation time and a cover image. The play
 * icon then opens OnlyHorizonActivity with the video's path and description as extras.
 */
package com.bratanex.aotifootball.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.activity.OnlyHorizonActivity;
import com.bratanex.aotifootball.entity.VideosItem;
import com.bratanex.aotifootball.utils.BitmapUtils;

import java.util.List;

public class VideosItemAdapter extends CommonAdapter<VideosItem> {

	public VideosItemAdapter(Context context, List<VideosItem> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, final VideosItem item) {
		TextView videoName = helper.getView(R.id.video_name);
		TextView videoDate = helper.getView(R.id.video_date);
		ImageView videoImg = helper.getView(R.id.iv_video_thumb);
		ImageView videoButton = helper.getView(R.id.iv_video_playicon);
		videoName.setText(item.getVideo_DESCRIBE());
		// substring(5, 10) keeps the five characters at indexes 5 to 9, so a value shaped
		// yyyy-MM-dd... shows as MM-dd. The value must be non-null and at least ten characters
		// long.
		videoDate.setText(item.getVideo_CREATETIME().substring(5, 10));
		BitmapUtils.setImageWithUrl(videoImg, item.getVideo_COVER());
		videoButton.setOnClickListener(new View.OnClickListener() {
			
			// Only the play icon gets a listener, and the extras are read from item when the icon
			// is tapped.
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,OnlyHorizonActivity.class);
				intent.putExtra("video_url", item.getVideo_PATH());
				intent.putExtra("video_title", item.getVideo_DESCRIBE());
				mContext.startActivity(intent);
			}
		});
	}

}
