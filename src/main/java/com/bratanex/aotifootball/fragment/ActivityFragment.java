/*
 * Shows a paged list of activity items from the server in a pull-to-refresh list. The adapter
 * renders contentList, which the fragment grows in place. Each non-empty response appends a page
 * and advances currentPage, and getParams reads currentPage to build the next request. Pulling
 * down resets the page to 1 and empties the list before fetching again, while pulling up fetches
 * the next page. Only page 1 is reordered so that items with state "1" come first.
 */
package com.bratanex.aotifootball.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.adapter.ActionsItemAdapter;
import com.bratanex.aotifootball.domail.SimpleOnNetWorkResultLestener;
import com.bratanex.aotifootball.entity.ActionItem;
import com.bratanex.aotifootball.utils.AppConstants;
import com.bratanex.aotifootball.utils.AppLog;
import com.bratanex.aotifootball.utils.HttpClientUtil;
import com.bratanex.aotifootball.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ActivityFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView mActionList;
    /**
     * Next page to request. It starts at 1, a pull-down sets it back to 1, and it goes up by one
     * after each non-empty page is appended.
     */
    private int currentPage = 1;
    /**
     * Handed to the adapter, so it is changed in place and the adapter is notified rather than
     * given a new list.
     */
    private ArrayList<ActionItem> contentList = new ArrayList<>();
    private ActionsItemAdapter adapter;

    public ActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        initListView(rootView);
        // Must run after initListView, because the response callbacks use adapter and mActionList,
        // which are assigned there.
        getActionDatas(false);
        return rootView;
    }

    private void getActionDatas(final boolean isRefreshing) {
        HttpClientUtil.post(getContext(), "http://www.appserver.example/activity/toActivityList", getParams(),
                new SimpleOnNetWorkResultLestener() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        AppLog.i("getVideoDatas-onSuccess", response.toString());
                        List<ActionItem> actions = JSON.parseArray(NetworkUtils.getResult(response).toString(), ActionItem.class);
                        if (actions != null && actions.size() > 0) {
                            AppLog.i("getNewsDatas-onSuccess", actions.toString());
                            // Only the first page is reordered, so state "1" items lead the list
                            // while later pages are appended in server order.
                            if (currentPage == 1) actions = sortUpDatas(actions);
                            contentList.addAll(actions);
                            adapter.notifyDataSetChanged();
                            mActionList.onRefreshComplete();
                            // Advanced only after a non-empty page, so an empty or failed response
                            // leaves the next pull-up asking for the same page. After page 1
                            // loads, the next request sends startPage 2.
                            currentPage++;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        AppLog.i("getLiveDatas", responseString);
                        mActionList.onRefreshComplete();
                    }

                    @Override
                    public void onEmptyResult(int statusCode, Header[] headers, String response) {
                        super.onEmptyResult(statusCode, headers, response);
                        mActionList.onRefreshComplete();
                    }
                }, isRefreshing);
    }

    private RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Read when the request is built, so it carries the value currentPage holds at that call.
        params.put("startPage", currentPage);
        params.put("sizePerPage", AppConstants.SIZE_PER_PAGE_NUM);
        return params;
    }

    private void initListView(View rootView) {
        mActionList = (PullToRefreshListView) rootView.findViewById(R.id.list);
        // Universal Image Loader pauses image loading while the list is scrolled or flung and
        // resumes it when scrolling stops.
        mActionList.getRefreshableView().setOnScrollListener(
                new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page. Each is routed to one of the OnRefreshListener2 callbacks below.
        mActionList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ActionsItemAdapter(getContext(), contentList, R.layout.item_action_list);
        mActionList.setAdapter(adapter);
        mActionList.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing and notifying before the request empties the list at once. The reset counter
        // makes the next response count as page 1, so that page gets reordered.
        currentPage = 1;
        contentList.clear();
        adapter.notifyDataSetChanged();
        getActionDatas(false);
    }

    /**
     * 将状态为"1"的项目移到列表前面
     */
    protected List<ActionItem> sortUpDatas(List<ActionItem> actions) {
        // Partitions the list in place and keeps relative order. Items A=0, B=1, C=2, D=1 give
        // temp [B, D], then [A, C] after removeAll, then [B, D, A, C]. The same list object is
        // returned.
        ArrayList<ActionItem> temp = new ArrayList<ActionItem>();
        for (ActionItem item : actions) {
            if ("1".equals(item.getActivity_STATE())) {
                temp.add(item);
            }
        }
        actions.removeAll(temp);
        actions.addAll(0, temp);
        return actions;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Passes true as the isRefreshing flag, unlike the first load and the pull-down, which
        // pass false.
        getActionDatas(true);
    }
}
