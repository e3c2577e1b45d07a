/*
 * Defines the callbacks for one network request. Three onSuccess overloads receive the body as a
 * JSONObject, a JSONArray or a String. onEmptyResult and onFailure carry the HTTP status code and
 * the Apache Header array.
 */
package com.bratanex.aotifootball.domail;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public interface OnNetWorkResultLestener{
	/*
	 * 成功返回
	 * */
	public void onSuccess(int statusCode, Header[] headers,JSONObject response);
	public void onSuccess(int statusCode, Header[] headers,JSONArray response);
	public void onSuccess(int statusCode, Header[] headers,String response);
	/*
	 * 空数据返回
	 * */
	public void onEmptyResult(int statusCode, Header[] headers,String responseString);
	/*
	 * 失败返回
	 * */
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable);
}
