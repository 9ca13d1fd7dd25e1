/*
 * Wraps the newest app version: its Ver, Title and UpSummary text, plus where the package can be
 * fetched.
 */
package com.fentedex.electrocar.bean;

/**
 * Reply of "GetUpdateApp_Info": the newest app version and where to get it.
 */
public class Update {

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
         * Ver is text, so compare versions as strings or parse them; it is not a number.
         */
        private String Ver;
        private String Title;
        private String UpSummary;
        /**
         * Two sources for the package: UpFile and UpUrl are both plain strings.
         */
        private String UpFile;
        private String UpUrl;

        public String getVer() {
            return Ver;
        }

        public String getTitle() {
            return Title;
        }

        public String getUpSummary() {
            return UpSummary;
        }

        public String getUpFile() {
            return UpFile;
        }

        public String getUpUrl() {
            return UpUrl;
        }
    }
}
