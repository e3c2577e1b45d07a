/*
 * Implements every callback of OnNetWorkResultLestener as an empty method: the three success
 * variants by response type, the empty result and the failure. An anonymous subclass then
 * overrides only what it handles, as the tests do with onFailure.
 */
package com.bratanex.aotifootball.domail;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OnNetWorkResultLestener whose callbacks do nothing; callers override the ones they need.
 */
public class SimpleOnNetWorkResultLestener implements OnNetWorkResultLestener {

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
	}

	@Override
	public void onEmptyResult(int statusCode, Header[] headers,
			String responseString) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
	}
}
