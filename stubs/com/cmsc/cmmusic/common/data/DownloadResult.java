// Stand-in for the operator's music SDK: a download address.
package com.cmsc.cmmusic.common.data;

public class DownloadResult extends Result {
    private String downUrl;

    public String getDownUrl() { return downUrl; }
    public void setDownUrl(String v) { downUrl = v; }
}
