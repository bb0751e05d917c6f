// Stand-in for the operator's music SDK: answer.
package com.cmsc.cmmusic.common.data;

public class Result {
    private String resCode, resMsg;

    public String getResCode() { return resCode; }
    public void setResCode(String v) { resCode = v; }
    public String getResMsg() { return resMsg; }
    public void setResMsg(String v) { resMsg = v; }
}
