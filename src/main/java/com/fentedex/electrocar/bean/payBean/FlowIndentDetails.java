/*
 * Wraps the list of data plans bought for one car. Every field of a row is text, including prices,
 * years and dates, so the screen can show them as they arrive.
 */
package com.fentedex.electrocar.bean.payBean;

import java.util.List;

/**
 * Reply of "GetBuyData": the data plans bought for a car, as text.
 */
public class FlowIndentDetails {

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

        private String Name;
        /**
         * Paid and Year are strings, so parse them before doing any arithmetic.
         */
        private String Paid;
        private String Year;
        private String Description;
        /**
         * DateCreated, DateBegin and DateEnd come as unparsed text.
         */
        private String DateCreated;
        private String DateBegin;
        private String DateEnd;
        /**
         * State is text here as well.
         */
        private String State;
        /**
         * SIM and ICCID identify the card that the plan was bought for.
         */
        private String SIM;
        private String ICCID;

        public String getName() {
            return Name;
        }

        public String getPaid() {
            return Paid;
        }

        public String getYear() {
            return Year;
        }

        public String getDescription() {
            return Description;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public String getDateBegin() {
            return DateBegin;
        }

        public String getDateEnd() {
            return DateEnd;
        }

        public String getState() {
            return State;
        }

        public String getSIM() {
            return SIM;
        }

        public String getICCID() {
            return ICCID;
        }
    }
}
