/*
 * Generic BaseAdapter for lists whose rows all share one layout. getView gets a recycled or new
 * ViewHolder for the row, then hands it and that position's item to the subclass's convert, so a
 * subclass only binds data.
 */
package com.bratanex.aotifootball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over mDatas with one row layout; subclasses fill a row in convert. The item id is
 * the position, which the callers use as the index into their list.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	/**
	 * This is the caller's own list, kept by reference; after changing it, the caller must call
	 * notifyDataSetChanged before the list redraws.
	 */
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				mItemLayoutId);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	/**
	 * convert must set every view it uses on each call, because a recycled row still shows
	 * whatever the last item bound to it.
	 */
	public abstract void convert(ViewHolder helper, T item);
}
