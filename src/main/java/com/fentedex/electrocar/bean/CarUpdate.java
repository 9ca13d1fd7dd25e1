/*
 * Parsed repair-record reply: Data holds the page's rows in Content and the page total in
 * TotalPages. Each row is a flat set of text fields. Nothing here assigns a field, so anything
 * absent stays null or 0.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "WeiXiuList": one page of the car's repair records.
 */
public class CarUpdate {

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

        private List<ContentBean> Content;
        /**
         * TotalPages is an int, so a missing total reads as 0. A caller paging until it reaches
         * this value would then find no further page.
         */
        private int TotalPages;

        public List<ContentBean> getContent() {
            return Content;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public static class ContentBean {

            /**
             * Every row field, DateCreated included, is plain text. Any date sorting or formatting
             * must parse it first, and an absent field reads as null.
             */
            private String CarNumber;
            private String AccountName;
            private String Contact;
            private String DateCreated;
            private String Company;
            private String Contents;

            public String getCarNumber() {
                return CarNumber;
            }

            public String getAccountName() {
                return AccountName;
            }

            public String getContact() {
                return Contact;
            }

            public String getDateCreated() {
                return DateCreated;
            }

            public String getCompany() {
                return Company;
            }

            public String getContents() {
                return Contents;
            }
        }
    }
}
