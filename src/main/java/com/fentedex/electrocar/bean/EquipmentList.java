package com.fentedex.electrocar.bean;

/**
 * Reply of "GetUaerCarList"; only its presence is checked.
 */
public class EquipmentList {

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
