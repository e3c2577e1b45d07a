/*
 * Holds the constants shared across the app: full request URLs for the list, search, carousel,
 * activity and apply pages, the parameter names sent with them, other key strings, and the reply
 * field names isOk, result and message that NetworkUtils reads from every JSON reply.
 */
package com.bratanex.aotifootball.utils;

public class AppConstants {
	
	/**
	 * Unlike the other URLs here, this value carries no scheme.
	 */
	public static final String SERVER_URL = "www.ballclub.example";
	
    /**  申请高级课程  */
	public static final String JOIN_ADVANCED_CALSS_URL = "http://activity.ballclub.example/apply/applyTigaoClass.html";
	
	/**  申请公益课程  */
	public static final String JOIN_PULBIC_BENEFIT_CLASS_URL = "http://activity.ballclub.example/apply/applyGongyiClass.html";

	public static final String APP_VERSION = "appversion";
    
	/** 点击News条目做重要参数  **/
	public static final String NEWS_INFO_URL = "NEWS_INFO_URL";
	
	public static final String SEARCH_NEWS_LIST_URL = "http://www.ballclub.example/search/searchNews";
	// 获取Video下的列表
	public static final String VIDEOS_LIST_URL = "http://www.ballclub.example/video/toVideoList";
	
	public static final String VIDEO_TYPE = "videoType";
	
	public static final String VIDEO_TYPE_TEACH = "teach";
	
	public static final String VIDEO_TYPE_MOVIE = "movie";
	
	public static final String VIDEO_URL = "video_url";
	
	public static final String VIDEO_TITLE = "video_title";
	
	public static final String IS_LIVE_VIDEO = "IS_LIVE_VIDEO";
	
	public static final String NEWS_LIST_URL = "http://www.ballclub.example/news/toNewsList";
	
	public static final String LIVE_LIST_URL = 
			"http://www.ballclub.example/live/toLiveList";
	
	// 底部加载每页请求的条目数
	public static final String SIZE_PER_PAGE = "sizePerPage";
	
	public static final String BANNER_LIST_URL = "http://www.ballclub.example/carousel/toCarouselList";
	
	public static final String START_PAGE = "startPage";
	
	public static final String SEARCH_NEWS = "searchNews";
	
	public static final String HOT_TIPS_LIST_URL = "http://www.ballclub.example/search/toSearchList";
	
	// 获取所有活动列表
	public static final String GETACTIONLIST_URL = "http://www.ballclub.example/activity/toActivityList";
	
	/**
	 * NetworkUtils.isGetDatas treats a reply as carrying data only when this field's string equals
	 * "1".
	 */
	public static final String IS_OK = "isOk";
	
	/**
	 * NetworkUtils.getResult reads the array stored under this key.
	 */
	public static final String RESULT = "result";
	
	/**
	 * NetworkUtils.showMessage toasts this field when isOk is not "1".
	 */
	public static final String MESSAGE = "message";
	
	/** 公司简介的url */
	public static final String ABOUTUS = "http://www.ballclub.example/apply/readCompany.jsp";
	
	/**
	 * Page size of 10.
	 */
	public static final int SIZE_PER_PAGE_NUM = 10;
	
	/**
	 * These three values are plain strings ("0", "1", "2"), so they must be compared with equals,
	 * not as numbers.
	 */
	public static final String LIVE_TYPE_ED = "0";
	
	public static final String LIVE_TYPE_ING = "1";
	
	public static final String LIVE_TYPE_WILL = "2";	
	
	/** 用户是否登录 */
	public static final String USERLOGINED = "userhaslogined";
}
