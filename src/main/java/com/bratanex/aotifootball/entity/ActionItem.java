/*
 * Holds one activity entry: id, creation time, cover image URL, three pairs of button label and
 * URL, and a state. ActionsItemAdapter reads the pairs by position, so button one's label goes
 * with URL one, and so on. Every field is a plain String with a getter and a setter and no checks.
 */
package com.bratanex.aotifootball.entity;

public class ActionItem {

	/*活动id*/	
	private String activity_ID;
	/*创建时间*/
	private String activity_CREATETIME;
	/*封面图片地址*/
	private String activity_COVERIMAGE;
	/*第一个按钮*/
	private String activity_BUTTON_ONE;
	/*第一个按钮链接*/
	private String activity_URL_ONE;
	/*第二个按钮*/
	private String activity_BUTTON_TWO;
	/*第二个按钮链接*/
	private String activity_URL_TWO;
	/*第三个按钮*/
	private String activity_BUTTON_THREE;
	/*第三个按钮链接*/
	private String activity_URL_THREE;
	/*活动状态*/
	private String activity_STATE;
	
	/**
	 * Leaves every field null, so the row's button labels stay empty and a tap starts
	 * NewsInfoActivity without a URL extra.
	 */
	public ActionItem() {
	}
	
	public String getActivity_ID() {
		return activity_ID;
	}
	public void setActivity_ID(String activity_ID) {
		this.activity_ID = activity_ID;
	}
	/**
	 * Kept as the raw string; nothing in this class parses it.
	 */
	public String getActivity_CREATETIME() {
		return activity_CREATETIME;
	}
	public void setActivity_CREATETIME(String activity_CREATETIME) {
		this.activity_CREATETIME = activity_CREATETIME;
	}
	/**
	 * ActionsItemAdapter passes this to BitmapUtils for the row's thumbnail view.
	 */
	public String getActivity_COVERIMAGE() {
		return activity_COVERIMAGE;
	}
	public void setActivity_COVERIMAGE(String activity_COVERIMAGE) {
		this.activity_COVERIMAGE = activity_COVERIMAGE;
	}
	/**
	 * Label for the first button; ActionsItemAdapter puts it in tv_action1 and pairs it with
	 * getActivity_URL_ONE.
	 */
	public String getActivity_BUTTON_ONE() {
		return activity_BUTTON_ONE;
	}
	public void setActivity_BUTTON_ONE(String activity_BUTTON_ONE) {
		this.activity_BUTTON_ONE = activity_BUTTON_ONE;
	}
	/**
	 * Opened when the first button is tapped. When null, NewsInfoActivity starts with no
	 * NEWS_INFO_URL extra.
	 */
	public String getActivity_URL_ONE() {
		return activity_URL_ONE;
	}
	public void setActivity_URL_ONE(String activity_URL_ONE) {
		this.activity_URL_ONE = activity_URL_ONE;
	}
	public String getActivity_BUTTON_TWO() {
		return activity_BUTTON_TWO;
	}
	public void setActivity_BUTTON_TWO(String activity_BUTTON_TWO) {
		this.activity_BUTTON_TWO = activity_BUTTON_TWO;
	}
	public String getActivity_URL_TWO() {
		return activity_URL_TWO;
	}
	public void setActivity_URL_TWO(String activity_URL_TWO) {
		this.activity_URL_TWO = activity_URL_TWO;
	}
	/**
	 * Third label, shown in tv_action3 and paired with getActivity_URL_THREE.
	 */
	public String getActivity_BUTTON_THREE() {
		return activity_BUTTON_THREE;
	}
	public void setActivity_BUTTON_THREE(String activity_BUTTON_THREE) {
		this.activity_BUTTON_THREE = activity_BUTTON_THREE;
	}
	public String getActivity_URL_THREE() {
		return activity_URL_THREE;
	}
	public void setActivity_URL_THREE(String activity_URL_THREE) {
		this.activity_URL_THREE = activity_URL_THREE;
	}
	/**
	 * ActionsItemAdapter does not read the state, and the nine-argument constructor leaves it
	 * null.
	 */
	public String getActivity_STATE() {
		return activity_STATE;
	}
	public void setActivity_STATE(String activity_STATE) {
		this.activity_STATE = activity_STATE;
	}

	/**
	 * Assigns all ten arguments in declaration order, ending with the state.
	 */
	public ActionItem(String activity_ID, String activity_CREATETIME,
			String activity_COVERIMAGE, String activity_BUTTON_ONE,
			String activity_URL_ONE, String activity_BUTTON_TWO,
			String activity_URL_TWO, String activity_BUTTON_THREE,
			String activity_URL_THREE, String activity_STATE) {
		this.activity_ID = activity_ID;
		this.activity_CREATETIME = activity_CREATETIME;
		this.activity_COVERIMAGE = activity_COVERIMAGE;
		this.activity_BUTTON_ONE = activity_BUTTON_ONE;
		this.activity_URL_ONE = activity_URL_ONE;
		this.activity_BUTTON_TWO = activity_BUTTON_TWO;
		this.activity_URL_TWO = activity_URL_TWO;
		this.activity_BUTTON_THREE = activity_BUTTON_THREE;
		this.activity_URL_THREE = activity_URL_THREE;
		this.activity_STATE = activity_STATE;
	}

	/**
	 * Same as the ten-argument constructor except that activity_STATE is not a parameter and stays
	 * null.
	 */
	public ActionItem(String activity_ID, String activity_CREATETIME,
			String activity_COVERIMAGE, String activity_BUTTON_ONE,
			String activity_URL_ONE, String activity_BUTTON_TWO,
			String activity_URL_TWO, String activity_BUTTON_THREE,
			String activity_URL_THREE) {
		this.activity_ID = activity_ID;
		this.activity_CREATETIME = activity_CREATETIME;
		this.activity_COVERIMAGE = activity_COVERIMAGE;
		this.activity_BUTTON_ONE = activity_BUTTON_ONE;
		this.activity_URL_ONE = activity_URL_ONE;
		this.activity_BUTTON_TWO = activity_BUTTON_TWO;
		this.activity_URL_TWO = activity_URL_TWO;
		this.activity_BUTTON_THREE = activity_BUTTON_THREE;
		this.activity_URL_THREE = activity_URL_THREE;
	}
	
	
}
