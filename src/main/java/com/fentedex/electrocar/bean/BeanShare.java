package com.fentedex.electrocar.bean;

/**
 * Reply of "UpLoadShareImg": Data is a JSON text holding the "Title" and "Url" to share.
 */
public class BeanShare {

    private boolean Result;
    private String Msg;
    private String Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public String getData() {
        return Data;
    }
}
