/*
 * Mutable record for one song row, filled from a music list response and read by the list and
 * player screens. String fields default to empty, the two times to -1, and state and rank to 0. An
 * unset field therefore never yields null unless a setter was given null.
 */
package com.jalvora.zhuoyilingyin;

public class SongItem {
	
	/**
	 * handleSongList in YdMusic_Activity stores the placeholder text "not found picurl" here when
	 * the response has no singer picture directory.
	 */
	private String picUrl = "";
	/**
	 * Both times stay at -1 until their setters are called.
	 */
	private long startTime = -1;
	private long endTime = -1;
	/**
	 * Selection flag: YdMusic_Activity.selectSong resets every item to 0 and then sets the chosen
	 * item to 1.
	 */
	private int state = 0;
	private String songName = "";
	private String album = "";
	private int rank = 0;
	private String singer = "";
	private String musicId = "";
	/**
	 * YdMusic_Activity.loadSongs reads this value as a chart code, and musicId as a chart name,
	 * when it opens a chart from a row.
	 */
	private String crbtValidity = "";
	private String price = "";
	private String extraInfo = "";
	/**
	 * Only setShareUrl changes this; ShareClickListener reads it for the selected song.
	 */
	private String shareUrl = "";

	public String getSongName() {
		return songName;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public int getState() {
		return state;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getPicUrl(){
		return this.picUrl;
	}
	
	public void setAlbum(String album) {
		this.album = album;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}
	
	public long getEndTime() {
		return endTime;
	}

	public void setMusicId(String musicId) {
		this.musicId = musicId;
	}

	public String getSinger() {
		return singer;
	}

	public void setCrbtValidity(String crbtValidity) {
		this.crbtValidity = crbtValidity;
	}

	public String getMusicId() {
		return musicId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCrbtValidity() {
		return crbtValidity;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	
	public String getShareUrl(){
		return shareUrl;
	}
	
	public void setShareUrl(String url){
		this.shareUrl = url;
	}

	public void setPicUrl(String pUrl) {
		this.picUrl = pUrl;
	}
	
}
