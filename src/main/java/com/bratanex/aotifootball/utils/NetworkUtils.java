/*
 * Checks whether a network is available and reads the server's reply envelope, the isOk flag, the
 * result array and the message text, by the key names in AppConstants; each reader catches its own
 * JSONException, so callers get false, null or no toast instead of an exception.
 */
package com.bratanex.aotifootball.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络状态检测类
 * 
 */
public class NetworkUtils {

	/**
	 * 判断当前网络是否可用
	 * 
	 * @param context
	 *            上下文
	 * @return true 网络可用 false 无网络
	 */
	public static boolean checkNetWorkStatus(Context context) {
		boolean netSataus = false;
		try {
			ConnectivityManager cwjManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cwjManager == null) {
				netSataus = false;
			} else {
				NetworkInfo networkInfo = cwjManager.getActiveNetworkInfo();

				// No active network gives false, the same as a missing manager.
				if (cwjManager != null && networkInfo != null) {
					netSataus = networkInfo.isAvailable();
				}
			}
		} catch (Exception e) {
			// Any exception during the check is logged and reported as no network.
			netSataus = false;
			AppLog.e("NetworkUtils", e.toString());
		}
		return netSataus;

	}

	public static boolean isGetDatas(JSONObject json){
		try {
			// A missing isOk key throws, is caught below, and falls through to false.
			if (json.getString(AppConstants.IS_OK).equals("1")){
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static JSONArray getResult(JSONObject json){
		JSONArray jsonArray = null;
		try {
			// Stays null when the key is missing or its value is not an array.
			jsonArray = json.getJSONArray(AppConstants.RESULT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
	
	public static void showMessage(Context context, JSONObject json){
		try {
			// A missing message key throws before the toast is shown, so nothing is displayed or
			// logged.
			Toast.makeText(context, json.getString(AppConstants.MESSAGE), Toast.LENGTH_SHORT).show();
			AppLog.i("showMessage", json.getString(AppConstants.MESSAGE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
