/*
 * Wraps the wallet balance of the user as a single Money value.
 */
package com.fentedex.electrocar.bean;

/**
 * Reply of "GetPmWallt": the money in the user's wallet.
 */
public class UserWallt {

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
         * Money is a string, so parse it before doing any sums.
         */
        private String Money;

        public String getMoney() {
            return Money;
        }
    }
}
