/*
 * Wraps a car's last reported position; both location requests share this shape.
 */
package com.fentedex.electrocar.bean.hardwareBean;

/**
 * Reply of "GetCarLocation_Info" and "GetECUCarLocation_Info": the car's last position and time.
 */
public class Carlocation {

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

        private String Latitude;
        private String Longitude;
        /**
         * IsPosition is text rather than a boolean, so compare it as a string.
         */
        private String IsPosition;
        /**
         * DataTime is the report time as text and is not parsed here.
         */
        private String DataTime;

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getIsPosition() {
            return IsPosition;
        }

        public String getDataTime() {
            return DataTime;
        }
    }
}
