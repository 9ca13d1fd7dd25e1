/*
 * Holds a result flag, a message and one nested device status record containing an online flag,
 * several text values and one int.
 */
package com.fentedex.electrocar.bean.hardwareBean;

public class EquipmentInfo {

    private boolean Result;
    private String Msg;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * Replaces the nested record wholesale. Passing null clears it, and getData then returns null.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Online defaults to false and OnlineTime to null. The two are set separately, so nothing
         * ties the time to the flag.
         */
        private boolean Online;
        private String OnlineTime;
        /**
         * HW, SW and Generation are kept as plain text with no format check.
         */
        private String HW;
        private String SW;
        private String Generation;
        /**
         * Int field defaulting to 0. setGPSSpaInt accepts any int, including negatives, without a
         * range check.
         */
        private int GPSSpaInt;

        public boolean isOnline() {
            return Online;
        }

        public void setOnline(boolean Online) {
            this.Online = Online;
        }

        public String getOnlineTime() {
            return OnlineTime;
        }

        public void setOnlineTime(String OnlineTime) {
            this.OnlineTime = OnlineTime;
        }

        public String getHW() {
            return HW;
        }

        public void setHW(String HW) {
            this.HW = HW;
        }

        public String getSW() {
            return SW;
        }

        public void setSW(String SW) {
            this.SW = SW;
        }

        public String getGeneration() {
            return Generation;
        }

        public void setGeneration(String Generation) {
            this.Generation = Generation;
        }

        public int getGPSSpaInt() {
            return GPSSpaInt;
        }

        public void setGPSSpaInt(int GPSSpaInt) {
            this.GPSSpaInt = GPSSpaInt;
        }
    }
}
