package com.fentedex.electrocar.bean;

/**
 * Reply of "UserZiZhanghaoList" (sub-accounts); no screen reads its Data.
 */
public class MyCarList {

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
