// Stand-in for the operator's music SDK: one tone.
package com.cmsc.cmmusic.common.data;

public class ToneInfo {
    private String toneID, toneName, singerName, price, toneValidDay;

    public String getToneID() { return toneID; }
    public void setToneID(String v) { toneID = v; }
    public String getToneName() { return toneName; }
    public void setToneName(String v) { toneName = v; }
    public String getSingerName() { return singerName; }
    public void setSingerName(String v) { singerName = v; }
    public String getPrice() { return price; }
    public void setPrice(String v) { price = v; }
    public String getToneValidDay() { return toneValidDay; }
    public void setToneValidDay(String v) { toneValidDay = v; }
}
