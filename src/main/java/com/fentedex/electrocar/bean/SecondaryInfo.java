/*
 * Wraps the insurance company list; each DataBean pairs a numeric Id with the Company name shown
 * to the user.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetInsurance" (secondary info): the insurance companies.
 */
public class SecondaryInfo {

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
         * Id is the numeric key of a company, while Company is only its display text.
         */
        private int Id;
        private String Company;

        public int getId() {
            return Id;
        }

        public String getCompany() {
            return Company;
        }
    }
}
