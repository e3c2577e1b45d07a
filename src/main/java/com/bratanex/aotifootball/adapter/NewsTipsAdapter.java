/*
 * Shows each tip's search condition on a button and passes a tap to an optional
 * ITipsBtnClickListener along with that condition.
 */
package com.bratanex.aotifootball.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.entity.NewsTipItem;

import java.util.List;

public class NewsTipsAdapter extends CommonAdapter<NewsTipItem> {

	/**
	 * Set through setListener; while it is null, taps on the buttons do nothing.
	 */
	private ITipsBtnClickListener listener;

	public NewsTipsAdapter(Context context, List<NewsTipItem> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, NewsTipItem item) {
		Button text = helper.getView(R.id.news_tips_btn);
		final String seachText = item.getSearch_CONDITION();
		// An empty condition clears the text, so a reused button shows no earlier item's label.
		if (seachText!=null&&!TextUtils.isEmpty(seachText)) {
			text.setText(seachText);
		} else {
			text.setText("");
		}

		text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The field is read at click time, not bind time, so a listener set after rows are
				// bound still receives taps.
				if (listener != null) {
					// The captured seachText is passed as it is, so a null or empty condition is
					// reported even though the button shows blank text.
					listener.onTipClick(seachText);
				}
			}
		});

	}

	public ITipsBtnClickListener getListener() {
		return listener;
	}

	public void setListener(ITipsBtnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the condition string of the tapped tip.
	 */
	public interface ITipsBtnClickListener {
		public void onTipClick(String text);
	}

}
