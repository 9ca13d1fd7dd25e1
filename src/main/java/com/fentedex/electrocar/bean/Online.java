package com.fentedex.electrocar.bean;

/**
 * Reply of "GetRepairAddressList"; no screen reads its Data.
 */
public class Online {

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
