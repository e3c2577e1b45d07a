/*
 * Holds one carousel entry: id, title, creation time, image path and link URL, all as Strings with
 * matching getters and setters and no checks.
 */
package com.bratanex.aotifootball.entity;

public class BannerBean {

private String carousel_ID;//轮播id
	
	private String carousel_TITLE;//标题
	
	private String carousel_CREATETIME;//时间
	
	private String carousel_IMAGEPATH;//图片地址
	
	private String carousel_URL;//链接地址
	

	/**
	 * Leaves every field null; the explicit super() call only runs Object's constructor.
	 */
	public BannerBean() {
		super();
	}
	
	

	/**
	 * Assigns the arguments in declaration order: id, title, creation time, image path, link.
	 */
	public BannerBean(String carousel_ID, String carousel_TITLE,
			String carousel_CREATETIME, String carousel_IMAGEPATH,
			String carousel_URL) {
		super();
		this.carousel_ID = carousel_ID;
		this.carousel_TITLE = carousel_TITLE;
		this.carousel_CREATETIME = carousel_CREATETIME;
		this.carousel_IMAGEPATH = carousel_IMAGEPATH;
		this.carousel_URL = carousel_URL;
	}



	public String getCarousel_ID() {
		return carousel_ID;
	}

	public void setCarousel_ID(String carousel_ID) {
		this.carousel_ID = carousel_ID;
	}

	public String getCarousel_TITLE() {
		return carousel_TITLE;
	}

	public void setCarousel_TITLE(String carousel_TITLE) {
		this.carousel_TITLE = carousel_TITLE;
	}

	public String getCarousel_CREATETIME() {
		return carousel_CREATETIME;
	}

	public void setCarousel_CREATETIME(String carousel_CREATETIME) {
		this.carousel_CREATETIME = carousel_CREATETIME;
	}

	public String getCarousel_IMAGEPATH() {
		return carousel_IMAGEPATH;
	}

	public void setCarousel_IMAGEPATH(String carousel_IMAGEPATH) {
		this.carousel_IMAGEPATH = carousel_IMAGEPATH;
	}

	public String getCarousel_URL() {
		return carousel_URL;
	}

	public void setCarousel_URL(String carousel_URL) {
		this.carousel_URL = carousel_URL;
	}



	/**
	 * Builds a one-line dump of all five fields and prints null for any unset one. A bean from the
	 * no-argument constructor gives BannerBean [carousel_ID=null, carousel_TITLE=null, ...].
	 */
	@Override
	public String toString() {
		return "BannerBean [carousel_ID=" + carousel_ID + ", carousel_TITLE="
				+ carousel_TITLE + ", carousel_CREATETIME="
				+ carousel_CREATETIME + ", carousel_IMAGEPATH="
				+ carousel_IMAGEPATH + ", carousel_URL=" + carousel_URL + "]";
	}
	
	
}
