// Stand-in for the operator's music SDK: a tone preview.
package com.cmsc.cmmusic.common.data;

public class CrbtPrelistenRsp extends Result {
    private String streamUrl, price, invalidDate;

    public String getStreamUrl() { return streamUrl; }
    public void setStreamUrl(String v) { streamUrl = v; }
    public String getPrice() { return price; }
    public void setPrice(String v) { price = v; }
    public String getInvalidDate() { return invalidDate; }
    public void setInvalidDate(String v) { invalidDate = v; }
}
