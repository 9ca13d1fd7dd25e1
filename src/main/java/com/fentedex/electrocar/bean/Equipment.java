package com.fentedex.electrocar.bean;

/**
 * Reply of "CarInfoListTo" as read by the main page; only its presence is checked.
 */
public class Equipment {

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
