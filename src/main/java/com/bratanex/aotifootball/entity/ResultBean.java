/*
 * Holds three private string fields, isok, message and result, without accessors.
 */
package com.bratanex.aotifootball.entity;

public class ResultBean {
	private String isok;
	private String message;
	private String result;

}
