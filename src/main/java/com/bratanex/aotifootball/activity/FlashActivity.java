/*
 * Splash screen that waits three seconds and then picks the next screen. It compares the version
 * name stored under "appversion" with the installed package's version name. If none is stored or
 * they differ, it opens the introduction; otherwise it opens the main screen. The stored user ID
 * and token are read here only for logging, and the token is masked.
 */
package com.bratanex.aotifootball.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.loopj.android.http.RequestParams;
import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.utils.AppLog;

public class FlashActivity extends Activity {
	RequestParams requestParams = new RequestParams();
	private String userToken;
	private String userID;
	private String oldVersion;
	private String curversion = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash);
		initData();
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				gotoMain();
			}

		}, 3 * 1000);
	}

	private void gotoMain() {
		AppLog.i("info", "老版本:"+oldVersion+"......新版本："+curversion);
		// A null value means the intro was never finished. A stored version that differs from the
		// installed one also reopens the intro, because the intro screen writes the current
		// version only when it is completed.
		if(oldVersion==null||!curversion.equals(oldVersion)){
			startActivity(new Intent(this, IntroductActivity.class));
			finish();
		}else{
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	private void initData() {
		SharedPreferences preferences = getSharedPreferences("userinfo", 0);
		userID = preferences.getString("userID", null);
		userToken = preferences.getString("userToken", null);
		// the token itself is never written to the log
		AppLog.i("info", "看看这两个值到底是怎样的：userID" + userID + "\n\tuserToken:"
				+ (userToken != null ? "***" : null));
		SharedPreferences p = this.getSharedPreferences("appversion", 0);
		oldVersion = p.getString("appversion", null);
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			// If the package lookup fails, curversion keeps its initial value and the comparison
			// in gotoMain uses that.
			curversion = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu are consumed, so the splash cannot be left or interrupted before the
		// delayed jump runs.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
