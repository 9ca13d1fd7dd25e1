/*
 * Parsed dealer reply: Data wraps one page whose Content list holds company and Cyid pairs. Either
 * level can be null when the reply omits it.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "cyCompanyInfo": one page of dealers (company name and id).
 */
public class Dealer {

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

            private String Company;
            /**
             * Cyid is text, not a number, matching the String Cyid on each model in
             * Number.DataBean.
             */
            private String Cyid;

            public String getCompany() {
                return Company;
            }

            public String getCyid() {
                return Cyid;
            }
        }
    }
}
