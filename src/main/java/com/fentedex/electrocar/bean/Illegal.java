/*
 * Parsed offence reply: Data holds the page's rows in Content and the page total in TotalPages.
 * Each row carries an int score, text fields and a list of image paths. Nothing here assigns a
 * field, so absent parts stay null or 0.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "WeiGuiList": one page of the car's traffic offences with their photos (paths).
 */
public class Illegal {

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
         * TotalPages is an int, so a missing total reads as 0, the same as an empty history.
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
             * Score is an int, so an offence with no score reads as 0.
             */
            private int Score;
            private String Title;
            private String Address;
            private String DateCreated;
            private String Remark;
            /**
             * Img holds paths as text. It may be null when the reply omits it, and a caller
             * showing the photos must handle both null and an empty list.
             */
            private List<String> Img;

            public int getScore() {
                return Score;
            }

            public String getTitle() {
                return Title;
            }

            public String getAddress() {
                return Address;
            }

            public String getDateCreated() {
                return DateCreated;
            }

            public String getRemark() {
                return Remark;
            }

            public List<String> getImg() {
                return Img;
            }
        }
    }
}
