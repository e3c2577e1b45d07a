/*
 * Fills an activity row with a cover image and three text buttons, each of which opens
 * NewsInfoActivity with the URL paired to its label. Labels and URLs are read into parallel
 * arrays, so index i of the views, the labels and the URLs always refers to the same button.
 */
package com.bratanex.aotifootball.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.activity.NewsInfoActivity;
import com.bratanex.aotifootball.entity.ActionItem;
import com.bratanex.aotifootball.utils.AppLog;
import com.bratanex.aotifootball.utils.BitmapUtils;

import java.util.List;

public class ActionsItemAdapter extends CommonAdapter<ActionItem> {

	public ActionsItemAdapter(Context context, List<ActionItem> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, ActionItem item) {
		ImageView videoImg = helper.getView(R.id.iv_video_thumb);
		
		TextView tv_action1 = helper.getView(R.id.tv_action1);
		TextView tv_action2 = helper.getView(R.id.tv_action2);
		TextView tv_action3 = helper.getView(R.id.tv_action3);
		
		TextView tv[] = new TextView[]{tv_action1,tv_action2,tv_action3};
		
		String action[] = new String[]{item.getActivity_BUTTON_ONE(),item.getActivity_BUTTON_TWO(),item.getActivity_BUTTON_THREE()};
		
		String url[] = new String[]{item.getActivity_URL_ONE(),item.getActivity_URL_TWO(),item.getActivity_URL_THREE()};
		
		// The bound of 3 matches the three entries in each array, and every bind sets a new
		// listener, so a tap always uses this item's URL.
		for (int i = 0; i < 3; i++) {
			// title and path are final locals so each anonymous listener captures its own pair
			// instead of indexing the arrays when tapped.
			final String title = action[i];
			final String path = url[i];
			tv[i].setText(title);
			tv[i].setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				Intent intent = new Intent(mContext,NewsInfoActivity.class);
				// A null URL still starts the activity, only without the NEWS_INFO_URL extra.
				if (path!=null) {
					AppLog.i("info", "主要是看路径："+path);
					intent.putExtra("NEWS_INFO_URL", path);
				}
				mContext.startActivity(intent);
				}
			});
		}

		BitmapUtils.setImageWithUrl(videoImg, item.getActivity_COVERIMAGE());
	}

}
