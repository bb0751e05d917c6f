// Stand-in for the operator's music SDK: a page of songs.
package com.cmsc.cmmusic.common.data;

import java.util.List;

public class MusicListRsp extends Result {
    private List musics;
    private String resCounter;

    public List getMusics() { return musics; }
    public void setMusics(List v) { musics = v; }
    public String getResCounter() { return resCounter; }
    public void setResCounter(String v) { resCounter = v; }
}
