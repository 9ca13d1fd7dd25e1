/*
 * Parsed blacklist reply with a flag, a message and a list of rows. The fields have no setters, so
 * they keep their defaults unless a mapper fills them by name.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetBlacklist": the accounts on the car's blacklist.
 */
public class BlackList {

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
         * Id and Uid are ints, so a value missing from the reply reads as 0 rather than null.
         */
        private int Id;
        private int Uid;
        private String BackAccount;

        public int getId() {
            return Id;
        }

        public int getUid() {
            return Uid;
        }

        public String getBackAccount() {
            return BackAccount;
        }
    }
}
