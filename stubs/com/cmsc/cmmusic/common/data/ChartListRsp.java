// Stand-in for the operator's music SDK: a page of charts.
package com.cmsc.cmmusic.common.data;

import java.util.List;

public class ChartListRsp extends Result {
    private List chartInfos;
    private String resCounter;

    public List getChartInfos() { return chartInfos; }
    public void setChartInfos(List v) { chartInfos = v; }
    public String getResCounter() { return resCounter; }
    public void setResCounter(String v) { resCounter = v; }
}
