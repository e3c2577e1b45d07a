/*
 * Shows two pull-to-refresh video lists on one screen, one for videoType "movie" and one for
 * "teach", and two radio buttons switch which list is visible. Both lists call the same endpoint
 * and differ only in the videoType parameter. Each list has its own page counter, backing list,
 * adapter and refresh listener, so paging one list does not touch the other's state. Both first
 * pages are requested when the view is created, although the teaching list starts hidden. Pulling
 * down resets a list's counter and clears it before refetching; pulling up fetches its next page.
 */
package com.bratanex.aotifootball.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.adapter.VideosItemAdapter;
import com.bratanex.aotifootball.domail.SimpleOnNetWorkResultLestener;
import com.bratanex.aotifootball.entity.VideosItem;
import com.bratanex.aotifootball.utils.AppConstants;
import com.bratanex.aotifootball.utils.AppLog;
import com.bratanex.aotifootball.utils.HttpClientUtil;
import com.bratanex.aotifootball.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class VideosFragment extends Fragment {
    private PullToRefreshListView mVideoList;
    private PullToRefreshListView mTeachList;
    /**
     * Next "movie" page to request. It starts at 1, a pull-down on mVideoList sets it back to 1,
     * and it goes up after each non-empty page.
     */
    private int mVideoListCurrentPage = 1;
    /**
     * Next "teach" page, kept separately so the two lists page independently.
     */
    private int mTeachListCurrentPage = 1;
    /**
     * Backing lists handed to the two adapters and changed in place, so only the matching adapter
     * is notified after a change.
     */
    private ArrayList<VideosItem> mVideoListContentList = new ArrayList<>();
    private ArrayList<VideosItem> mTeachListContentList = new ArrayList<>();
    private VideosItemAdapter mVideoListAdapter;
    private VideosItemAdapter mTeachListAdapter;

    public VideosFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        initListView(rootView);
        // Both loads must follow initListView, because their callbacks use the adapters and list
        // views assigned there. The two requests are independent of each other.
        getVideoListVideoDatas(false);
        getTeachListVideoDatas(false);
        return rootView;
    }

    /**
     * Loads the current "movie" page. A non-empty result is appended in server order with no
     * reordering, the list is notified, and the pull indicator ends.
     */
    private void getVideoListVideoDatas(final boolean isRefreshing) {
        HttpClientUtil.post(getContext(), "http://www.appserver.example/video/toVideoList", getVideoListParams(),
                new SimpleOnNetWorkResultLestener() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        AppLog.i("getVideoDatas-onSuccess", response.toString());
                        List<VideosItem> videos = JSON.parseArray(NetworkUtils.getResult(response).toString(), VideosItem.class);
                        if (videos != null && videos.size() > 0) {
                            AppLog.i("getNewsDatas-onSuccess", videos.toString());
                            mVideoListContentList.addAll(videos);
                            mVideoListAdapter.notifyDataSetChanged();
                            mVideoList.onRefreshComplete();
                            // Advanced only after a non-empty page, so an empty or failed response
                            // leaves the next pull-up asking for the same page.
                            mVideoListCurrentPage++;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        AppLog.i("getVideoDatas", responseString);
                        // Ends the pull indicator so a failed load does not leave the list stuck
                        // in the refreshing state.
                        mVideoList.onRefreshComplete();
                    }

                    @Override
                    public void onEmptyResult(int statusCode, Header[] headers, String response) {
                        super.onEmptyResult(statusCode, headers, response);
                        mVideoList.onRefreshComplete();
                    }
                }, isRefreshing);
    }


    /**
     * Same flow as the movie loader, but it reads and writes only the "teach" counter, list,
     * adapter and view.
     */
    private void getTeachListVideoDatas(final boolean isRefreshing) {
        HttpClientUtil.post(getContext(), "http://www.appserver.example/video/toVideoList", getTeachListParams(),
                new SimpleOnNetWorkResultLestener() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        AppLog.i("getVideoDatas-onSuccess", response.toString());
                        List<VideosItem> videos = JSON.parseArray(NetworkUtils.getResult(response).toString(), VideosItem.class);
                        if (videos != null && videos.size() > 0) {
                            AppLog.i("getNewsDatas-onSuccess", videos.toString());
                            mTeachListContentList.addAll(videos);
                            mTeachListAdapter.notifyDataSetChanged();
                            mTeachList.onRefreshComplete();
                            // After the first non-empty teaching page, this counter becomes 2, and
                            // the movie counter is unaffected.
                            mTeachListCurrentPage++;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        AppLog.i("getVideoDatas", responseString);
                        mTeachList.onRefreshComplete();
                    }

                    @Override
                    public void onEmptyResult(int statusCode, Header[] headers, String response) {
                        super.onEmptyResult(statusCode, headers, response);
                        mTeachList.onRefreshComplete();
                    }
                }, isRefreshing);
    }


    private RequestParams getVideoListParams() {
        RequestParams params = new RequestParams();
        // videoType is the only parameter that separates the two lists' requests to the shared
        // endpoint.
        params.put("videoType", "movie");
        // Read when the request is built, so the request carries the movie counter's value at that
        // moment: 1 at first, 2 after the first non-empty page.
        params.put("startPage", mVideoListCurrentPage);
        params.put("sizePerPage", AppConstants.SIZE_PER_PAGE_NUM);
        return params;
    }

    private RequestParams getTeachListParams() {
        RequestParams params = new RequestParams();
        params.put("videoType", "teach");
        // Read when the request is built, from the teaching counter only.
        params.put("startPage", mTeachListCurrentPage);
        params.put("sizePerPage", AppConstants.SIZE_PER_PAGE_NUM);
        return params;
    }


    private void initListView(View rootView) {
        mVideoList = (PullToRefreshListView) rootView.findViewById(R.id.list);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        mVideoList.setMode(PullToRefreshBase.Mode.BOTH);
        mVideoListAdapter = new VideosItemAdapter(getContext(), mVideoListContentList, R.layout.item_video_list);
        mVideoList.setAdapter(mVideoListAdapter);
        // Each list gets its own anonymous listener, so its pulls drive only its own counter, list
        // and adapter.
        mVideoList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying before the request empties the list at once, and the
                // reset counter makes the reload start from page 1.
                mVideoListCurrentPage = 1;
                mVideoListContentList.clear();
                mVideoListAdapter.notifyDataSetChanged();
                getVideoListVideoDatas(false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passes true as the isRefreshing flag to the HTTP helper, unlike the first load
                // and the pull-down.
                getVideoListVideoDatas(true);
            }
        });


        mTeachList = (PullToRefreshListView) rootView.findViewById(R.id.teaching_list);
        mTeachList.setMode(PullToRefreshBase.Mode.BOTH);
        mTeachListAdapter = new VideosItemAdapter(getContext(), mTeachListContentList, R.layout.item_video_list);
        mTeachList.setAdapter(mTeachListAdapter);
        mTeachList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mTeachListCurrentPage = 1;
                mTeachListContentList.clear();
                mTeachListAdapter.notifyDataSetChanged();
                getTeachListVideoDatas(false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getTeachListVideoDatas(true);
            }
        });
        // The movie list is shown first. The teaching list stays hidden, though its first page is
        // already loading, until its radio button is checked.
        mTeachList.setVisibility(View.GONE);
        ((RadioButton) rootView.findViewById(R.id.video_videos)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only for the button being checked and ignores the unchecked event, so each
                // switch sets visibility once.
                if(isChecked){
                    mVideoList.setVisibility(View.VISIBLE);
                    mTeachList.setVisibility(View.GONE);
                }
            }
        });
        ((RadioButton) rootView.findViewById(R.id.video_teachs)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Shows the teaching list and hides the movie list. Both keep their loaded
                    // items and page counters.
                    mTeachList.setVisibility(View.VISIBLE);
                    mVideoList.setVisibility(View.GONE);
                }
            }
        });
    }

}
