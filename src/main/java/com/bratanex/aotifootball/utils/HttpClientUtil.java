/*
 * Wraps one shared AsyncHttpClient in get and post helpers that check connectivity, show a single
 * shared loading dialog unless the caller is refreshing, and route each reply to an
 * OnNetWorkResultLestener. A JSON object reply reaches onSuccess only when NetworkUtils.isGetDatas
 * finds isOk equal to "1"; otherwise it goes to onEmptyResult and the server's message is toasted.
 * Array and string replies pass straight to onSuccess, and every failure goes through
 * getResultFailed. The static dialog field is the shared state: showDialog creates it at most
 * once, and the dismiss methods clear it so a later request can show a new one.
 */
package com.bratanex.aotifootball.utils;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.domail.OnNetWorkResultLestener;
import com.bratanex.aotifootball.widget.LoadingDialog;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpClientUtil {

	/**
	 * One client serves every call, so the timeout set before each request applies to all requests
	 * in flight.
	 */
	public static AsyncHttpClient client = new AsyncHttpClient() {

		/**
		 * 每个请求用自己的上下文（共享的作父级），并发请求才不会读到别的请求已释放的连接
		 */
		@Override
		protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType,
				ResponseHandlerInterface responseHandler, Context context) {
			// A new BasicHttpContext with the shared one as parent gives each request its own
			// attributes, while anything it doesn't set itself is still looked up in the shared
			// context.
			return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest,
					contentType, responseHandler, context);
		}
	};

	/**
	 * Non-null while a loading dialog created by showDialog has not yet been cleared; every
	 * non-refreshing request reuses it.
	 */
	private static LoadingDialog dialog;

	/**
	 * 设置请求超时时间
	 */
	private static void setTimeout() {
		// 10000 ms, reapplied to the shared client before every request.
		client.setTimeout(10000);
	}

	/**
	 * 【Get请求】
	 */
	public static RequestHandle get(final Context context, String url,
			final OnNetWorkResultLestener onResult, final boolean isRefreshing) {
		RequestHandle requestHandle = null;
		if (NetworkUtils.checkNetWorkStatus(context)) {
			setTimeout();
			// When isRefreshing is true this may be null or a dialog owned by another request;
			// dismissDialog never touches it then, because isRefreshing short-circuits both
			// checks.
			final LoadingDialog dialog = showDialog(context, isRefreshing);
			requestHandle = client.get(context, url,
					new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							dismissDialog(isRefreshing, dialog);
							// A missing isOk key or any value other than "1" sends the reply to
							// onEmptyResult instead.
							if (NetworkUtils.isGetDatas(response)) {
								onResult
										.onSuccess(statusCode, headers, response);
							} else {
								onResult
										.onEmptyResult(statusCode, headers, response.toString());
								NetworkUtils.showMessage(context, response);
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
							dismissDialog(isRefreshing, dialog);
							onResult.onSuccess(statusCode, headers, response);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, String response) {
							dismissDialog(isRefreshing, dialog);
							onResult.onSuccess(statusCode, headers, response);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							getResultFailed(context, onResult, isRefreshing, dialog, statusCode, headers, responseString, throwable);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							// The JSON error body is not a string, so the throwable's text is
							// passed on as the response string.
							getResultFailed(context, onResult, isRefreshing, dialog, statusCode, headers, throwable.toString(), throwable);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							getResultFailed(context, onResult, isRefreshing, dialog, statusCode, headers, throwable.toString(), throwable);
						}

						
					});
		} else {
			Toast.makeText(context, R.string.please_check_network,
					Toast.LENGTH_SHORT).show();
		}

		// Null when the network check failed and nothing was sent, so callers that cancel through
		// the handle must check for null.
		return requestHandle;

	}

	public static LoadingDialog showDialog(final Context context,
			final boolean isRefreshing) {
		// Creates a dialog only when none exists and the call is not a refresh; for example, two
		// non-refreshing requests in a row share one dialog, and the first to finish closes it for
		// both.
		if (dialog == null && !isRefreshing) {
			dialog = new LoadingDialog();
			dialog.setCancelable(false);
			dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
			// The context must be an Activity; any other Context makes this cast throw
			// ClassCastException.
			dialog.show(((Activity) context).getFragmentManager(), "loading");
		}
		return dialog;
	}

	public static boolean isShowDialog() {
		return dialog == null ? false : dialog.isVisible();
	}

	/**
	 * 【Post请求】
	 */
	public static RequestHandle post(final Context context, String url,
			RequestParams requestParams,
			final OnNetWorkResultLestener onResult, final boolean isRefreshing) {
		RequestHandle requestHandle = null;
		if (NetworkUtils.checkNetWorkStatus(context)) {
			setTimeout();
			final LoadingDialog dialog = showDialog(context, isRefreshing);
			// Same flow and callbacks as get, except requestParams are sent with the POST.
			requestHandle = client.post(context, url, requestParams,
					new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							dismissDialog(isRefreshing, dialog);
							if (NetworkUtils.isGetDatas(response)) {
								onResult
										.onSuccess(statusCode, headers, response);
							} else {
								onResult
										.onEmptyResult(statusCode, headers, response.toString());
								NetworkUtils.showMessage(context, response);
							}
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
							dismissDialog(isRefreshing, dialog);
							onResult.onSuccess(statusCode, headers, response);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, String response) {
							dismissDialog(isRefreshing, dialog);
							onResult.onSuccess(statusCode, headers, response);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							getResultFailed(context, onResult, isRefreshing, dialog, statusCode, headers, throwable.toString(), throwable);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							getResultFailed(context, onResult, isRefreshing, dialog, statusCode, headers, throwable.toString(), throwable);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							getResultFailed(context, onResult, isRefreshing, dialog, statusCode, headers, responseString, throwable);
						}
						
						
					});
		} else {
			Toast.makeText(context, R.string.please_check_network,
					Toast.LENGTH_SHORT).show();
		}

		return requestHandle;

	}

	public static void dismissDialog(final boolean isRefreshing,
			final LoadingDialog dialog) {
		// dismissAllowingStateLoss lets the dialog close even after the Activity has saved its
		// state, where a plain dismiss would throw.
		if (!isRefreshing && dialog.isVisible()) {
			dialog.dismissAllowingStateLoss();
		}
		// Clears the shared field only if it still points at this dialog, so a newer dialog shown
		// by a later request is not lost.
		if (!isRefreshing && HttpClientUtil.dialog == dialog) {
			HttpClientUtil.dialog = null;
		}
	}

	/**
	 * 关闭对话框
	 */
	public static void dismissDialog() {
		// Only a visible dialog is closed and cleared; one created but not yet visible stays in
		// the field.
		if (isShowDialog()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * 请求失败
	 * @param context
	 * @param onResult
	 * @param isRefreshing
	 * @param dialog
	 * @param statusCode
	 * @param headers
	 * @param responseString
	 * @param throwable
	 */
	private static void getResultFailed(final Context context,
			final OnNetWorkResultLestener onResult,
			final boolean isRefreshing, final LoadingDialog dialog,
			int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		// The dialog is closed before the toast and the callback, so onFailure runs with no
		// loading dialog left on screen.
		dismissDialog(isRefreshing, dialog);
		Toast.makeText(context, R.string.connect_service_failed,
				Toast.LENGTH_SHORT).show();
		onResult.onFailure(statusCode, headers, responseString, throwable);
	}
}
