/*
 * Wraps the last known position of a protected account: coordinates and an address text inside one
 * DataBean.
 */
package com.fentedex.electrocar.bean;

/**
 * Reply of "GetLocation": where a protected account last was.
 */
public class SettingLocation {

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

        /**
         * Latitude and Longitude are strings and must be parsed before use as numbers.
         */
        private String Latitude;
        private String Longitude;
        /**
         * Address is ready-made text, so it can be shown without any lookup of its own.
         */
        private String Address;

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getAddress() {
            return Address;
        }
    }
}
