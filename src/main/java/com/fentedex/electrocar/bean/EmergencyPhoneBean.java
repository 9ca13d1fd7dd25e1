package com.fentedex.electrocar.bean;

/**
 * Reply of "GetEmergencyPhone": Result tells whether the user has an emergency contact.
 */
public class EmergencyPhoneBean {

    private boolean Result;
    private String Msg;
    private Object Data;

    public boolean getResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public Object getData() {
        return Data;
    }
}
