package com.fentedex.electrocar.policeman.bean;

/**
 * Reply of "carDeductLogListTos"; no screen reads its Data.
 */
public class ScanRecord {

    private boolean Result;
    private String Msg;
    private Object Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public Object getData() {
        return Data;
    }
}
