/*
 * Shows a news feed: a pull-to-refresh list of news items topped by an image carousel, plus a
 * search field that opens a separate search screen. Creating the view sets up the list, which
 * requests the first news page, and then requests the banner data. The carousel header is built
 * only when the banner response arrives, so header stays null until then and onStart and onStop
 * check for that. News paging uses newsList and currentPage: each non-empty page is appended and
 * advances the counter, and a pull-down resets both. Tapping a row opens the detail screen with
 * that item's URL.
 */
package com.bratanex.aotifootball.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.bratanex.aotifootball.R;
import com.bratanex.aotifootball.activity.NewsInfoActivity;
import com.bratanex.aotifootball.activity.NewsSearchActivity;
import com.bratanex.aotifootball.adapter.NewsItemAdapter;
import com.bratanex.aotifootball.domail.SimpleOnNetWorkResultLestener;
import com.bratanex.aotifootball.entity.BannerBean;
import com.bratanex.aotifootball.entity.NewsItem;
import com.bratanex.aotifootball.utils.AppConstants;
import com.bratanex.aotifootball.utils.AppLog;
import com.bratanex.aotifootball.utils.CommonUtil;
import com.bratanex.aotifootball.utils.HttpClientUtil;
import com.bratanex.aotifootball.utils.NetworkUtils;
import com.bratanex.aotifootball.widget.banner.CBViewHolderCreator;
import com.bratanex.aotifootball.widget.banner.ConvenientBanner;
import com.bratanex.aotifootball.widget.banner.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class NewsFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    /**
     * Handed to the adapter and changed in place. onItemClick also indexes into it.
     */
    private List<NewsItem> newsList = new ArrayList<>();
    private NewsItemAdapter adapter;
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Next news page to request. It starts at 1, a pull-down sets it back to 1, and it goes up by
     * one after each non-empty page.
     */
    private int currentPage = 1;
    private EditText search;
    /**
     * Carousel view added as a header row of the list. It is null until a banner response parses
     * successfully.
     */
    private ConvenientBanner header;
    /**
     * Parsed banner entries. initBanner gives them to the page holder, and their image paths
     * become the carousel pages.
     */
    private List<BannerBean> banners;
    private List<String> networkImages;
    private View rootView;

    public NewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        rootView.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        AppLog.i("onCreateView", "onCreateView");
        initListView(rootView);
        // Must follow initListView, because addHeader, which runs from this request's callback,
        // adds the header to pullToRefreshListView.
        getBannerInfo();
        return rootView;
    }

    private void getBannerInfo() {
        HttpClientUtil.get(getContext(), "http://www.appserver.example/carousel/toCarouselList", new SimpleOnNetWorkResultLestener() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                AppLog.i("getBannerInfo-onSuccess", response.toString());
                banners = JSON.parseArray(NetworkUtils.getResult(response).toString(), BannerBean.class);
                if (banners != null) {
                    int size = banners.size();
                    // The header view is created and attached before the image paths are gathered.
                    // initBanner then fills this same header with pages.
                    addHeader();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    networkImages = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        // Collects one image path per banner, in banner order, for the carousel
                        // pages.
                        networkImages.add(banners.get(i).getCarousel_IMAGEPATH());
                        AppLog.i("onSuccess", banners.get(i).toString());
                    }
                    initBanner(networkImages);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppLog.i("BanneronFailure", responseString);
            }
        }, false);
    }

    private void getNewsDatas(final boolean isRefreshing) {
        HttpClientUtil.post(getContext(), "http://www.appserver.example/news/toNewsList", getParams(),
                new SimpleOnNetWorkResultLestener() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        AppLog.i("getNewsDatas-onSuccess", response.toString());
                        List<NewsItem> news = JSON.parseArray(NetworkUtils.getResult(response).toString(), NewsItem.class);
                        if (news != null && news.size() > 0) {
                            AppLog.i("getNewsDatas-onSuccess", news.toString());
                            // Only the first page is reordered, so state "1" news items lead the
                            // feed while later pages keep server order.
                            if (currentPage == 1) news = sortUpDatas(news);
                            newsList.addAll(news);
                            adapter.notifyDataSetChanged();
                            pullToRefreshListView.onRefreshComplete();
                            // Advanced only after a non-empty page. After page 1 loads, a pull-up
                            // requests startPage 2; an empty or failed response leaves the counter
                            // unchanged.
                            currentPage++;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        AppLog.i("NewsonFailure", responseString);
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onEmptyResult(int statusCode, Header[] headers, String response) {
                        super.onEmptyResult(statusCode, headers, response);
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, isRefreshing);
    }

    /**
     * 将状态为"1"的新闻移到列表前面
     */
    protected List<NewsItem> sortUpDatas(List<NewsItem> news) {
        // Partitions the list in place and keeps relative order. Items A=0, B=1, C=1 give temp [B,
        // C], then [A] after removeAll, then [B, C, A]. The same list object is returned.
        ArrayList<NewsItem> temp = new ArrayList<NewsItem>();
        for (NewsItem item : news) {
            if ("1".equals(item.getNews_STATE())) {
                temp.add(item);
            }
        }
        news.removeAll(temp);
        news.addAll(0, temp);
        return news;
    }

    private RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Read when the request is built, so it carries the value currentPage holds when
        // getNewsDatas runs.
        params.put("startPage", currentPage);
        params.put("sizePerPage", AppConstants.SIZE_PER_PAGE_NUM);
        return params;
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (header != null && !header.isTurning()) {
            AppLog.i("onStart", "onStart");
            header.startTurning(3000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the rotation while the fragment is stopped. onStart resumes it.
        if (header != null && header.isTurning()) {
            AppLog.i("onStop", "onStop");
            //结束轮播
            header.stopTurning();
        }
    }

    private void initListView(View rootView) {
        // The search field is wired before the list and the first news request.
        initSearch(rootView);
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.news_listview);
        // Universal Image Loader pauses image loading while the list is scrolled or flung and
        // resumes it when scrolling stops.
        pullToRefreshListView.getRefreshableView().setOnScrollListener(
                new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new NewsItemAdapter(getActivity(), newsList, R.layout.item_news_list);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);
        // The first news page is requested only after the adapter and listeners exist, because the
        // callbacks use them.
        getNewsDatas(false);
    }

    private void initSearch(View rootView) {
        search = (EditText) rootView.findViewById(R.id.search);
        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the field opens the search screen. Returning true consumes the
                // event, so the EditText does not process the touch itself.
                Intent intent = new Intent(getContext(), NewsSearchActivity.class);
                startActivity(intent);
                return true;
            }
        });
    }

    private void addHeader() {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtil.getScreenWidth(getContext()) * 9 / 16);
        header = new ConvenientBanner(getActivity());
        header.setLayoutParams(layoutParams);
        ListView lv = pullToRefreshListView.getRefreshableView();
        // The banner becomes a header row of the inner ListView, so it scrolls together with the
        // news items.
        lv.addHeaderView(header);
    }

    private void initBanner(List<String> networkImages) {
        // One holder instance is given the full banner list, and createHolder returns that same
        // instance for every page.
        final NetworkImageHolderView hv = new NetworkImageHolderView();
        hv.setDatas(banners);
        header.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return hv;
            }
        }, networkImages)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageTransformer(ConvenientBanner.Transformer.AccordionTransformer)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // Starts the rotation here because onStart may already have run while header was still
        // null.
        header.startTurning(3000);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting the counter and clearing the list before the request empties the feed at once,
        // and the next response is treated as page 1.
        currentPage = 1;
        newsList.clear();
        adapter.notifyDataSetChanged();
        getNewsDatas(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Passes true as the isRefreshing flag to the HTTP helper, unlike the first load and the
        // pull-down.
        getNewsDatas(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
        // The row id, not the position, indexes newsList, because the position counts header rows
        // above the items, such as the carousel.
        String url = newsList.get((int) id).getNews_URL();
        // The URL extra is added only when the item has a URL. Otherwise the detail screen is
        // started without it.
        if (url != null)
            intent.putExtra("NEWS_INFO_URL", url);
        getActivity().startActivity(intent);
    }

}
