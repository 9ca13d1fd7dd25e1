/*
 * Wraps the list of accounts this user may locate; each DataBean row pairs a record Id, the
 * account's Uid and a UserName for display.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetpmProtege": the accounts whose location this user may see.
 */
public class Protege {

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

        private int Id;
        /**
         * Uid is an int here, whereas OnlineShop keeps a shop's Uid as a String.
         */
        private int Uid;
        private String UserName;

        public int getId() {
            return Id;
        }

        public int getUid() {
            return Uid;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
