/*
 * Wraps the tracker's signal report: GPS and GSM levels plus the time they were taken.
 */
package com.fentedex.electrocar.bean.hardwareBean;

/**
 * Reply of "GetGSMGPSSignal_Info": GPS and GSM signal levels ("00".."05") and their time.
 */
public class GSMGPSSignal {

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
         * Both levels are two-character strings such as "03", so compare them as text or parse
         * them to ints.
         */
        private String GPSSignal;
        private String GSMSignal;
        private String DataTime;

        public String getGPSSignal() {
            return GPSSignal;
        }

        public String getGSMSignal() {
            return GSMSignal;
        }

        public String getDataTime() {
            return DataTime;
        }
    }
}
