package com.fentedex.electrocar.bean;

/**
 * Reply of "CancelInsurance": the success flag and the message.
 */
public class JsonBean {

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
