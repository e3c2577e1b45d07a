/*
 * Holds one video entry's id, description, cover URL, playback path and creation time, plus a
 * boolean isVideoShow flag. VideosItemAdapter shows the description, the cover and part of the
 * time, and passes the path and description to OnlyHorizonActivity when play is tapped.
 */
package com.bratanex.aotifootball.entity;

public class VideosItem {

	private String video_ID;
	private String video_DESCRIBE;
	private String video_COVER;
	private String video_PATH;
	private String video_CREATETIME;
	private boolean isVideoShow;

	public VideosItem() {
	}

	public String getVideo_ID() {
		return video_ID;
	}

	public void setVideo_ID(String video_ID) {
		this.video_ID = video_ID;
	}

	public String getVideo_DESCRIBE() {
		return video_DESCRIBE;
	}

	public void setVideo_DESCRIBE(String video_DESCRIBE) {
		this.video_DESCRIBE = video_DESCRIBE;
	}

	public String getVideo_COVER() {
		return video_COVER;
	}

	public void setVideo_COVER(String video_COVER) {
		this.video_COVER = video_COVER;
	}

	public String getVideo_PATH() {
		return video_PATH;
	}

	public void setVideo_PATH(String video_PATH) {
		this.video_PATH = video_PATH;
	}

	/**
	 * VideosItemAdapter takes substring(5, 10) of this value, so the value needs at least ten
	 * characters.
	 */
	public String getVideo_CREATETIME() {
		return video_CREATETIME;
	}

	public void setVideo_CREATETIME(String video_CREATETIME) {
		this.video_CREATETIME = video_CREATETIME;
	}

	/**
	 * Sets the five String fields. isVideoShow is not a parameter and stays false until
	 * setVideoShow is called.
	 */
	public VideosItem(String video_ID, String video_DESCRIBE,
			String video_COVER, String video_PATH, String video_CREATETIME) {
		this.video_ID = video_ID;
		this.video_DESCRIBE = video_DESCRIBE;
		this.video_COVER = video_COVER;
		this.video_PATH = video_PATH;
		this.video_CREATETIME = video_CREATETIME;
	}

	public boolean isVideoShow() {
		return isVideoShow;
	}

	public void setVideoShow(boolean isVideoShow) {
		this.isVideoShow = isVideoShow;
	}
	
	
}
