/*
 * Carries one page as Result, Msg and Data. Data holds the page's rows and the total page count,
 * and each row is one account with its grant date and its request state as both a number and a
 * text. The fields mirror the reply's keys, capitals included, and all of them except the two
 * state fields are read-only once parsed.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "Accredit_List": one page of accounts that asked for or hold the use of a car.
 * WarrantyState and WarrStateT are also rewritten by the screen as a request is answered.
 */
public class AccountManager {

    private boolean Result;
    private String Msg;
    /**
     * null when the reply carries no Data, so check it before reading the page.
     */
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
         * May be null when the reply omits it; nothing here defaults it to an empty list.
         */
        private List<DataListBean> DataList;
        /**
         * Counts pages, not rows, and stays 0 when the reply omits it.
         */
        private int AllPageCount;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public int getAllPageCount() {
            return AllPageCount;
        }

        public static class DataListBean {

            private int ID;
            private int Uid;
            private String AccPhone;
            private String NickName;
            private String DateAccredit;
            /**
             * The numeric state and its text WarrStateT are separate fields, so a change to one
             * must be copied to the other to keep the row consistent.
             */
            private int WarrantyState;
            private String WarrStateT;

            public int getID() {
                return ID;
            }

            public int getUid() {
                return Uid;
            }

            public String getAccPhone() {
                return AccPhone;
            }

            public String getNickName() {
                return NickName;
            }

            public String getDateAccredit() {
                return DateAccredit;
            }

            public int getWarrantyState() {
                return WarrantyState;
            }

            public void setWarrantyState(int WarrantyState) {
                this.WarrantyState = WarrantyState;
            }

            public String getWarrStateT() {
                return WarrStateT;
            }

            public void setWarrStateT(String WarrStateT) {
                this.WarrStateT = WarrStateT;
            }
        }
    }
}
