package com.fentedex.electrocar.bean;

/**
 * A reply that only carries the success flag and the message.
 */
public class BaseBean {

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
