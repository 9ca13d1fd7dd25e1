/*
 * Reply whose Data wraps a single boolean. Reading it needs getData() to be non-null first, and an
 * absent flag reads as false.
 */
package com.fentedex.electrocar.bean;

/**
 * Reply of "GetCarQuan": the state of the car's share-authorisation switch.
 */
public class CarQuan {

    private boolean Result;
    private String Msg;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private boolean AuthorizationSetting;

        public boolean isAuthorizationSetting() {
            return AuthorizationSetting;
        }
    }
}
