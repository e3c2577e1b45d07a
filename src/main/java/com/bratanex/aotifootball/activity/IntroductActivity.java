/*
 * Introduction screen that shows three guide images in a gallery. Tapping the third image stores
 * the installed version name under "appversion", which the splash screen compares on later
 * launches. It then opens the main screen and closes this one. The version name is read once in
 * onCreate, before any tap can happen.
 */
package com.bratanex.aotifootball.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.utils.AppLog;
import com.bratanex.aotifootball.widget.DetailGallery;

public class IntroductActivity extends BaseActivity {
	private DetailGallery pg_introduct;
	private BaseAdapter adapter;
	private int endIndex;
	private boolean start;
	private boolean ok;
	private String version;
	private SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.introduct);
		pg_introduct = (DetailGallery) findViewById(R.id.pg_introduct);
		adapter = new GalleryAdapter();
		pg_introduct.setAdapter(adapter);
		// This is the same preferences file and key the splash screen reads, so writing here marks
		// the intro as seen for this version.
		preferences = getSharedPreferences("appversion", Activity.MODE_PRIVATE);
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initEvents() {
	}

	public class GalleryAdapter extends BaseAdapter {
		/**
		 * getView treats position 2 as the last entry here, so adding or reordering images means
		 * updating that check as well.
		 */
		int resIds[] = { R.drawable.guide1, R.drawable.guide2,
				R.drawable.guide3 };

		@Override
		public int getCount() {
			return resIds.length;
		}

		@Override
		public Object getItem(int position) {
			return resIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int resId = resIds[position];
			HoldeView holdeView = null;
			// A recycled view is reused when one is given, and its image view is kept in the tag
			// so findViewById is not repeated.
			if (null == convertView) {
				convertView = getLayoutInflater().inflate(
						R.layout.introduct_item, null);
				holdeView = new HoldeView();
				holdeView.iv_image = (ImageView) convertView
						.findViewById(R.id.iv_image);
				convertView.setTag(holdeView);
			} else {
				holdeView = (HoldeView) convertView.getTag();
			}
			if (holdeView.iv_image != null) {
				// Only the last guide image gets a click handler; the earlier images only display.
				if (position == 2) {
					holdeView.iv_image.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("appversion", version);
							// commit writes synchronously, so the version is stored before the
							// main screen starts.
							editor.commit();
							AppLog.i("info", "查看软件版本："+version+"是否已经写进share");
							Intent intent = new Intent();
							intent.setClass(IntroductActivity.this,
									MainActivity.class);
							startActivity(intent);
							IntroductActivity.this.finish();

						}
					});
					
				}
				holdeView.iv_image.setImageResource(resId);
			}
			// Records one past the position just bound; for example, binding the last image leaves
			// 3.
			endIndex = position + 1;
			return convertView;
		}

		private class HoldeView {
			ImageView iv_image = null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the intro cannot be skipped that way and ends by tapping the last
		// image.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
