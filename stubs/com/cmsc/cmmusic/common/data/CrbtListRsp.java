// Stand-in for the operator's music SDK: the tone box.
package com.cmsc.cmmusic.common.data;

import java.util.List;

public class CrbtListRsp extends Result {
    private List toneInfos;

    public List getToneInfos() { return toneInfos; }
    public void setToneInfos(List v) { toneInfos = v; }
}
