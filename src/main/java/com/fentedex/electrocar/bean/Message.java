/*
 * Parsed article reply: Data wraps one page whose Content list holds title and contents pairs.
 * Either level can be null when the reply omits it.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetinfoArticleList": one page of articles (title and HTML contents).
 */
public class Message {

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

        public List<ContentBean> getContent() {
            return Content;
        }

        public static class ContentBean {

            private String Title;
            /**
             * Contents is held as raw text and returned unchanged. Nothing here strips, escapes or
             * shortens it.
             */
            private String Contents;

            public String getTitle() {
                return Title;
            }

            public String getContents() {
                return Contents;
            }
        }
    }
}
