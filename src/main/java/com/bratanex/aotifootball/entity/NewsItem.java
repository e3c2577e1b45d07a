/*
 * Holds one news entry: image path, title, summary, creation time, id, URL and a state string.
 * NewsItemAdapter shows the image, title, summary and time. It shows its isUp marker only when the
 * state equals "1". The id and URL are carried but not read by that adapter.
 */
package com.bratanex.aotifootball.entity;

public class NewsItem {
	private String news_IMAGEPATH;
	private String news_TITLE;
	private String news_SUMMARY;
	private String news_CREATETIME;
	private String news_ID;
	private String news_URL;
	
	private String news_STATE;

	/**
	 * Every field starts null, so NewsItemAdapter hides the isUp marker for such an item.
	 */
	public NewsItem() {
	}
	
	/**
	 * The seventh argument, named news_TOP, is stored in news_STATE. Passing "1" here makes
	 * NewsItemAdapter show the isUp marker.
	 */
	public NewsItem(String news_IMAGEPATH, String news_TITLE, String news_SUMMARY,
			String news_CREATETIME, String news_ID, String news_URL,
			String news_TOP) {
		super();
		this.news_IMAGEPATH = news_IMAGEPATH;
		this.news_TITLE = news_TITLE;
		this.news_SUMMARY = news_SUMMARY;
		this.news_CREATETIME = news_CREATETIME;
		this.news_ID = news_ID;
		this.news_URL = news_URL;
		this.news_STATE = news_TOP;
	}

	/**
	 * Leaves news_STATE null. NewsItemAdapter treats null like any state other than "1" and hides
	 * the marker.
	 */
	public NewsItem(String news_IMAGEPATH, String news_TITLE, String news_SUMMARY,
			String news_CREATETIME, String news_ID, String news_URL) {
		super();
		this.news_IMAGEPATH = news_IMAGEPATH;
		this.news_TITLE = news_TITLE;
		this.news_SUMMARY = news_SUMMARY;
		this.news_CREATETIME = news_CREATETIME;
		this.news_ID = news_ID;
		this.news_URL = news_URL;
	}
	
	

	public String getNews_IMAGEPATH() {
		return news_IMAGEPATH;
	}

	public void setNews_IMAGEPATH(String news_IMAGEPATH) {
		this.news_IMAGEPATH = news_IMAGEPATH;
	}

	public String getNews_TITLE() {
		return news_TITLE;
	}

	public void setNews_TITLE(String news_TITLE) {
		this.news_TITLE = news_TITLE;
	}

	public String getNews_SUMMARY() {
		return news_SUMMARY;
	}

	public void setNews_SUMMARY(String news_SUMMARY) {
		this.news_SUMMARY = news_SUMMARY;
	}

	public String getNews_CREATETIME() {
		return news_CREATETIME;
	}

	public void setNews_CREATETIME(String news_CREATETIME) {
		this.news_CREATETIME = news_CREATETIME;
	}

	public String getNews_ID() {
		return news_ID;
	}

	public void setNews_ID(String news_ID) {
		this.news_ID = news_ID;
	}

	public String getNews_URL() {
		return news_URL;
	}

	public void setNews_URL(String news_URL) {
		this.news_URL = news_URL;
	}

	/**
	 * Compared with "1" by NewsItemAdapter; any other value, including null, counts as not set.
	 */
	public String getNews_STATE() {
		return news_STATE;
	}

	public void setNews_STATE(String news_STATE) {
		this.news_STATE = news_STATE;
	}

	/**
	 * Lists six fields; news_STATE does not appear in the output.
	 */
	@Override
	public String toString() {
		return "NewsItem [news_IMAGEPATH=" + news_IMAGEPATH + ", news_TITLE="
				+ news_TITLE + ", news_SUMMARY=" + news_SUMMARY
				+ ", news_CREATETIME=" + news_CREATETIME + ", news_ID="
				+ news_ID + ", news_URL=" + news_URL + "]";
	}
	
	
}
