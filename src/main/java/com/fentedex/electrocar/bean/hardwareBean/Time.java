/*
 * Wraps the tracker's three interval settings. The setters let the settings screen store the
 * values just chosen in the object it already holds.
 */
package com.fentedex.electrocar.bean.hardwareBean;

/**
 * Reply of "GetECUPSendInterval_Info": the tracker's intervals; the settings screen writes the
 * chosen values back into it.
 */
public class Time {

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
         * ECUReTime, GPSSpaInt and HeartBeatTime are all strings, so convert them before any
         * arithmetic.
         */
        private String ECUReTime;
        private String GPSSpaInt;
        private String HeartBeatTime;

        public String getECUReTime() {
            return ECUReTime;
        }

        /**
         * The setters only change the object held in memory; nothing here sends a new value to the
         * server.
         */
        public void setECUReTime(String ECUReTime) {
            this.ECUReTime = ECUReTime;
        }

        public String getGPSSpaInt() {
            return GPSSpaInt;
        }

        public void setGPSSpaInt(String GPSSpaInt) {
            this.GPSSpaInt = GPSSpaInt;
        }

        public String getHeartBeatTime() {
            return HeartBeatTime;
        }

        public void setHeartBeatTime(String HeartBeatTime) {
            this.HeartBeatTime = HeartBeatTime;
        }
    }
}
