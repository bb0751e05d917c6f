// Stand-in for the operator's music SDK: one song.
package com.cmsc.cmmusic.common.data;

public class MusicInfo {
    private String musicId, songName, singerName, price, crbtValidity, singerPicDir, count;

    public String getMusicId() { return musicId; }
    public void setMusicId(String v) { musicId = v; }
    public String getSongName() { return songName; }
    public void setSongName(String v) { songName = v; }
    public String getSingerName() { return singerName; }
    public void setSingerName(String v) { singerName = v; }
    public String getPrice() { return price; }
    public void setPrice(String v) { price = v; }
    public String getCrbtValidity() { return crbtValidity; }
    public void setCrbtValidity(String v) { crbtValidity = v; }
    public String getSingerPicDir() { return singerPicDir; }
    public void setSingerPicDir(String v) { singerPicDir = v; }
    public String getCount() { return count; }
    public void setCount(String v) { count = v; }
}
