/*
 * Parsed track reply: a flat list of points in the order the reply gives them. Each point is text
 * only, and a caller must check the list for null before walking it.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetCarTrack_Info": the points of one trip.
 */
public class HistoryRecord {

    private boolean Result;
    private String Msg;
    private List<DataBean> Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Latitude and Longitude are Strings and must be parsed to numbers before any map use.
         * IsPosition is also text, not a boolean, so callers compare it as a string.
         */
        private String Latitude;
        private String Longitude;
        private String Address;
        private String IsPosition;
        private String DataTime;

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getAddress() {
            return Address;
        }

        public String getIsPosition() {
            return IsPosition;
        }

        public String getDataTime() {
            return DataTime;
        }
    }
}
