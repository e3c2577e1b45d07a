/*
 * Search screen for news. On creation it fetches suggested search terms into a grid, and a typed
 * query or a tapped suggestion starts a paged search whose results fill a pull-up list.
 * mSearchText and currentPage are shared state. Each new search clears the list, stores the text
 * and resets to page 1. Each successful non-empty page appends rows and advances currentPage, and
 * pulling from the end requests the next page with the same text. Tapping a result opens the
 * detail screen, passing its link when there is one.
 */
package com.bratanex.aotifootball.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.adapter.NewsItemAdapter;
import com.bratanex.aotifootball.adapter.NewsTipsAdapter;
import com.bratanex.aotifootball.domail.SimpleOnNetWorkResultLestener;
import com.bratanex.aotifootball.entity.NewsItem;
import com.bratanex.aotifootball.entity.NewsTipItem;
import com.bratanex.aotifootball.utils.AppConstants;
import com.bratanex.aotifootball.utils.AppLog;
import com.bratanex.aotifootball.utils.HttpClientUtil;
import com.bratanex.aotifootball.utils.NetworkUtils;
import com.bratanex.aotifootball.widget.SGEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class NewsSearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	private GridView mSearchTipsGrid;
	private NewsTipsAdapter mTipsAdapter;
	private List<NewsTipItem> mTips = new ArrayList<>();
	private PullToRefreshListView pullToRefreshListView;
	private ViewGroup mResultLayout;
	private SGEditText mEditText;
	private TextView mBack;
	private NewsItemAdapter mSearchNewsAdapter;
	private List<NewsItem> newsList = new ArrayList<>();
	private int currentPage = 1;
	private String mSearchText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_search);
		getNewsTips();
	}

	private void getNewsTips() {
		HttpClientUtil.get(this,
				"http://www.football-news.example/search/toSearchList",
				new SimpleOnNetWorkResultLestener() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						AppLog.i("getNewsTips-onSuccess", response.toString());
						// The result payload is parsed as a JSON array of tip objects; a null or
						// empty list leaves the grid unchanged.
						List<NewsTipItem> datas = JSON.parseArray(
								NetworkUtils.getResult(response).toString(),
								NewsTipItem.class);
						if (datas != null && datas.size() > 0) {
							mTips.addAll(datas);
							mTipsAdapter.notifyDataSetChanged();
						}
					}

				}, false);
	}

	@Override
	public void initViews() {
		mResultLayout = (ViewGroup) findViewById(R.id.search_result);
		mSearchTipsGrid = (GridView) findViewById(R.id.news_tip_layout);
		mTipsAdapter = new NewsTipsAdapter(this, mTips,
				R.layout.item_news_tip_list);
		mSearchTipsGrid.setAdapter(mTipsAdapter);

		mEditText = (SGEditText) findViewById(R.id.search_editext);
		mBack = (TextView) findViewById(R.id.back_btn);

		initListView();
	}

	private void initListView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_listview);
		pullToRefreshListView.getRefreshableView().setOnScrollListener(
				new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		// Only pull-from-end is enabled, so the refresh gesture loads the next page instead of
		// reloading the first.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mSearchNewsAdapter = new NewsItemAdapter(this, newsList,
				R.layout.item_news_list);
		pullToRefreshListView.setAdapter(mSearchNewsAdapter);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setOnItemClickListener(this);
	}

	@Override
	public void initEvents() {
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mEditText.setListener(new SGEditText.IOnSearchListener() {

			@Override
			public void startSearch(String text) {
				// Empty input shows a toast and keeps the current results. Otherwise the list is
				// cleared and paging restarts at 1 before the request, because getSearchParams
				// reads these fields.
				if (text != null && !TextUtils.isEmpty(text)) {
					newsList.clear();
					mSearchNewsAdapter.notifyDataSetChanged();
					mSearchText = text;
					currentPage = 1;
					// Hides the soft keyboard so the results are visible.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
					startNewsSearch(text, false);
				} else {
					Toast.makeText(NewsSearchActivity.this, "内容不能为空哦",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		mTipsAdapter
				.setListener(new NewsTipsAdapter.ITipsBtnClickListener() {

					@Override
					public void onTipClick(String text) {
						// Same reset as a typed search, but the keyboard is not hidden.
						newsList.clear();
						mSearchNewsAdapter.notifyDataSetChanged();
						mSearchText = text;
						currentPage = 1;
						startNewsSearch(text, false);
					}
				});
	}

	/**
	 * The text argument is not sent. getSearchParams reads mSearchText and currentPage, so both must
	 * be set before calling.
	 */
	protected void startNewsSearch(String text, boolean isFresh) {
		// Failure and empty-result callbacks end the pull indicator; success ends it only after
		// appending a non-empty page.
		HttpClientUtil.post(this,
				"http://www.football-news.example/search/searchNews",
				getSearchParams(), new SimpleOnNetWorkResultLestener() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						AppLog.i("startNewsSearch-onSuccess",
								response.toString());
						List<NewsItem> news = JSON.parseArray(
								NetworkUtils.getResult(response).toString(),
								NewsItem.class);
						// Only a non-empty page reveals the result area and advances currentPage,
						// so a later pull asks for the same page again.
						if (news != null && news.size() > 0) {
							mResultLayout.setVisibility(View.VISIBLE);
							AppLog.i("startNewsSearch-onSuccess",
									news.toString());
							newsList.addAll(news);
							mSearchNewsAdapter.notifyDataSetChanged();
							
							// The list height becomes screen height minus the measured height of a
							// newly built first row. For example, 1920 - 200 = 1720 px.
							View firstRow = mSearchNewsAdapter.getView(0, null, pullToRefreshListView);
							// UNSPECIFIED specs let the row report its natural size without any
							// parent constraint.
							firstRow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
							int height = firstRow.getMeasuredHeight();
							int screentHeight = getWindowManager().getDefaultDisplay().getHeight();
							
							ViewGroup.LayoutParams params = pullToRefreshListView.getLayoutParams();
							params.height = screentHeight - height;
							pullToRefreshListView.setLayoutParams(params);
							
							pullToRefreshListView.onRefreshComplete();
							// This is advanced only after a successful page; for example, loading
							// pages 1 and 2 leaves currentPage at 3 for the next pull.
							currentPage += 1;
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						AppLog.i("startNewsSearch", responseString);
						// Ends the pull indicator so the list can be pulled again after a failed
						// request.
						pullToRefreshListView.onRefreshComplete();
					}

					@Override
					public void onEmptyResult(int statusCode,
							Header[] headers, String response) {
						super.onEmptyResult(statusCode, headers, response);
						pullToRefreshListView.onRefreshComplete();
					}

				}, isFresh);
	}

	private RequestParams getSearchParams() {
		RequestParams p = new RequestParams();
		// Paging starts at 1, and the page size comes from AppConstants.
		p.put("startPage", currentPage);
		p.put("sizePerPage", AppConstants.SIZE_PER_PAGE_NUM);
		p.put("searchNews", mSearchText);
		AppLog.i("info", "上传的是什么鬼：" + mSearchText + "....."
				+ "........" + currentPage + "...........");
		return p;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Loads the next page for the stored query, passing true where new searches pass false.
		startNewsSearch(mSearchText, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this, NewsInfoActivity.class);
		// The row id is used as the index into newsList; a null link starts the detail screen
		// without the extra.
		String url = newsList.get((int) id).getNews_URL();
		if (url != null) {
			i.putExtra("NEWS_INFO_URL", url);
		}
		startActivity(i);
	}
	
	/**
	 * Sets the list height to the sum of every row's measured height plus the dividers between the
	 * rows. For example, three rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px. The
	 * method returns without change when the list has no adapter.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
  
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getCount(); i++) { //listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            listItem.measure(0, 0); //计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度  
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
        //listView.getDividerHeight()获取子项间分隔符占用的高度  
        //params.height最后得到整个ListView完整显示需要的高度  
        listView.setLayoutParams(params);  
    } 
}
