/*
 * Holds a search tip's id and condition text; NewsTipsAdapter shows the condition on a button and
 * passes it to its click listener.
 */
package com.bratanex.aotifootball.entity;

public class NewsTipItem {
	private String search_ID;
	private String search_CONDITION;
	
	/**
	 * The second argument, named search_KEYWORD, is stored as search_CONDITION.
	 */
	public NewsTipItem(String search_ID, String search_KEYWORD) {
		super();
		this.search_ID = search_ID;
		this.search_CONDITION = search_KEYWORD;
	}
	
	public NewsTipItem() {
		super();
	}
	
	

	public String getSearch_ID() {
		return search_ID;
	}

	public void setSearch_ID(String search_ID) {
		this.search_ID = search_ID;
	}

	public String getSearch_CONDITION() {
		return search_CONDITION;
	}

	public void setSearch_CONDITION(String search_CONDITION) {
		this.search_CONDITION = search_CONDITION;
	}
	
	
}
