/*
 * Holds one page of one car's messages: Data.Content is the list shown on screen, and TotalPages
 * tells how many pages exist in all.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetpmWarningList" for one car: one page of messages; the screen marks one
 * read (IsRead) when it is opened.
 */
public class SystemMessage {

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
         * Paging stops once the page asked for reaches this count; a count of 0 means there is
         * nothing to page through.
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
             * The Id is text, not a number.
             */
            private String Id;
            private String Remark;
            private boolean IsRead;

            public String getId() {
                return Id;
            }

            public String getRemark() {
                return Remark;
            }

            public boolean isIsRead() {
                return IsRead;
            }

            /**
             * Lets the screen mark a message read in memory once it is opened, so the list shows
             * the change without fetching the page again.
             */
            public void setIsRead(boolean IsRead) {
                this.IsRead = IsRead;
            }
        }
    }
}
