// Stand-in for the operator's music SDK: one chart.
package com.cmsc.cmmusic.common.data;

public class ChartInfo {
    private String chartCode, chartName;

    public String getChartCode() { return chartCode; }
    public void setChartCode(String v) { chartCode = v; }
    public String getChartName() { return chartName; }
    public void setChartName(String v) { chartName = v; }
}
